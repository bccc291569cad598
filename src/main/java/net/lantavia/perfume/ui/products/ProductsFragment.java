/*
 * Shows one category's products as an endless list. getData asks the presenter for a page, the
 * presenter answers through SetupProductsRV and the progress callbacks, and a scroll listener asks
 * for the next page once the last row comes into view. Page 0 clears the all_products list, later
 * pages append to it, and the adapter holds that same list. The loading flag gates every request
 * after page 0, while sort and filter results either reload from page 0 or replace the list.
 */
package net.lantavia.perfume.ui.products;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.ethanhua.skeleton.RecyclerViewSkeletonScreen;
import com.ethanhua.skeleton.Skeleton;
import com.github.ybq.android.spinkit.SpinKitView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lantavia.perfume.R;
import net.lantavia.perfume.data.models.CategoryProducts;
import net.lantavia.perfume.data.models.Home.SiteMenu;
import net.lantavia.perfume.data.models.Product;
import net.lantavia.perfume.data.source.PrefManger;
import net.lantavia.perfume.ui.base.BaseFragment;
import net.lantavia.perfume.ui.filter.FilterActivity;
import net.lantavia.perfume.ui.productDetails.ProductDetailsActivity;
import net.lantavia.perfume.ui.sort.SortActivity;
import net.lantavia.perfume.utilities.Utiles;

/**
 * Paged product list for a category; loading stays true while pages keep returning products and
 * false after an empty page or a filter result.
 */
public class ProductsFragment extends BaseFragment implements ProductsContract.ProductsView, ProductsAdapter.mListener {
    private static String TAG = "CategoryFragment";
    private SiteMenu category;
    private String cat_id;
    private String cat_name;
    private TextView no_data, header, back_btn;
    private LinearLayoutManager mLayoutManager;
    private RecyclerViewSkeletonScreen skeltonProducts;

    private SpinKitView progresss;
    private RecyclerView main_RV;
    private PrefManger prefManger;
    List<Product> all_products;
    /**
     * pageIndex is the page most recently requested, and showProgress, hideProgress and
     * SetupProductsRV use it to tell a first load from a later one.
     */
    private int pageIndex, cnt;
    private ProductsPresenter presenter;
    /**
     * The last response from the presenter, used by the sort check in onActivityResult and read
     * while scrolling.
     */
    private CategoryProducts categoryProducts_list;
    private String type;
    private RelativeLayout sort_root, filter_root;
    /**
     * sortBy_type stays null until the sort screen returns a choice, and it is sent with every
     * request after that.
     */
    private String sortBy_type, temp;
    int visibleItemCount, totalItemCount, pastVisiblesItems;
    private ProductsAdapter adapter;
    private boolean webEngageIsSet = false;
    /**
     * Starts true so the list can page. It is set false after an empty page, after a filter result
     * and while a next page is being fetched.
     */
    private boolean loading = true;

    /**
     * Puts the category into the caller's bundle, so the bundle passed in is changed and then
     * becomes the arguments.
     */
    public static ProductsFragment newInstance(SiteMenu category, Bundle bundle) {
        ProductsFragment fragment = new ProductsFragment();
        bundle.putSerializable("category", category);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onResume() {
        Log.d(TAG, "CategoryFragment :: onResume()");
        super.onResume();
    }

    public static ProductsFragment newInstance(SiteMenu siteMenu, String id,
                                               String name, String type) {
        ProductsFragment fragment = new ProductsFragment();
        Bundle args = new Bundle();
        args.putSerializable("siteMenu", siteMenu);
        args.putSerializable("id", id);
        args.putSerializable("name", name);
        args.putSerializable("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View root = inflater.inflate(R.layout.fragment_products, container, false);
        main_RV = root.findViewById(R.id.main_recycler);
        progresss = root.findViewById(R.id.progress_bar);
        no_data = root.findViewById(R.id.no_data_text);
        header = root.findViewById(R.id.header);
        back_btn = root.findViewById(R.id.back_btn);
        sort_root = root.findViewById(R.id.sort_root);
        filter_root = root.findViewById(R.id.filter_root);
        if (getArguments() != null) {
            category = (SiteMenu) getArguments().getSerializable("category");
            cat_id = getArguments().getString("id");
            cat_name = getArguments().getString("name");
            type = getArguments().getString("type");
            setAdjust();
        }
        // When a type is given, the filter entry starts hidden. SetupProductsRV later shows or
        // hides it again based on the subcategories it finds.
        if (type != null) {
            filter_root.setVisibility(View.GONE);
        }

        if (getActivity() != null)
            prefManger = new PrefManger(getActivity());

        presenter = new ProductsPresenter(this);
        all_products = new ArrayList<>();
        // The adapter and this fragment share all_products, so clearing or appending to it in
        // SetupProductsRV changes what the adapter shows after notifyDataSetChanged.
        adapter = new ProductsAdapter(getActivity(), all_products, this::onProductClicked);
        mLayoutManager = new LinearLayoutManager(getActivity());
        main_RV.setAdapter(adapter);
        main_RV.setLayoutManager(mLayoutManager);
        getData(0);
        // Request code 1 marks the sort result and 2 marks the filter result in onActivityResult.
        sort_root.setOnClickListener(v -> startActivityForResult(new Intent(getActivity(), SortActivity.class), 1));
        filter_root.setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), FilterActivity.class);
            List<SiteMenu> sub = new ArrayList<>();
            if (category != null && category.getSubCategories() != null && !category.getSubCategories().isEmpty())
                sub.addAll(category.getSubCategories());
            Log.d("djdjjdjdjd44jdj", sub + "");
            intent.putExtra("Category", category);
            startActivityForResult(intent, 2);
        });
        return root;
    }

    private void setAdjust() {
        AdjustEvent adjustEvent = new AdjustEvent("ADJUST_EVENT_TOKEN");
        adjustEvent.addPartnerParameter("category_name", cat_name);
        adjustEvent.addPartnerParameter("category_id", cat_id);
        Adjust.trackEvent(adjustEvent);
    }

    private void setWebEngage(boolean isSub, CategoryProducts productList) {
        Map<String, Object> attr = new HashMap<>();
        attr.put("Category Name", productList.getCategoryName());
        attr.put("Category Id", productList.getCategoryId());
        attr.put("Item Count", productList.getmItemCount());
        attr.put("Sub Category Name", productList.getSubCategoryName());
        attr.put("Sub Category Id", productList.getSubCategoryId());
        // isSub chooses between the category and sub-category event names, and both events carry
        // the same attributes.
        if (!isSub)
            Utiles.setTrack("Category Viewed", attr);
        else
            Utiles.setTrack("Sub Category Viewed", attr);
    }

    /**
     * Page 0 always sends a request, because it resets loading to true. Any other page is
     * requested only while loading is still true, so after an empty page a call such as getData(3)
     * does nothing.
     */
    private void getData(int mPage) {
        this.pageIndex = mPage;
        if (pageIndex == 0) {
            loading = true;
        }
        if (loading) {
            presenter.getProductsData(cat_id, type, prefManger.getLang_id(),prefManger.getAppCurrency(),this.pageIndex, sortBy_type);
        }
    }

    @Override
    public void SetupProductsRV(CategoryProducts productList) {
        // Responses that arrive while the fragment is not added are dropped, so the views and
        // getArguments below are only touched while it is attached.
        if (isAdded()) {
            if (productList != null) {
                sort_root.setVisibility(productList.isAllowProductSorting() ? View.VISIBLE : View.GONE);
            }
            this.categoryProducts_list = productList;
            // If the passed category has no subcategories, a new one is built from the response's
            // subcategory list with this fragment's id and name, so the filter screen still
            // receives subcategories.
            if (category == null || category.getSubCategories() == null || category.getSubCategories().isEmpty()) {
                if (productList != null && productList.getSubCategory() != null) {
                    category = new SiteMenu();
                    category.setName(cat_name);
                    category.setId(cat_id);
                    category.setSubCategories(productList.getSubCategory());
                    Log.d("djdjjdjdjd44jdj", category.getSubCategories() + "");
                }
            }
            if (category != null && category.getSubCategories() != null && !category.getSubCategories().isEmpty())
                filter_root.setVisibility(View.VISIBLE);
            else
                filter_root.setVisibility(View.GONE);
            // A new first page replaces the list, which is how a sort or a filter reset starts
            // over.
            if (pageIndex == 0) {
                all_products.clear();
            }
            if (categoryProducts_list.getProducts() != null) {
                // An empty page ends paging. A non-empty page lets the next scroll to the end
                // fetch page pageIndex + 1.
                if (categoryProducts_list.getProducts().isEmpty())
                    loading = false;
                else
                    loading = true;
                all_products.addAll(productList.getProducts());
                setProductsList(all_products);
                adapter.setProducts(all_products);
            }
            // Only untyped category screens send the viewed event, and webEngageIsSet limits it to
            // the first response.
            if (type == null) {
                if (!webEngageIsSet) {
                    webEngageIsSet = true;
                    setWebEngage(getArguments().getBoolean("isSub"), productList);
                }
            }
        }
    }

    private void setProductsList(List<Product> list) {
        main_RV.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (dy > 0) //check for scroll down
                {
                    visibleItemCount = mLayoutManager.getChildCount();
                    totalItemCount = mLayoutManager.getItemCount();
                    pastVisiblesItems = mLayoutManager.findFirstVisibleItemPosition();


                    if (loading) {
                        // True when the visible rows reach the last item. For example, 4 rows
                        // visible from position 6 out of 10 items gives 4 + 6 = 10, which triggers
                        // the next page.
                        if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                            Log.v("from_Pagination", "Last Item Wow !");
                            //Do pagination.. i.e. fetch new data
                            pageIndex++;
                            getData(pageIndex);
                            // Cleared after getData rather than before, because getData only sends
                            // while loading is true. Clearing it here blocks repeat requests from
                            // further scroll events until SetupProductsRV receives a non-empty
                            // page.
                            loading = false;
                            Log.d("list_size", all_products.size() + "");
                            int products_size = all_products.size();
                            Long productItem_count = categoryProducts_list.getmItemCount();
                            long end_count = productItem_count.longValue();
                        }

                    }
                }
            }
        });
    }

    @Override
    public void showProgress() {
        // The first page shows four shimmering placeholder rows over the list, while later pages
        // show only the small progress spinner.
        if (pageIndex == 0) {
            skeltonProducts = Skeleton.bind(main_RV)
                    .adapter(adapter)
                    .count(4)
                    .frozen(true)
                    .angle(20)
                    .color(R.color.white)
                    .shimmer(true)
                    .load(R.layout.skelton_product_row)
                    .duration(800)
                    .show();
        } else {
            progresss.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideProgress() {
        // skeltonProducts is created only by showProgress for page 0, so this depends on that call
        // having come first.
        if (pageIndex == 0) {
            skeltonProducts.hide();
        }
        progresss.setVisibility(View.GONE);
    }

    @Override
    public void onProductClicked(String productId) {
        if (getActivity() != null) {
            Intent intent = new Intent(getActivity(), ProductDetailsActivity.class);
            intent.putExtra("product_id", productId);
            startActivity(intent);
        }


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On a sort result, the list reloads from page 0 with the new sort, but only if a response
        // with products has already arrived.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                sortBy_type = data.getStringExtra("sort_by");
                if (categoryProducts_list != null && categoryProducts_list.getProducts() != null)
                    getData(0);
                Log.d("sort_by_type", sortBy_type + " ");
            }
        } else if (requestCode == 2) {
            if (resultCode == Activity.RESULT_OK) {
                Bundle extras = data.getExtras();
                if (extras != null) {
                    // noFilter means the filter was cleared, so the unfiltered category loads
                    // again from page 0.
                    if (extras.getBoolean("noFilter"))
                        getData(0);
                    else {
                        // Filter results replace the adapter's list, and no later category page is
                        // appended to them.
                        all_products = (List<Product>) extras.getSerializable("productList");
                        adapter.setProducts(all_products);
                        loading = false;
                    }
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Ends the presenter along with the view that receives its callbacks.
        if (presenter != null)
            presenter.destroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reports this screen as "products" each time the fragment starts.
        Utiles.setScreenNavigation("products");
    }
}
