/*
 * Lets the user pick subcategories and product types, asks the presenter for the matching
 * products, and returns them to the calling activity as a result. The category passed in the
 * "Category" extra is shown as a single expandable group. Checking its subcategories fills
 * categoryIdList and the horizontal tag row, and checking product types fills productTypeIdList.
 * Tapping the product-type label fetches the types for the chosen categories, and the presenter's
 * callback swaps which list is visible. The filter button sends both id lists to the presenter,
 * or, when no category is chosen, finishes at once with "noFilter" set to true.
 */
package net.lantavia.perfume.ui.filter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.ybq.android.spinkit.SpinKitView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import net.lantavia.perfume.R;
import net.lantavia.perfume.data.models.CategoryId;
import net.lantavia.perfume.data.models.Home.SiteMenu;
import net.lantavia.perfume.data.models.Message;
import net.lantavia.perfume.data.models.Product;
import net.lantavia.perfume.data.models.ProductTypeResponse;
import net.lantavia.perfume.data.source.PrefManger;
import net.lantavia.perfume.ui.base.BaseActivity;
import net.lantavia.perfume.ui.filter.adapters.Category_ExpandableAdpater;
import net.lantavia.perfume.ui.filter.adapters.ProductTypeAdapter;
import net.lantavia.perfume.ui.filter.adapters.TagsCatAdapter;
import net.lantavia.perfume.utilities.LocaleHelper;
import net.lantavia.perfume.utilities.Utiles;

public class FilterActivity extends BaseActivity implements
        FilterContract.FilterView,
        Category_ExpandableAdpater.OnCategoryClickListner,
        ProductTypeAdapter.OnProductTypeClickListner {

    private PrefManger prefManger;
    private FilterContract.FilterPresenter presenter;
    SpinKitView progress_bar;
    RecyclerView categoryRV;
    TextView category_tv;
    TextView product_type;
    RecyclerView tags_RV;
    RecyclerView product_typeRV;
    TagsCatAdapter adapter ;
    private Category_ExpandableAdpater category_expandableAdpater;
    SiteMenu category;

    List<SiteMenu> subCategories;

    ProductTypeAdapter productTypeAdapter;
    List<CategoryId> categoryIdList ;
    List<CategoryId> productTypeIdList;
    List<String> category_names;
    List<String> category_ids;
    List<String> productTypesIds;
    CategoryId categoryId_obj;
    CategoryId productType_obj;
    List<Message> productTypesList ;

    @Override
    protected void attachBaseContext(Context newBase)
    {
        // prefManger is created here, before onCreate, because the saved app language is needed to
        // wrap the base context with its locale; onCreate and the presenter calls then reuse this
        // same instance.
        prefManger = new PrefManger(newBase);
        super.attachBaseContext(LocaleHelper.wrap(newBase,prefManger.getAppLanguage()));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter);

        progress_bar    =   findViewById(R.id.progress_bar);
        categoryRV      =   findViewById(R.id.categoryRV);
        category_tv     =   findViewById(R.id.TV_cat_name);
        product_type    =   findViewById(R.id.product_name);
        tags_RV         =   findViewById(R.id.selectedRV);
        product_typeRV  =   findViewById(R.id.ProductTypeRV);

        // The selection lists must exist before the adapters below are built, since TagsCatAdapter
        // is handed category_names itself and later updates reuse that list.
        categoryId_obj = new CategoryId();
        productType_obj = new CategoryId();
        categoryIdList = new ArrayList<>();
        productTypeIdList = new ArrayList<>();
        category_names = new ArrayList<>();
        category_ids = new ArrayList<>();
        productTypesIds =  new ArrayList<>();


        Toolbar toolbar = findViewById(R.id.cart_toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(getResources().getDrawable(R.drawable.ic_back));

        }

        adapter = new TagsCatAdapter(this, category_names);
        tags_RV.setAdapter(adapter);
        tags_RV.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            category = (SiteMenu) bundle.getSerializable("Category");
            subCategories = new ArrayList<>();
            // The single category is wrapped in a list, and the selection callbacks treat index 0
            // as this group.
            subCategories.add(category);
            if (subCategories != null) {
                category_expandableAdpater = new Category_ExpandableAdpater(subCategories,this,this);
                category_expandableAdpater.expandAllGroup();
                categoryRV.setAdapter(category_expandableAdpater);
                categoryRV.setLayoutManager(new LinearLayoutManager(this));
            }
        }
        /**
         * create object for presenter
         */
        presenter   =   new FilterPresenterImpl(this);


        // Product types are requested only after at least one subcategory is chosen, because the
        // request is built from categoryIdList.
        product_type.setOnClickListener(v -> {
            if(categoryIdList != null && !categoryIdList.isEmpty()){
                getProductType();
            }else {
                Toast.makeText(this, getString(R.string.select_cat_str), Toast.LENGTH_LONG).show();
            }
        });

        // Switches back to the category tab; white marks the active tab and grey the inactive one,
        // the reverse of what getProductType(ProductTypeResponse) sets.
        category_tv.setOnClickListener(v -> {
            categoryRV.setVisibility(View.VISIBLE);
            product_typeRV.setVisibility(View.GONE);

            category_tv.setBackgroundColor(Color.parseColor("#FFFFFF"));
            product_type.setBackgroundColor(Color.parseColor("#D8D8D8"));
        });
    }

    void  getProductType() {
        presenter.getProductType(prefManger.getLang_id(),categoryIdList);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dropping the view reference means responses that arrive after the screen is gone are
        // ignored.
        if (presenter != null)
            presenter.destroy();
    }

    @Override
    public void onClickCategory(String catId,String catName) {
        // Three collections track one selection: category_ids and categoryIdList hold the ids, and
        // category_names feeds the tag row. A repeated id is ignored. Names are checked
        // separately, so two subcategories with the same name give only one tag.
        if ( !category_ids.contains(catId)) {
            category_ids.add(catId);
            if (!category_names.contains(catName)) {
                category_names.add(catName);
            }

            categoryId_obj = new CategoryId();
            categoryId_obj.setId(catId);
            categoryIdList.add(categoryId_obj);

            adapter.setStringList(category_names);
            adapter.notifyDataSetChanged();
            // When every subcategory in the group is chosen, for example 3 of 3, the group is
            // marked selected and its main checkbox is checked.
            if (subCategories.get(0).getSubCategories().size()==category_ids.size()){
                subCategories.get(0).setSelected(true);
                category_expandableAdpater.setMainCheckBox(true);
            }

        }

    }

    @Override
    public void removeFromCategory(String catId,String catName) {
        // Both string lists are removed from by value, so only the first equal entry goes.
        category_names.remove(catName);
        category_ids.remove(catId);
        // Only the first CategoryId with this id is removed, which is enough because
        // onClickCategory never adds the same id twice.
        for (int i =0; i<categoryIdList.size();i++){
            if (categoryIdList.get(i).getId().equals(catId)){
                categoryIdList.remove(i);
                break;
            }
        }
        adapter.setStringList(category_names);
        adapter.notifyDataSetChanged();
        // Any removal means the group is no longer fully chosen, so its main checkbox is cleared.
        subCategories.get(0).setSelected(false);
        category_expandableAdpater.setMainCheckBox(false);
        Log.d("dkdkdkdkdkkd",categoryIdList.size()+" "+category_names.size()+" "+category_ids.size());
    }

    @Override
    public void onClickProductType(String productTypeId) {
        // productTypesIds is appended without a duplicate check, and productTypeIdList is rebuilt
        // from all of its entries. For example, ids [4, 7] yield two CategoryId objects in that
        // order.
        productTypeIdList.clear();
        productTypesIds.add(productTypeId);
        for (int i=0; i<productTypesIds.size(); i++) {
            productType_obj = new CategoryId();
            productType_obj.setId(productTypesIds.get(i));
            productTypeIdList.add(productType_obj);
        }

    }

    @Override
    public void removeFromProductType(String productTypeId) {
        // Removes one occurrence from each of the two product-type lists so they stay in step.
        productTypesIds.remove(productTypeId);
        for (int i =0; i<productTypeIdList.size();i++){
            if (productTypeIdList.get(i).getId().equals(productTypeId)){
                productTypeIdList.remove(i);
                break;
            }
        }

    }

    /**
     * Only categories are required; productTypeIdList may be empty when it is sent.
     */
    public void onFilterClicked(View view) {
        Log.d("onFilterClicked",""+categoryIdList);
        if (categoryIdList != null && !categoryIdList.isEmpty()){

            presenter.getFilter( prefManger.getLang_id(),
                    prefManger.getAppCurrency(),
                    categoryIdList,
                    productTypeIdList);
        }else {
            Intent intent = new Intent();
            intent.putExtra("noFilter",true);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void filter(List<Product> productList) {
        // A null list leaves the screen open. Otherwise the products and both selections go back
        // to the caller together with "noFilter" false.
        if (productList != null){
            Intent intent = new Intent();
            intent.putExtra("noFilter",false);
            intent.putExtra("productList",(Serializable)productList);
            intent.putExtra("productTypeIds",(Serializable)productTypeIdList);
            intent.putExtra("categoryIds",(Serializable)categoryIdList);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }

    }

    @Override
    public void showProgress(boolean isShown) {
        if (isShown)
            progress_bar.setVisibility(View.VISIBLE);
        else
            progress_bar.setVisibility(View.GONE);
    }

    @Override
    public void errorMsg(String msg) {
        if (msg != null && !msg.isEmpty()){
            Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void getProductType(ProductTypeResponse productTypeResponse) {
        /**
         * show the received product types in place of the category list
         */

        if (productTypeResponse.getMessage() != null){
            productTypesList = productTypeResponse.getMessage();


            // The adapter is built on the first response only; later responses replace its list,
            // so the RecyclerView keeps the same adapter.
            if (productTypeAdapter == null){
                productTypeAdapter = new ProductTypeAdapter(this,productTypeResponse.getMessage(),this);
                product_typeRV.setAdapter(productTypeAdapter);
                product_typeRV.setLayoutManager(new LinearLayoutManager(this));
            }else {
                productTypeAdapter.setList(productTypeResponse.getMessage());
            }

            // Hides the category list and shows the product types, and the tab backgrounds are
            // swapped to match.
            categoryRV.setVisibility(View.GONE);
            product_typeRV.setVisibility(View.VISIBLE);

            product_type.setBackgroundColor(Color.parseColor("#FFFFFF"));
            category_tv.setBackgroundColor(Color.parseColor("#D8D8D8"));

        }
    }





    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow acts as back, so the activity closes without setting a result
        // here.
        if (item.getItemId() == android.R.id.home) {
            super.onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClickMainCat(int pos) {
        // The notify calls are posted so they run on a later pass of the message loop, not while
        // RecyclerView is still handling the click.
        subCategories.get(pos).setSelected(true);
        categoryRV.post(() ->  category_expandableAdpater.notifyDataSetChanged());
        tags_RV.post(() -> adapter.notifyDataSetChanged());
    }

    @Override
    public void onClickRemoveCat(int pos) {
        // Mirrors onClickMainCat, clearing the group's selected flag and refreshing both lists the
        // same deferred way.
        subCategories.get(pos).setSelected(false);
        categoryRV.post(() ->  category_expandableAdpater.notifyDataSetChanged());
        tags_RV.post(() -> adapter.notifyDataSetChanged());
    }


    @Override
    protected void onStart() {
        super.onStart();
        Utiles.setScreenNavigation("filter");
    }
}
