/*
 * Brands screen that shows manufacturers in a three-column grid and loads them page by page. Each
 * request sends the language id, currency and page index to the presenter, which answers through
 * show, setupBrands, showError and hide. A skeleton placeholder covers the first page and a
 * spinner covers later ones. A scroll listener requests the next page near the end of the list,
 * and isLoading blocks repeat requests until a non-empty page is appended.
 */
package net.lantavia.perfume.ui.brands;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ethanhua.skeleton.RecyclerViewSkeletonScreen;
import com.ethanhua.skeleton.Skeleton;
import com.github.ybq.android.spinkit.SpinKitView;

import java.util.ArrayList;
import java.util.List;

import net.lantavia.perfume.R;
import net.lantavia.perfume.data.models.Home.HomePageCategoryWithProducts;
import net.lantavia.perfume.ui.base.BaseActivity;
import net.lantavia.perfume.ui.home.adapters.HomePopularCategoryAdapter;
import net.lantavia.perfume.ui.products.ProductsActivity;
import net.lantavia.perfume.utilities.Utiles;

public class BrandsActivity extends BaseActivity implements BrandsContract.BrandsView, HomePopularCategoryAdapter.mListener {

    private BrandsContract.BrandsPresenter presenter;

    private ImageView backBtn;

    private TextView title;

    private RecyclerView brandList;

    private HomePopularCategoryAdapter brandsAdapter;

    private RecyclerViewSkeletonScreen skeltonPopularCat;

    private SpinKitView bar;

    private GridLayoutManager mLayoutManager;
    /**
     * Zero-based page index; the scroll listener advances it before each further request.
     */
    private int index = 0;
    /**
     * Set when a further page is requested and cleared only when a non-empty page is appended, so
     * an empty page or an error stops further paging.
     */
    private boolean isLoading = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brands);

        backBtn = findViewById(R.id.back_btn);
        title = findViewById(R.id.title);
        brandList = findViewById(R.id.brandsList);
        bar = findViewById(R.id._bar);
        backBtn.setOnClickListener(view -> onBackPressed());
        title.setText(R.string.brands);
        // Called with an empty list to create the adapter and layout manager, which the skeleton
        // in show and the scroll listener both need; later calls append pages.
        setupBrands(new ArrayList<>());

        presenter = new BrandsPresenterImpl(this);
        getBrands();

        brandList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                Log.v("from_Pagination", " " + BrandsActivity.this.isLoading);

                if (!BrandsActivity.this.isLoading) {
                    // For example, with 20 brands loaded, last visible position 18 exceeds 17, so
                    // page 1 is requested.
                    if (mLayoutManager.findLastVisibleItemPosition() > brandsAdapter.getItemCount() - 3) {
                        Log.v("from_Pagination", "Last Item Wow !");
                        //bottom of list!
                        index++;
                        getBrands();
                        BrandsActivity.this.isLoading = true;
                    }
                }
            }
        });
    }

    private void getBrands() {
        presenter.getBrands(prefManger.getLang_id(), prefManger.getAppCurrency(), index);
    }

    @Override
    public void show() {
        if (skeltonPopularCat == null) {
            // Bound only on the first call, which comes with index 0, so the placeholder covers
            // the first page alone.
            skeltonPopularCat = Skeleton.bind(brandList)
                    .adapter(brandsAdapter)
                    .count(12)
                    .frozen(true)
                    .angle(20)
                    .color(R.color.white)
                    .shimmer(true)
                    .load(R.layout.skelton_popular_cat)
                    .duration(800)
                    .show();
        }
        bar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hide() {
        if (index == 0) {
            // Only the first page had a skeleton; later pages just hide the spinner.
            skeltonPopularCat.hide();
        }
        bar.setVisibility(View.GONE);
    }

    @Override
    public void setupBrands(List<HomePageCategoryWithProducts> brands) {
        if (brandsAdapter == null) {
            brandsAdapter = new HomePopularCategoryAdapter(this, brands, this);
            mLayoutManager = new GridLayoutManager(this, 3);
            brandList.setLayoutManager(mLayoutManager);
            brandList.setAdapter(brandsAdapter);
            brandList.setItemAnimator(new DefaultItemAnimator());
        } else {
            if (brands != null && !brands.isEmpty()) {
                brandsAdapter.addList(brands);
                isLoading = false;
            }
        }
    }

    @Override
    public void showError(String error) {
        Toast.makeText(this, error, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onCategoryClicked(HomePageCategoryWithProducts homePageCategoryWithProducts) {
        Intent productsIntent = new Intent(this, ProductsActivity.class);
        productsIntent.putExtra("id", homePageCategoryWithProducts.getId());
        productsIntent.putExtra("name", homePageCategoryWithProducts.getName());
        productsIntent.putExtra("type", "brands");
        startActivity(productsIntent);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Records this screen's name each time it starts.
        Utiles.setScreenNavigation("brands");
    }
}
