/*
 * Defines the contract between the home screen and its presenter. HomeEnum names the sections that
 * load on their own, HomeView receives each section's data, an error message, and the show and
 * hide calls around loading, and HomePresenter starts the loading and sends the popup dismissal.
 */
package net.lantavia.perfume.ui.home;

import java.util.List;

import net.lantavia.perfume.data.models.Home.HomePageCategoryWithProducts;
import net.lantavia.perfume.data.models.Home.HomePageSlider;
import net.lantavia.perfume.data.models.Home.SliderModel;
import net.lantavia.perfume.data.models.Product;
import net.lantavia.perfume.ui.base.BaseDeleget;

public class HomeContract {
    /**
     * The presenter passes one of these to hide() when a section's request finishes, whether it
     * succeeded or failed.
     */
    public enum HomeEnum {
        slider, newProducts, bestSeller, Categories, PopularCategories
    }


    interface HomeView {
        void setupSlider(List<HomePageSlider> homePageSlider);

        void setupFlashSale(String data);

        void setupPopUpImage(SliderModel model);

        void setupNewPoducts(List<Product> list);

        void setupBestSeller(List<Product> list);

        void setupBanners(List<HomePageSlider> homePageSlider);

        void setupBrands(List<HomePageCategoryWithProducts> brandsList);

        void setupPopular(List<HomePageCategoryWithProducts> catList);

        void setupCategoriesList(List<HomePageCategoryWithProducts> list);

        void showError(String ms);

        /**
         * Called after both success and failure, so the section's loading state never stays up
         * after its request ends.
         */
        void hide(HomeEnum homeEnum);

        /**
         * Called once at the start of getHomeData, before any request is sent.
         */
        void show();
    }

    interface HomePresenter extends BaseDeleget {
        /**
         * Arguments are langId, currencyId, userId in that order.
         */
        void getHomeData(String langId, String currencyId, String userId);


        /**
         * Tells the server not to show the popup again for this user; takes the language id
         * first.
         */
        void hidePopUp(String langId, String currencyId, String userId);
    }
}
