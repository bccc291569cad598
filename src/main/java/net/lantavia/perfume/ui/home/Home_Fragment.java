/*
 * Builds the home screen. It inflates the layout once, wires its lists and buttons, then asks a
 * HomePresenterImpl for home data using the language id, currency and user id saved in PrefManger.
 * The presenter answers through HomeView callbacks such as setupSlider or setupBestSeller, and
 * each of these fills one section or hides it when its list is empty. Skeleton placeholders bound
 * in show() cover the best-seller and popular-category lists until hide() names that section.
 * Clicks open other activities or navigation destinations, and a Handler scrolls the slider every
 * five seconds until the fragment detaches.
 */
package net.lantavia.perfume.ui.home;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;

import java.util.ArrayList;
import java.util.List;

import me.relex.circleindicator.CircleIndicator2;

import net.lantavia.perfume.R;
import net.lantavia.perfume.data.models.Home.FlashSale;
import net.lantavia.perfume.data.models.Home.HomePageCategoryWithProducts;
import net.lantavia.perfume.data.models.Home.HomePageSlider;
import net.lantavia.perfume.data.models.Home.SliderModel;
import net.lantavia.perfume.data.models.Product;
import net.lantavia.perfume.data.source.PrefManger;
import net.lantavia.perfume.ui.base.BaseFragment;
import net.lantavia.perfume.ui.brands.BrandsActivity;
import net.lantavia.perfume.ui.home.adapters.CategoryWithProductsAdapter;
import net.lantavia.perfume.ui.home.adapters.FlashSaleAdapter;
import net.lantavia.perfume.ui.home.adapters.HomePopularCategoryAdapter;
import net.lantavia.perfume.ui.home.adapters.HomeSliderAdapter;
import net.lantavia.perfume.ui.home.homePointsBanner.HomePoinsBannerFragment;
import net.lantavia.perfume.ui.main.MainIntents;
import net.lantavia.perfume.ui.popupDialog.PopUpDialogFragment;
import net.lantavia.perfume.ui.productDetails.ProductDetailsActivity;
import net.lantavia.perfume.ui.products.ProductsActivity;
import net.lantavia.perfume.ui.products.ProductsAdapter;
import net.lantavia.perfume.ui.search.SearchActivity;
import net.lantavia.perfume.utilities.Constants;
import net.lantavia.perfume.utilities.Utiles;

/**
 * Serves as the presenter's view and as the click listener passed to its category,
 * popular-category and product adapters, so those adapters report clicks back into this fragment.
 */
public class Home_Fragment extends BaseFragment implements CategoryWithProductsAdapter.mListener, HomeContract.HomeView, ProductsAdapter.mListener, HomePopularCategoryAdapter.mListener {

    /**
     * Root view built on the first onCreateView call and reused after that.
     */
    private View view;
    private HomeSliderAdapter bannersAdapter;
    private ProductsAdapter newProductAdapter;
    private TextView time, flashSaleTxt, popular_categories_viewAll_btn, new_products_viewAll_btn, searchTxt;
    private NavController navController;
    private ConstraintLayout popular_categories_container, new_products_container,brands_container, parent, flash_sale_container;
    private ProductsAdapter bestProductsAdapter;
    private HomeContract.HomePresenter presenter;
    private PrefManger prefManger;
    /**
     * skeltonBestSeller and skeltonPopularCat are bound in show(), and hide() calls hide() on them
     * directly, so show() has to run before hide() for those two sections.
     */
    private SkeletonScreen skeltonNewProducts, skeltonBestSeller, skeltoncat, skeltonPopularCat, skeletonScreen;
    private RecyclerView sliderRecyclerView, popular_categories_recyclerView, categories_recyclerView, bestSeller_recyclerView, new_products_recyclerView, brands_recyclerView,  flash_sale_recyclerView;
    /**
     * Used by setAnimation to repeat the slider scroll; onDetach uses the same pair to cancel it.
     */
    private Handler handler;
    private Runnable runnable;
    private LinearLayout bestSeller_container;
    private HomePopularCategoryAdapter homePopularCategoryAdapter;
    private HomePopularCategoryAdapter brandsAdapter;
    private CategoryWithProductsAdapter categoryWithProductsAdapter;
    /**
     * Most recent popup, checked to avoid stacking a second one and dismissed in onPause.
     */
    private PopUpDialogFragment popUpDialogFragment;
    private CircleIndicator2 indicator;
    private boolean isEnglish;
    private TextView brands_viewAll_btn;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The click listeners set in setViews read navController only when tapped, so assigning it
        // here, after onCreateView, is early enough.
        navController = Navigation.findNavController(view);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // A repeated onCreateView hands back the same view with its adapters and lists, and skips
        // setViews and a new data request.
        if (view != null)
            return view;
        view = inflater.inflate(R.layout.fragment_home, container, false);
        setViews();
        prefManger = new PrefManger(getActivity());
        presenter = new HomePresenterImpl(this);
        // isEnglish is true only for the exact code "en".
        isEnglish = prefManger.getAppLanguage().equals("en");
        // The same three preference values go to hidePopUp when the popup closes.
        presenter.getHomeData(prefManger.getLang_id(), prefManger.getAppCurrency(), prefManger.getUserID());
        return view;
    }

    private void setViews() {
        parent = view.findViewById(R.id.parent);
        flashSaleTxt = view.findViewById(R.id.flashSaleTxt);
        new_products_viewAll_btn = view.findViewById(R.id.new_products_viewAll_btn);
        popular_categories_viewAll_btn = view.findViewById(R.id.popular_categories_viewAll_btn);
        sliderRecyclerView = view.findViewById(R.id.sliderRecyclerView);
        popular_categories_recyclerView = view.findViewById(R.id.popular_categories_recyclerView);
        categories_recyclerView = view.findViewById(R.id.categories_recyclerView);
        bestSeller_recyclerView = view.findViewById(R.id.bestSeller_recyclerView);
        new_products_recyclerView = view.findViewById(R.id.new_products_recyclerView);
        bestSeller_container = view.findViewById(R.id.bestSeller_container);
        popular_categories_container = view.findViewById(R.id.popular_categories_container);
        brands_viewAll_btn = view.findViewById(R.id.brands_viewAll_btn);
        brands_container = view.findViewById(R.id.brands_container);
        brands_recyclerView = view.findViewById(R.id.brands_recyclerView);
        new_products_container = view.findViewById(R.id.new_products_container);
        indicator=view.findViewById(R.id.home_fragment_tab_indicator);
        flash_sale_container=view.findViewById(R.id.flash_sale_container);
        flash_sale_recyclerView=view.findViewById(R.id.flash_sale_recyclerView);
        time=view.findViewById(R.id.time);

        searchTxt=view.findViewById(R.id.searchTxt);
        searchTxt.setOnClickListener(v->{
            startActivity(new Intent(getActivity(), SearchActivity.class));
        });
        // The new-products view-all button stays hidden, and its click handler below is empty.
        new_products_viewAll_btn.setVisibility(View.INVISIBLE);
        // Calling these with empty lists creates the best-seller and popular adapters before
        // show() binds skeletons to them. Because the adapters now exist, the presenter's later
        // calls take the update-or-hide branch instead.
        setupBestSeller(new ArrayList<>());
        setupPopular(new ArrayList<>());
        new_products_viewAll_btn.setOnClickListener(v -> {
        });
        brands_viewAll_btn.setOnClickListener(v -> {
            startActivity(new Intent(getActivity(), BrandsActivity.class));
        });
        // Popular categories' view-all switches to the category destination instead of starting an
        // activity.
        popular_categories_viewAll_btn.setOnClickListener(v -> navController.navigate(R.id.item_category));
    }

    @Override
    public void setupPopUpImage(SliderModel sliderData) {
        // A new popup is built only when none exists yet or the existing one returns false from
        // getShowsDialog().
        if (popUpDialogFragment == null || !popUpDialogFragment.getShowsDialog()) {
            // Without a non-empty popup image URL nothing is shown.
            if (sliderData != null && (sliderData.getHomepagePopupImageUrl() != null && !sliderData.getHomepagePopupImageUrl().isEmpty())) {
                popUpDialogFragment = PopUpDialogFragment.newInstance();
                popUpDialogFragment.setCancelable(false);
                popUpDialogFragment.setAction(isEnable -> {
                    if (isEnable) {
                        // When the user accepts, a custom link takes priority over the redirect
                        // type; if both are null, no page opens.
                        if (sliderData.getCustomLink() == null) {
                            if (sliderData.getRedirectType() != null)
                                MainIntents.intentToNextPage(getContext(), MainIntents.parseRedirectType(sliderData.getRedirectType()), sliderData.getRedirectId());
                        } else
                            MainIntents.intentToNextPage(getContext(), Constants.SliderEnum.customLink, sliderData.getCustomLink());
                    }
                    // hidePopUp runs whether the user accepted or not.
                    presenter.hidePopUp(prefManger.getLang_id(), prefManger.getAppCurrency(), prefManger.getUserID());
                });
                Bundle bundle = new Bundle();
                // The dialog receives the image URL under the "image" key.
                bundle.putString("image", sliderData.getHomepagePopupImageUrl());
                popUpDialogFragment.setArguments(bundle);
                popUpDialogFragment.show(getChildFragmentManager(), "popup");
            }
        }
    }

    @Override
    public void setupBrands(List<HomePageCategoryWithProducts> brandsList) {
        if (getActivity() != null) {
            // The first call only builds the three-column grid, even for an empty list. Later
            // calls replace the list, or hide the whole brands section when the list is null or
            // empty.
            if (brandsAdapter==null) {
                brandsAdapter = new HomePopularCategoryAdapter(getActivity(), brandsList, (cat) -> {
                    Intent intent = new Intent(getActivity(), ProductsActivity.class);
                    intent.putExtra("id", cat.getId());
                    intent.putExtra("name", cat.getName());
                    // The "type" extra of "brands" is added only here; category clicks open
                    // ProductsActivity without it.
                    intent.putExtra("type", "brands");
                    startActivity(intent);
                });
                brands_recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
                brands_recyclerView.setAdapter(brandsAdapter);
                // Turning off nested scrolling makes the grid move with the enclosing page instead
                // of scrolling on its own.
                ViewCompat.setNestedScrollingEnabled(brands_recyclerView, false);
                brands_recyclerView.setItemAnimator(new DefaultItemAnimator());
            } else {
                if (brandsList != null && !brandsList.isEmpty()) {
                    brandsAdapter.setList(brandsList);
                } else
                    brands_container.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Dismissing on pause leaves the field set, so a later setupPopUpImage call checks
        // getShowsDialog() before building another popup.
        if (popUpDialogFragment != null)
            popUpDialogFragment.dismiss();
    }

    @Override
    public void onCategoryClicked(HomePageCategoryWithProducts category) {
        // Categories with subcategories go to the in-app subcategory destination with "ID"/"Name"
        // keys; the others open ProductsActivity with lowercase "id"/"name" extras.
        if (category.isHasSub()) {
            Bundle bundle = new Bundle();
            bundle.putString("ID", category.getId());
            bundle.putString("Name", category.getName());
            navController.navigate(R.id.navigate_to_subCatgories, bundle);
        } else {
            Intent intent = new Intent(getContext(), ProductsActivity.class);
            intent.putExtra("id", category.getId());
            intent.putExtra("name", category.getName());
            startActivity(intent);
        }
    }

    @Override
    public void show() {
        // If skeletonScreen is set, no skeletons are bound.
        if (skeletonScreen != null) {
            return;
        }
        // Each skeleton shows four shimmering placeholder rows from its layout in place of the
        // adapter created in setViews, until hide() is called for that section.
        skeltonBestSeller = Skeleton.bind(bestSeller_recyclerView)
                .adapter(bestProductsAdapter)
                .count(4)
                .frozen(true)
                .angle(20)
                .color(R.color.white)
                .shimmer(true)
                .load(R.layout.skelton_product_row)
                .duration(800)
                .show();
        skeltonPopularCat = Skeleton.bind(popular_categories_recyclerView)
                .adapter(homePopularCategoryAdapter)
                .count(4)
                .frozen(true)
                .angle(20)
                .color(R.color.white)
                .shimmer(true)
                .load(R.layout.skelton_popular_cat)
                .duration(800)
                .show();
    }
    /**
     * Shows a horizontal FlashSaleAdapter list and the flash-sale container; the end-time label is
     * R.string.ends followed by a fixed time string.
     */
    private void setUpFlashSaleList() {
        FlashSaleAdapter flashSaleAdapter=new FlashSaleAdapter(getActivity());
        flash_sale_recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL,false));
        flash_sale_recyclerView.setAdapter(flashSaleAdapter);
        flash_sale_recyclerView.setItemAnimator(new DefaultItemAnimator());
        time.setText(getString(R.string.ends)+" 22:10:10");
        flash_sale_container.setVisibility(View.VISIBLE);
    }

    @Override
    public void hide(HomeContract.HomeEnum type) {
        // Only these two sections have skeletons. Revealing popular categories also loads the
        // points banner, and any other type is ignored.
        switch (type) {
            case bestSeller:
                skeltonBestSeller.hide();
                break;
            case PopularCategories:
                skeltonPopularCat.hide();
                setupPointsFragment();
                break;
            default:
                break;
        }
    }

    private void setupPointsFragment() {

        // The banner fragment goes into R.id.fragmentContainer and replaces whatever child
        // fragment is already there.
        replaceFragment(R.id.fragmentContainer, new HomePoinsBannerFragment());
    }

    private void replaceFragment(int id, Fragment fragment) {
        try {
            FragmentTransaction ft = getChildFragmentManager().beginTransaction();
            ft.replace(id, fragment);
            // commitAllowingStateLoss does not throw when state has already been saved; the
            // transaction may then be lost. Any other exception is caught, and the banner just
            // does not appear.
            ft.commitAllowingStateLoss();
        } catch (Exception e) {

        }
    }

    @Override
    public void setupFlashSale(String flashSale) {
        try {
            // Null or empty text hides the label; otherwise the string is rendered as HTML.
            if (flashSale == null || flashSale.isEmpty()) {
                flashSaleTxt.setVisibility(View.GONE);
            } else {
                flashSaleTxt.setVisibility(View.VISIBLE);
                // From API 24 the two-argument fromHtml with compact mode is used; older devices
                // use the single-argument form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    flashSaleTxt.setText(Html.fromHtml(flashSale, Html.FROM_HTML_MODE_COMPACT));
                } else {
                    flashSaleTxt.setText(Html.fromHtml(flashSale));
                }
            }

        } catch (Exception ignored) {
        }
    }

    @Override
    public void setupCategoriesList(List<HomePageCategoryWithProducts> catList) {
        // categories_recyclerView is also the target of setupBanners, so whichever of the two
        // methods last sets an adapter decides what this list shows.
        categories_recyclerView.setVisibility(View.VISIBLE);
        if (getActivity() != null) {
            // The adapter and vertical layout are created once; later calls only change the list
            // or visibility.
            if (categoryWithProductsAdapter == null) {
                categoryWithProductsAdapter = new CategoryWithProductsAdapter(getActivity(), catList, this);
                categories_recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                categories_recyclerView.setAdapter(categoryWithProductsAdapter);
                ViewCompat.setNestedScrollingEnabled(categories_recyclerView, false);
                categories_recyclerView.setItemAnimator(new DefaultItemAnimator());
            }
            if (catList != null && !catList.isEmpty()) {
                Log.d("djjdjdjdjdjdj",""+catList);
                categories_recyclerView.setVisibility(View.VISIBLE);
                // Posting to a Handler on the calling thread's looper delays setList until the
                // current message finishes, after the adapter and layout manager set above are in
                // place.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        categoryWithProductsAdapter.setList(catList);

                    }
                });
            } else {
                // A null or empty list hides only the RecyclerView; no surrounding container is
                // hidden.
                categories_recyclerView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void setupPopular(List<HomePageCategoryWithProducts> catList) {
        if (getActivity() != null) {
            // Same pattern as brands, but with a horizontal row: the first call builds, later
            // calls update the list or hide the popular-categories container.
            if (homePopularCategoryAdapter == null) {
                homePopularCategoryAdapter = new HomePopularCategoryAdapter(getActivity(), catList, this);
                popular_categories_recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
                popular_categories_recyclerView.setAdapter(homePopularCategoryAdapter);
                ViewCompat.setNestedScrollingEnabled(popular_categories_recyclerView, false);
                popular_categories_recyclerView.setItemAnimator(new DefaultItemAnimator());
            } else {
                if (catList != null && !catList.isEmpty()) {
                    homePopularCategoryAdapter.setList(catList);
                } else
                    popular_categories_container.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void setupNewPoducts(List<Product> products) {

        if (getActivity() != null) {
            // Same build-then-update-or-hide pattern as best sellers; setBlack(true) is set only
            // on this adapter.
            if (newProductAdapter == null) {
                newProductAdapter = new ProductsAdapter(getActivity(), products, this);
                newProductAdapter.setBlack(true);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
                new_products_recyclerView.setAdapter(newProductAdapter);
                new_products_recyclerView.setLayoutManager(linearLayoutManager);
            } else {
                if (products != null && !products.isEmpty()) {
                    newProductAdapter.setList(products);
                } else
                    new_products_container.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void setupBestSeller(List<Product> products) {
        Log.d("sjsjsjsjsjjs",products+" 0");

        if (getActivity() != null) {
            // The first call, made from setViews with an empty list, creates the adapter. A
            // presenter call with an empty list then hides bestSeller_container, while a non-empty
            // one replaces the rows.
            if (bestProductsAdapter == null) {
                bestProductsAdapter = new ProductsAdapter(getActivity(), products, this);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
                bestSeller_recyclerView.setAdapter(bestProductsAdapter);
                bestSeller_recyclerView.setLayoutManager(linearLayoutManager);
            } else {
                if (products != null && !products.isEmpty()) {

                    bestProductsAdapter.setList(products);
                } else {
                    bestSeller_container.setVisibility(View.GONE);

                }
            }
        }
    }

    @Override
    public void setupSlider(List<HomePageSlider> sliders) {

        // A null or empty slider list hides both the slider and its dot indicator.
        if (sliders != null && !sliders.isEmpty()) {
            sliderRecyclerView.setAdapter(new HomeSliderAdapter(getContext(), sliders, (type, typeValue) -> {
                MainIntents.intentToNextPage(getContext(), type, typeValue);
            }));
            sliderRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
            // PagerSnapHelper stops each fling on a single slide, and the indicator reads the
            // current page from the same snap helper.
            SnapHelper mSnapHelper = new PagerSnapHelper();
            mSnapHelper.attachToRecyclerView(sliderRecyclerView);
            indicator.attachToRecyclerView(sliderRecyclerView,mSnapHelper);
            // Each call starts auto-scroll for this many slides; one slide or none starts nothing.
            setAnimation(sliders.size());
        } else {
            sliderRecyclerView.setVisibility(View.GONE);
            indicator.setVisibility(View.GONE);
        }
    }

    @Override
    public void setupBanners(List<HomePageSlider> sliders) {
        Log.d("dmdndndnndndndn",""+sliders);

        // Replaces whatever adapter categories_recyclerView holds with a vertical
        // HomeSliderAdapter on every call, with no empty-list check.
        categories_recyclerView.setVisibility(View.VISIBLE);
        bannersAdapter = new HomeSliderAdapter(getContext(), sliders, (type, typeValue) -> {

            MainIntents.intentToNextPage(getContext(), type, typeValue);
        });
        categories_recyclerView.setAdapter(bannersAdapter);
        categories_recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

    }

    @Override
    public void showError(String msg) {
    }

    /**
     * Uses only the first flash sale. Its HTML description is flattened to one line by dropping
     * newlines and is wrapped between the symbol2 and symbol3 strings; an empty description shows
     * "<< >>".
     */
    private void setupFlashSale(List<FlashSale> data) {
        if (data != null && !data.isEmpty()) {
            flashSaleTxt.setVisibility(View.VISIBLE);
            if (data.get(0).getDescription() != null && !data.get(0).getDescription().isEmpty())
                flashSaleTxt.setText(getString(R.string.symbol2) + " " + Html.fromHtml(data.get(0).getDescription()).toString().replaceAll("\n", "").trim() + " " + getString(R.string.symbol3));
            else
                flashSaleTxt.setText("<< >>");
        }
        // The click listener is attached even when the list is empty and leads to the offers
        // destination.
        flashSaleTxt.setOnClickListener(v -> {
            if (getActivity() != null) {
                navController.navigate(R.id.item_offers);
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so returning to this screen records "home" again.
        Utiles.setScreenNavigation("home");
    }

    @Override
    public void onProductClicked(String id) {
        if (getActivity() != null) {

            Intent i = new Intent(getActivity(), ProductDetailsActivity.class);
            i.putExtra("product_id", id);
            startActivity(i);

        }
    }

    /**
     * Scrolls the slider to a new position every 5000 ms, moving forward to the last slide and
     * then back to the first. With size 3 the positions run 1, 2, 1, 0, 1, 2, …; with size 2 they
     * alternate 1, 0.
     */
    private void setAnimation(final int size) {

        // With zero or one slide there is nothing to move between, so no handler is created.
        if (size == 0 || size == 1) return;

        handler = new Handler();
        runnable = new Runnable() {

            // count is the current slide and limit the forward bound; both persist across runs
            // because they live in the Runnable.
            int count = 0;
            int limit = size;

            @Override
            public void run() {
                // Tracing size 3: count goes 0→1→2. At 2 the else branch decrements to 1 and sets
                // limit to 0, which keeps the next run in the else branch so count drops to 0.
                // Reaching 0 restores limit to 3 and the forward run starts again.
                if (count < limit - 1) {
                    count++;
                } else {
                    if ((size != 0)) {
                        // step back towards the first slide, then run forward again
                        count--;
                        limit = 0;
                        if (count == 0) {
                            limit = size;
                        }
                    }
                }

                sliderRecyclerView.smoothScrollToPosition(count);

                // Each run schedules the next one, so the loop continues until onDetach removes
                // the callback.
                handler.postDelayed(this, 5000);
            }
        };
        handler.postDelayed(runnable, 5000);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (handler != null) {
            // Removing the pending runnable stops the scroll chain so it no longer touches
            // sliderRecyclerView after detach.
            handler.removeCallbacks(runnable);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is released on destroy, not in onDestroyView, since the cached view and
        // adapters outlive a view recreation.
        if (presenter != null)
            presenter.destroy();
    }

}
