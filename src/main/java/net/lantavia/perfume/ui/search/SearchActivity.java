/*
 * Runs a product search screen with two modes. The compact mode shows up to five products in a
 * horizontal row above a category list. The view-all mode shows a vertical, paged list with sort
 * and filter buttons. Typed text goes through an RxJava stream, debounced by 500 ms, to
 * SearchPresenter.search, which calls back onSearchSuccess or onError; both fill the single
 * all_products list that the adapter shows. The text watcher, scroll listener, result launchers
 * and callbacks share index, loading and the mode flags, and each fresh search resets index to 0
 * so its results replace the list.
 */
package net.lantavia.perfume.ui.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.github.ybq.android.spinkit.SpinKitView;
import com.google.firebase.analytics.FirebaseAnalytics;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import net.lantavia.perfume.R;
import net.lantavia.perfume.data.models.CategoryId;
import net.lantavia.perfume.data.models.Home.SiteMenu;
import net.lantavia.perfume.data.models.Product;
import net.lantavia.perfume.data.models.search.SearchResponse;
import net.lantavia.perfume.data.source.PrefManger;
import net.lantavia.perfume.ui.base.BaseActivity;
import net.lantavia.perfume.ui.filter.FilterActivity;
import net.lantavia.perfume.ui.productDetails.ProductDetailsActivity;
import net.lantavia.perfume.ui.products.ProductsAdapter;
import net.lantavia.perfume.ui.sort.SortActivity;
import net.lantavia.perfume.utilities.LocaleHelper;
import net.lantavia.perfume.utilities.Utiles;

public class SearchActivity extends BaseActivity implements SearchContract.SearchView, ProductsAdapter.mListener {

    PrefManger prefManger;
    private EditText search_ET;
    private TextView backBtn, searchTitle, categoryHeader, viewAllBtn;

    private SpinKitView progressBar;
    private RecyclerView searchRV;
    private RecyclerView categoryRv;
    private RelativeLayout sortBtn, filterBtn;
    private ImageView clearBtn;
    SearchPresenter presenter;
    private SearchProductsAdapter adapter;
    private CategoriesProductsAdapter categoriesProductsAdapter;
    /**
     * True while another page may be requested. The scroll listener sets it false when it asks for
     * the next page. onSearchSuccess sets it true again only if that page had products, so an
     * empty page ends paging until the text changes; onError also sets it true.
     */
    boolean loading;
    /**
     * This same list object is handed to the adapter in onCreate, so it is only changed in place
     * with clear and addAll and then announced with notifyDataSetChanged; assigning a new list
     * here would leave the adapter showing the old one.
     */
    List<Product> all_products;
    /**
     * mLayoutManager is vertical and serves view-all mode and the paging arithmetic;
     * linearLayoutManager is the horizontal one for compact mode.
     */
    private LinearLayoutManager mLayoutManager, linearLayoutManager;
    int visibleItemCount, totalItemCount, pastVisiblesItems;
    /**
     * Page number sent to the presenter: 0 for a fresh search, raised by one for each further page
     * while scrolling.
     */
    int index = 0;
    private boolean isViewAll = false;
    private boolean isSearchByCategory = false;
    /**
     * Last category tapped in the category list; it starts as an empty SiteMenu and is passed to
     * the filter screen.
     */
    private SiteMenu category = new SiteMenu();
    FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Taken from the last response that had a search message; setListOptions applies it to the
     * sort button only the next time it runs.
     */
    private boolean isAllowSorting = true;
    /**
     * Set by the filter result; paging on scroll happens only while it is true.
     */
    private boolean noFilter = true;
    private Disposable textSearches;

    /**
     * Stores the returned sort key in the presenter, then reruns the current text or category
     * query from page 0.
     */
    ActivityResultLauncher<Intent> sortResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        if (result.getResultCode() == RESULT_OK) {
            String sort_by_type = result.getData().getStringExtra("sort_by");
            presenter.setSortBy_type(sort_by_type);
            searchWithCategory();
        }
    });

    ActivityResultLauncher<Intent> filterResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        if (result.getResultCode() == RESULT_OK) {
            Bundle bundle = result.getData().getExtras();
            if (bundle != null) {
                // The assignment stores the returned flag in noFilter and tests it in one step.
                // When it is true, the type filter is cleared, and setSubCategories(null) falls
                // back to the current category id if the presenter holds one.
                if (noFilter = bundle.getBoolean("noFilter")) {
                    presenter.setProductTypeId(null);
                    presenter.setSubCategories(null);
                } else {
                    List<Product> mList = (List<Product>) bundle.getSerializable("productList");
                    List<CategoryId> productTypeIdList = (List<CategoryId>) bundle.getSerializable("productTypeIds");
                    List<CategoryId> categoryIdList = (List<CategoryId>) bundle.getSerializable("categoryIds");
                    // Each array takes the size of its list, or zero when the list is missing, so
                    // the presenter receives an empty array and not null; two CategoryId entries
                    // give a two-element array of their ids.
                    String[] productTypeIdsArray = new String[productTypeIdList != null ? productTypeIdList.size() : 0];
                    String[] CateroryArrat = new String[categoryIdList != null ? categoryIdList.size() : 0];
                    if (productTypeIdList != null)
                        for (int i = 0; i < productTypeIdList.size(); i++)
                            productTypeIdsArray[i] = productTypeIdList.get(i).getId();
                    if (categoryIdList != null)
                        for (int i = 0; i < categoryIdList.size(); i++)
                            CateroryArrat[i] = categoryIdList.get(i).getId();
                    presenter.setProductTypeId(productTypeIdsArray);
                    presenter.setSubCategories(CateroryArrat);
                    // With no search text, the product list returned by the filter screen
                    // replaces the shown one directly and no request is sent.
                    if (search_ET.getText().toString().isEmpty()) {
                        all_products.clear();
                        setSearchList(mList);
                        adapter.notifyDataSetChanged();
                        return;
                    }
                }
            }
            // Reached when the bundle is null, when no filter was chosen, or when there is search
            // text; filters then apply through a new request from page 0.
            searchWithCategory();

        }
    });


    /**
     * prefManger is built here because onCreate has not yet run; the saved app language wraps the
     * base context so resources resolve in that locale.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        prefManger = new PrefManger(newBase);
        super.attachBaseContext(LocaleHelper.wrap(newBase, prefManger.getAppLanguage()));
    }

    /**
     * Sends an Adjust event carrying the searched keyword as a partner parameter.
     */
    private void setAdjust(String val) {
        AdjustEvent adjustEvent = new AdjustEvent("ADJUST_EVENT_TOKEN");
        adjustEvent.addPartnerParameter("Keyword", val);
        Adjust.trackEvent(adjustEvent);
    }

    /**
     * Reports the keyword and the result count under the "Product Searched" event through
     * Utiles.setTrack.
     */
    private void setWebEngage(String val, Integer count) {
        Map<String, Object> map = new HashMap<>();
        map.put("Search Keyword", val);
        map.put("Item Count", count);
        Utiles.setTrack("Product Searched", map);
    }

    /**
     * The adapter must exist before setListOptions, which calls adapter.setIsViewAll. The empty
     * first search then loads the default content shown under the most-searched headers.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        search_ET = findViewById(R.id.search_ET);
        backBtn = findViewById(R.id.backBtn);
        viewAllBtn = findViewById(R.id.viewAllBtn);
        categoryHeader = findViewById(R.id.categoryHeader);
        searchTitle = findViewById(R.id.searchTitle);
        clearBtn = findViewById(R.id.clearBtn);
        progressBar = findViewById(R.id.progress_bar);
        searchRV = findViewById(R.id.product_search);
        categoryRv = findViewById(R.id.most_product_category_search);
        sortBtn = findViewById(R.id.sort_root);
        filterBtn = findViewById(R.id.filter_root);
        presenter = new SearchPresenter(this);
        prefManger = new PrefManger(this);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        loading = true;
        all_products = new ArrayList<>();
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        mLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        adapter = new SearchProductsAdapter(this, all_products, this);
        searchRV.setAdapter(adapter);

        setListOptions();
        setCategoryProductsList();
        searchWithTxt("");

        viewAllBtn.setOnClickListener(view -> viewAllActionClick());
        // Setting null text fires the text watcher, so the stream emits "" and, after the
        // debounce, searchWithTxt("") also leaves view-all mode.
        clearBtn.setOnClickListener(view -> search_ET.setText(null));
        // In view-all mode back returns to compact mode and reruns the current text from page 0;
        // otherwise it leaves the screen.
        backBtn.setOnClickListener(view -> {
            if (isViewAll) {
                index = 0;
                searchWithTxt(search_ET.getText().toString());
                setSearchAsFirst();
            } else
                onBackPressed();
        });

        sortBtn.setOnClickListener(view -> {
            Intent intent = new Intent(SearchActivity.this, SortActivity.class);
            sortResultLauncher.launch(intent);
        });

        filterBtn.setOnClickListener(view -> {
            Intent intent = new Intent(SearchActivity.this, FilterActivity.class);
            List<SiteMenu> categoryList = new ArrayList<>();
            if (category != null && category.getSubCategories() != null && !category.getSubCategories().isEmpty()) {
                categoryList.add(category);
            }

            intent.putExtra("Category", category);

            filterResultLauncher.launch(intent);
        });

        // Any editor action, such as the keyboard's search key, switches to view-all mode without
        // a new request; returning false keeps the default handling.
        search_ET.setOnEditorActionListener((v, actionId, event) -> {
            viewAllActionClick();
            return false;
        });

        // Wraps a TextWatcher in an Observable. Each change resets index and loading before
        // emitting, so the next result replaces the list and paging is allowed again.
        Observable<String> text = Observable.create(emitter -> search_ET.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                index = 0;
                loading = true;
                if (!emitter.isDisposed())
                    emitter.onNext(charSequence.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // This Firebase "search" event is logged on every edit, not only on debounced
                // ones.
                Bundle bundle = new Bundle();
                bundle.putString("search_term", editable.toString());
                mFirebaseAnalytics.logEvent("search",bundle);

                JSONObject data = new JSONObject();
                try {
                    data.put("search_term", editable.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }));

        // Typing "rose" quickly gives one emission, 500 ms after the last key. If the text goes
        // from "rose" to "rosea" and back within that window, "rose" arrives again and
        // distinctUntilChanged drops it. Results are handled on the main thread.
        textSearches = text.debounce(500, TimeUnit.MILLISECONDS).distinctUntilChanged().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> searchWithTxt(s.toString()));


        //Paging Section
        searchRV.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Paging is limited to view-all mode with search text and no active filter, so
                // category-only browsing never pages.
                if (isViewAll && !search_ET.getText().toString().isEmpty() && noFilter) {
                    if (dy > 0) {
                        visibleItemCount = mLayoutManager.getChildCount();
                        totalItemCount = mLayoutManager.getItemCount();
                        pastVisiblesItems = mLayoutManager.findFirstVisibleItemPosition();

                        if (SearchActivity.this.loading) {
                            // Example: 6 visible children starting at position 14 with 20 items
                            // gives 6 + 14 = 20 ≥ 20, so the next page is requested.
                            if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                                SearchActivity.this.loading = false;
                                Log.v("from_Pagination", "Last Item Wow !");
                                //Do pagination.. i.e. fetch new data

                                index++;
                                Log.d("list_size", "" + index);
                                searchWithTxt(search_ET.getText().toString());
                            }
                        }
                    }
                }
            }
        });
    }

    private void viewAllActionClick() {
        isViewAll = true;
        presenter.setCatId("");
        isSearchByCategory = false;
        setListOptions();
    }

    private void setSearchAsFirst() {
        isViewAll = false;
        isSearchByCategory = false;
        setListOptions();
    }

    /**
     * Uses the current index as the page. With empty text in view-all mode the request is still
     * sent, then the screen drops back to compact mode.
     */
    private void searchWithTxt(String txt) {
        presenter.search(txt, index, prefManger.getLang_id(), prefManger.getAppCurrency());

        if (txt.isEmpty() && isViewAll)
            setSearchAsFirst();
    }

    /**
     * setListOptions runs after the category is stored, so the filter button sees its
     * subcategories. setCatId runs before searchWithCategory, so the category request carries the
     * new id.
     */
    private void setCategoryProductsList() {
        categoryRv.setLayoutManager(new LinearLayoutManager(this));
        categoriesProductsAdapter = new CategoriesProductsAdapter((category) -> {
            SearchActivity.this.category = category;
            isViewAll = true;
            isSearchByCategory = true;
            setListOptions();
            presenter.setCatId(category.getId());
            searchWithCategory();
        });
        categoryRv.setAdapter(categoriesProductsAdapter);
    }

    /**
     * Applies the current mode to the layout manager, the adapter, the headers, the filter and
     * sort controls and the category list.
     */
    private void setListOptions() {
        searchRV.setLayoutManager(isViewAll ? mLayoutManager : linearLayoutManager);
        adapter.setIsViewAll(isViewAll);
        findViewById(R.id.search_headerCategoryContainer).setVisibility(isViewAll ? View.GONE : View.VISIBLE);
        findViewById(R.id.search_headerContainer).setVisibility(isViewAll ? View.GONE : View.VISIBLE);
        findViewById(R.id.filter_container).setVisibility(isViewAll ? View.VISIBLE : View.GONE);
        // The filter button appears only in category mode and only when the category has
        // subcategories.
        filterBtn.setVisibility(isSearchByCategory && category != null && category.getSubCategories() != null && !category.getSubCategories().isEmpty() ? View.VISIBLE : View.GONE);
        Log.d("ddjjdjdjdjd", "" + isAllowSorting);
        sortBtn.setVisibility(isAllowSorting ? View.VISIBLE : View.GONE);
        categoryRv.setVisibility(isViewAll ? View.GONE : View.VISIBLE);

        if (search_ET.getText().toString().isEmpty())
            setSearchHeader();
    }

    @Override
    public void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onSearchSuccess(SearchResponse respone) {
        // A response without a message has no keywords to report.
        String keywords = respone.getSearchMessage() != null ? respone.getSearchMessage().getSearchKeyword() : null;
        if (keywords != null && !keywords.isEmpty()) {
            setAdjust(keywords);
            setWebEngage(keywords, respone.getSearchMessage().getItemCount());
        }
        // A page index of 0 means a fresh search, so old results are dropped; later pages are
        // appended.
        if (index == 0)
            all_products.clear();

        if (respone.getSearchMessage() != null) {
            Log.d("ddjjdjdjdjd", "" + isAllowSorting);
            // Category-listing responses built by the presenter set this flag too, so sorting
            // visibility follows whichever request answered last.
            isAllowSorting = respone.getSearchMessage().isAllowProductSorting();
            setSearchList(respone.getSearchMessage().getProducts());
            adapter.notifyDataSetChanged();

            if (respone.getSearchMessage().getCategories() != null) {
                categoriesProductsAdapter.setCategories(respone.getSearchMessage().getCategories());
            }

            // loading turns true only for a non-empty page, so paging stops at the first empty
            // one.
            if (respone.getSearchMessage().getProducts() != null && !respone.getSearchMessage().getProducts().isEmpty())
                loading = true;

        }
    }

    /**
     * Appends products when there are any. The headers show results wording when search text
     * exists and most-searched wording when it is empty.
     */
    private void setSearchList(List<Product> products) {
        if (products != null && !products.isEmpty())
            all_products.addAll(products);

        if (search_ET.getText().toString().isEmpty())
            setSearchHeader();
        else {
            searchTitle.setText(getString(R.string.results));
            categoryHeader.setText(getString(R.string.resultsCategories));
            viewAllBtn.setVisibility(View.VISIBLE);
        }
    }

    private void setSearchHeader() {
        searchTitle.setText(getString(R.string.mostSerachProducts));
        categoryHeader.setText(getString(R.string.mostSerachCategories));
        viewAllBtn.setVisibility(View.GONE);
    }

    @Override
    public void onError(String err) {
        // A failed request empties the list and lets paging start again.
        all_products.clear();
        adapter.notifyDataSetChanged();
        Toast.makeText(getApplicationContext(), err, Toast.LENGTH_SHORT).show();
        loading = true;
    }

    @Override
    public void onProductClicked(String p_id) {
        //goToProductDetails
        Intent intent = new Intent(SearchActivity.this, ProductDetailsActivity.class);
        intent.putExtra("product_id", p_id);
        startActivity(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The toolbar home button skips the view-all handling of backBtn and leaves the screen
        // directly.
        if (id == android.R.id.home) {
            super.onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Always starts from page 0. With search text it reruns the text search, which carries the
     * presenter's sort and filters; otherwise it lists the presenter's current category.
     */
    private void searchWithCategory() {
        index = 0;
        if (!search_ET.getText().toString().isEmpty())
            searchWithTxt(search_ET.getText().toString());
        else
            presenter.getCategoryProductsData(prefManger.getLang_id(), prefManger.getAppCurrency(), index);
    }

    /**
     * presenter.destroy detaches the view so late responses are ignored; disposing ends the
     * debounced text subscription.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.destroy();
        }
        textSearches.dispose();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reports "search" as the current screen name each time the screen starts.
        Utiles.setScreenNavigation("search");
    }
}
