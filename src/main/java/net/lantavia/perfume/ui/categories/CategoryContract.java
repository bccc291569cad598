/*
 * Declares the categories tab's callbacks and the requests that feed them: top-level categories by
 * language and currency, one page of subcategories by id, and home data. setupCategories receives
 * the menu list together with a category name.
 */
package net.lantavia.perfume.ui.categories;

import java.util.List;

import net.lantavia.perfume.data.models.Home.HomeResponse;
import net.lantavia.perfume.data.models.Home.SiteMenu;
import net.lantavia.perfume.ui.base.BaseDeleget;

/**
 * Contract between the categories tab and its presenter.
 */
public interface CategoryContract {

    interface CategoryView {
        void show();
        void hide();
        void showError(String error);
        void setupCategories(List<SiteMenu> categoriesResponse, String categoryName);
        void setupHome(HomeResponse h);
    }

    interface CategoriesPresenter extends BaseDeleget {
        void getCategoriesData(String lang, String Currency);
        void getSubCategoriesData(String id, String currency, String lang_id, int page);
        void getHomeData(String langId, String currencyId);
    }
}
