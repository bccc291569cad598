/*
 * Lists shopping categories: with no arguments it loads the top-level list, and with "ID" and
 * "Name" arguments it loads that category's subcategories and switches into sub mode. onCreateView
 * builds the view, presenter and adapter once, then asks the presenter for data. The presenter
 * calls back show, setupCategories and hide, and setupCategories hands the list to the adapter.
 * Text typed in the search box filters the adapter's rows as it changes. A tapped row either opens
 * this same screen in sub mode or opens ProductsActivity, depending on the isSub flag and on
 * whether the row has subcategories.
 */
package net.lantavia.perfume.ui.categories;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.lifecycle.MutableLiveData;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.ethanhua.skeleton.RecyclerViewSkeletonScreen;
import com.ethanhua.skeleton.Skeleton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.lantavia.perfume.R;
import net.lantavia.perfume.data.models.Home.HomeResponse;
import net.lantavia.perfume.data.models.Home.SiteMenu;
import net.lantavia.perfume.data.source.PrefManger;
import net.lantavia.perfume.ui.base.BaseFragment;
import net.lantavia.perfume.ui.products.ProductsActivity;
import net.lantavia.perfume.utilities.Utiles;

public class CategoriesFragment extends BaseFragment
        implements CategoriesRecyclerAdapter.mListener, CategoryContract.CategoryView {

    /**
     * Last list received from the presenter; its size is reported with the Category Viewed event.
     */
    private List<SiteMenu> categories = new ArrayList<>();
    /**
     * Set in onCreateView when arguments are present; it decides tap behaviour, the screen name
     * reported in onStart and whether category events are sent.
     */
    private boolean isSub = false;
    private RecyclerView mRv;
    private CategoriesRecyclerAdapter homeItemRvAdapter;
    private MutableLiveData<HomeResponse> categoriesLiveData = new MutableLiveData<>();
    private CategoryContract.CategoriesPresenter presenter;
    private View mView;
    private NavController navController;
    private PrefManger prefManger;
    /**
     * Parent category id and name read from the arguments; null on the top-level list, and passed
     * on to ProductsActivity as the parent of a tapped subcategory.
     */
    private String id, name;
    private EditText searchTxt;
    private RecyclerViewSkeletonScreen skeltoncat;


    public CategoriesFragment() {
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Refreshed on every view creation; onCategoryClicked uses it to move to the subcategory
        // screen.
        navController = Navigation.findNavController(view);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Returning the cached view keeps the loaded list and adapter when the fragment comes back
        // from the back stack, so everything below, including the data request, runs once per
        // fragment instance.
        if (mView != null) return mView;
        mView = inflater.inflate(R.layout.fragment_categories, container, false);
        prefManger = new PrefManger(getActivity());
        presenter = new CategoriesPresenterImpl(this);
        mRv = mView.findViewById(R.id.home_recycler);
        searchTxt = mView.findViewById(R.id.searchTxt);
        mRv.setFocusable(false);

        searchTxt.clearFocus();
        String language = Locale.getDefault().getLanguage();

        homeItemRvAdapter = new CategoriesRecyclerAdapter(getActivity(), this);
        mRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRv.setAdapter(homeItemRvAdapter);
        ViewCompat.setNestedScrollingEnabled(mRv, false);
        mRv.setItemAnimator(new DefaultItemAnimator());
        // Arguments are put there by onCategoryClicked when a category with subcategories is
        // tapped, so their presence marks the subcategory screen.
        if (getArguments() != null) {
            id = getArguments().getString("ID");
            name = getArguments().getString("Name");
            // Only page 0 is requested.
            presenter.getSubCategoriesData(id, prefManger.getAppCurrency(), prefManger.getLang_id(),
                    0);
            isSub = true;
            setAdjust(name,id);
        } else {
            presenter.getCategoriesData(prefManger.getLang_id(), prefManger.getAppCurrency());
        }
        searchAction();
        return mView;
    }

    /**
     * Sends an Adjust event with the parent category's id and name as partner parameters, once for
     * each subcategory screen created.
     */
    private void setAdjust(String name,String id) {
        AdjustEvent adjustEvent = new AdjustEvent("YOUR_ADJUST_EVENT_TOKEN");
        adjustEvent.addPartnerParameter("Category Id", id);
        adjustEvent.addPartnerParameter("Category Name", name);
        Adjust.trackEvent(adjustEvent);
    }

    /**
     * Reports Category Viewed through Utiles with the category's id and name and the number of
     * subcategories received.
     */
    private void setWebEngage(String name, String id, int count) {
        Map<String, Object> eventData = new HashMap<>();
        eventData.put("Category Id", id);
        eventData.put("Category Name", name);
        eventData.put("Item Count", count);
        Utiles.setTrack("Category Viewed", eventData);
    }

    private void searchAction() {

        searchTxt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Filters on every keystroke using the whole text typed so far; clearing the box
                // brings back the full list.
                if (homeItemRvAdapter != null)
                    homeItemRvAdapter.filter(charSequence.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    private void setupRv(List<SiteMenu> categories) {
        // Skips the update once the fragment has no activity.
        if (getActivity() != null) {
            homeItemRvAdapter.setList(categories);
        }
    }

    @Override
    public void onCategoryClicked(SiteMenu menu) {
        // Only the top-level list opens another level; a tap in sub mode always opens products, so
        // at most two levels of this screen are stacked.
        if (!isSub && menu.getSubCategories() != null && !menu.getSubCategories().isEmpty()) {
            Bundle bundle = new Bundle();
            bundle.putString("ID", menu.getId());
            bundle.putString("Name", menu.getName());
            navController.navigate(R.id.navigate_to_subCatgories, bundle);
        } else {
            // The whole SiteMenu goes along with its id and name, and in sub mode the parent id
            // and name are added too.
            Intent intent = new Intent(getContext(), ProductsActivity.class);
            intent.putExtra("siteMenu", menu);
            intent.putExtra("id", menu.getId());
            intent.putExtra("name", menu.getName());
            intent.putExtra("isSub", isSub);
            if (isSub) {
                intent.putExtra("catParentId", id);
                intent.putExtra("catParentName", name);
            }
            startActivity(intent);
        }
    }

    @Override
    public void show() {
        // Skeleton placeholder rows take over the list until hide restores the real adapter; hide
        // uses the screen stored here, so it has to follow a show, which the presenter does by
        // calling show before each request.
        skeltoncat = Skeleton.bind(mRv)
                .adapter(homeItemRvAdapter)
                .count(4)
                .frozen(true)
                .angle(20)
                .color(R.color.white)
                .shimmer(true)
                .load(R.layout.skelton_category)
                .duration(800)
                .show();

    }

    @Override
    public void hide() {

        skeltoncat.hide();
    }

    @Override
    public void setupHome(HomeResponse h) {

    }

    @Override
    public void setupCategories(List<SiteMenu> categoriesResponse, String categoryName) {
        // The response can arrive while the fragment sits on the back stack (not added); its
        // cached view still takes the list, to be shown on return. Only a detached one skips it.
        if (getActivity() != null) {
            if (categoriesResponse != null) {
                categories = categoriesResponse;
                setupRv(categoriesResponse);
                if (isSub){
                    // For subcategories the name comes from the response; for example, three
                    // subcategories are reported as Item Count 3.
                    setWebEngage(categoryName, id, categories.size());
                }

            }
        }
    }

    @Override
    public void showError(String error) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The view is cached for the fragment's whole life (see onCreateView), so the presenter's
        // view reference is cleared only when the fragment itself is destroyed.
        if (presenter != null)
            presenter.destroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs each time the screen becomes visible, so returning from products reports the screen
        // again.
        Utiles.setScreenNavigation(isSub ? "sub-categories" : "categories");
    }
}
