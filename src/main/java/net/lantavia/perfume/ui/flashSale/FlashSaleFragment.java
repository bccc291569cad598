/*
 * Shows flash sale offers as a horizontal strip of category tags above a vertically paged product
 * list. onCreateView wires the views and adapters, then asks the presenter for the categories.
 * Picking a tag resets index to 0 and loads that category's first page, and scrolling near the end
 * loads the next page. The presenter wraps each request in showLoading and hideLoding and hands
 * results back through the view callbacks. index, id and isLoading are shared by the tag click,
 * the scroll listener and getOffers, which together decide whether a page replaces or extends the
 * list.
 */
package net.lantavia.perfume.ui.flashSale;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ethanhua.skeleton.RecyclerViewSkeletonScreen;
import com.ethanhua.skeleton.Skeleton;
import com.github.ybq.android.spinkit.SpinKitView;

import java.util.List;

import net.lantavia.perfume.R;
import net.lantavia.perfume.data.models.AddCartWishResponseModel;
import net.lantavia.perfume.data.models.Cart.AddToCart;
import net.lantavia.perfume.data.models.FlashSaleResponse;
import net.lantavia.perfume.data.models.Home.SiteMenu;
import net.lantavia.perfume.data.models.Product;
import net.lantavia.perfume.data.source.PrefManger;
import net.lantavia.perfume.ui.base.BaseFragment;
import net.lantavia.perfume.ui.login.LoginActivity;
import net.lantavia.perfume.ui.main.MainActivity;
import net.lantavia.perfume.ui.productDetails.CartDialog;
import net.lantavia.perfume.ui.productDetails.ProductDetailsActivity;
import net.lantavia.perfume.utilities.Utiles;

public class FlashSaleFragment extends BaseFragment implements FlashSaleContract.FalshSaleView, OfferAdapter.OfferAction {


    TextView flashSaleTV, no_data_txt;
    RecyclerView flashRV, tagsRv;
    private View view;
    private OfferAdapter adapter;
    /**
     * Page number within the current category; at 0 the next result replaces the list, higher
     * values append to it.
     */
    private int index = 0;
    /**
     * Category id of the selected tag, empty until a tag is picked; the scroll listener pages with
     * it.
     */
    private String id = "";
    private FlashSalePresenter presenter;

    SpinKitView progress;
    ImageView no_data_img;
    PrefManger prefManger;

    private RecyclerViewSkeletonScreen skeltonProducts, skeltonTags;
    private OfferTagsAdapter tagsAdapter;
    /**
     * Starts true, so scrolling requests no page before a first non-empty page arrives. It is set
     * true when a page is requested and false when one with products comes back.
     */
    private boolean isLoading = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        view = inflater.inflate(R.layout.activity_flash_sale, container, false);
        flashSaleTV = view.findViewById(R.id.flashSaleTV);
        flashRV = view.findViewById(R.id.products_RV);
        tagsRv = view.findViewById(R.id.tags_RV);
        progress = view.findViewById(R.id._bar);
        no_data_txt = view.findViewById(R.id.no_data_text);
        no_data_img = view.findViewById(R.id.no_data);
        adapter = new OfferAdapter(getContext(), this);
        flashRV.setAdapter(adapter);
        LinearLayoutManager llm = new LinearLayoutManager(getContext());
        flashRV.setLayoutManager(llm);
        flashRV.setNestedScrollingEnabled(false);
        // The lambdas read prefManger and presenter only when they run, so assigning those fields
        // further down still works; tags appear only after the category request, by which time
        // both are set.
        tagsAdapter = new OfferTagsAdapter(getContext(), id -> {
            index = 0;
            this.id = id;
            presenter.getOffers(id, prefManger.getLang_id(), prefManger.getAppCurrency(), index);
        });
        flashRV.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // load the next page when the list is scrolled close to its end
                if (!isLoading) {
                    int last = llm.findLastVisibleItemPosition();
                    // Example: with 20 items, reaching last visible position 18 gives 18 > 17 and
                    // loads the next page, so a load starts once one of the final two rows shows.
                    if (last > (adapter.getItemCount() - 3)) {
                        isLoading = true;
                        index++;
                        presenter.getOffers(id, prefManger.getLang_id(), prefManger.getAppCurrency(), index);
                    }
                }
            }
        });
        tagsRv.setAdapter(tagsAdapter);
        tagsRv.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        tagsRv.setNestedScrollingEnabled(false);
        prefManger = new PrefManger(getContext());
        // The presenter must exist before this request; its showLoading call creates the tag
        // skeleton that getCategories later hides.
        presenter = new FlashSalePresenter(this);
        presenter.getOffersCategory(prefManger.getLang_id());
        return view;
    }

    @Override
    public void getCategories(List<SiteMenu> cats) {
        // isAdded() drops results that arrive once the fragment is no longer attached to its
        // activity.
        if (isAdded()) {
            tagsAdapter.setList(cats);
            // skeltonTags is non-null here because getOffersCategory calls showLoading before its
            // request.
            skeltonTags.hide();
        }
    }

    @Override
    public void getOffers(List<Product> products) {
        // An empty page leaves isLoading true, so paging stops once the server returns no more
        // products; an empty first page still clears the previous tag's products.
        if (isAdded() && !products.isEmpty()) {
            isLoading = false;
            if (index == 0) {
                adapter.setList(products);
            } else {
                adapter.addList(products);
            }
        } else if (isAdded() && index == 0) {
            adapter.setList(products);
        }
    }

    @Override
    public void showLoading() {
        // Only a load at index 0 covers the products with a skeleton; later pages show the spinner
        // instead.
        if (index == 0) {
            skeltonProducts = Skeleton.bind(flashRV)
                    .adapter(adapter)
                    .count(4)
                    .frozen(true)
                    .angle(20)
                    .color(R.color.white)
                    .shimmer(true)
                    .load(R.layout.skelton_offer_item)
                    .duration(800)
                    .show();
        }
        // The first call shows the tag skeleton; every later call shows the spinner.
        if (skeltonTags == null) {
            skeltonTags = Skeleton.bind(tagsRv)
                    .adapter(tagsAdapter)
                    .count(5)
                    .frozen(true)
                    .angle(20)
                    .color(R.color.white)
                    .shimmer(true)
                    .load(R.layout.skelton_offer_tag_item)
                    .duration(800)
                    .show();
        } else {
            progress.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideLoding() {
        Log.d("djdjjdjdjdj", "hide");
        progress.setVisibility(View.GONE);
        // Hides the product skeleton that showLoading put up, even when a page request moved the
        // index meanwhile; once hidden it is dropped, so a later page load leaves the list alone.
        if (skeltonProducts != null) {
            skeltonProducts.hide();
            skeltonProducts = null;
        }

    }

    /**
     * The description is wrapped in the symbol2 and symbol3 strings. A null response, or one
     * without products, hides the product list and shows the no-data image and text.
     */
    @Override
    public void setupFlashData(FlashSaleResponse response) {
        if (isAdded()) {
            if (response == null) {
                removeRv();
            } else {
                // On N and above, newlines are stripped from the raw HTML before parsing; below
                // it, from the parsed text. Either way the parsed text is joined by string
                // concatenation, so only its plain text is shown.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    if (response.getDescription() != null)
                        flashSaleTV.setText(getString(R.string.symbol2) +" "+ Html.fromHtml(response.getDescription().replaceAll("\n","").trim(), Html.FROM_HTML_MODE_COMPACT) +" "+getString(R.string.symbol3));
                } else {
                    if (response.getDescription() != null)
                        flashSaleTV.setText(getString(R.string.symbol2) +" "+ Html.fromHtml(response.getDescription()).toString().replaceAll("\n","").trim() + " "+getString(R.string.symbol3));
                }
                if (response.getProducts() == null || response.getProducts().isEmpty())
                    removeRv();
            }
        }
    }

    private void removeRv() {
        flashRV.setVisibility(View.GONE);
        no_data_img.setVisibility(View.VISIBLE);
        no_data_txt.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adapter != null)
            adapter.setDetach(true);
    }

    @Override
    public void onProductClicked(String id) {
        Intent intent = new Intent(getContext(), ProductDetailsActivity.class);
        intent.putExtra("product_id", id);
        startActivity(intent);
    }

    /**
     * A non-null user id counts as logged in; otherwise the login screen opens. One unit is added
     * per tap, and a null name becomes the text "null" through the concatenation.
     */
    @Override
    public void buyNowClick(String productId, String name) {
        if (prefManger.getUserID() != null) {
            AddToCart body = new AddToCart();
            body.setCustomerId(prefManger.getUserID());
            body.setQuantity("1");
            body.setProductId(productId);
            body.setmName("" + name);
            presenter.addToCart(body);
        } else {
            intentToLogin();
        }
    }

    private void intentToLogin() {
        Intent intent = new Intent(getContext(), LoginActivity.class);
        startActivity(intent);
        getActivity().overridePendingTransition(R.transition.slide_in_up, R.transition.slide_out_up);
    }

    @Override
    public void onError(String msg) {
        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onAddtoCart(AddCartWishResponseModel body) {
        // The cart badge count is increased and the dialog shown only while the fragment is
        // attached.
        if (isAdded()) {
            MainActivity.CART_COUNT.postValue(MainActivity.CART_COUNT.getValue() + 1);
            showCartDialog();
        }
        setUpAdjust();
    }

    private void showCartDialog() {
        CartDialog dialog = new CartDialog(getActivity());
        dialog.show();
    }

    private void setUpAdjust() {
    }

    /**
     * Destroying the presenter drops its view reference, so responses that arrive after the view
     * is gone are ignored.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (presenter != null)
            presenter.destroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        Utiles.setScreenNavigation("offers");
    }
}
