/*
 * Declares the brands screen's callbacks and its presenter, which asks for brands by language,
 * currency and an int index and hands them back through setupBrands.
 */
package net.lantavia.perfume.ui.brands;

import java.util.List;

import net.lantavia.perfume.data.models.Home.HomePageCategoryWithProducts;
import net.lantavia.perfume.ui.base.BaseDeleget;

/**
 * Contract between the brands screen and its presenter.
 */
public interface BrandsContract {

    interface BrandsView {
        void show();
        void hide();
        void showError(String error);
        void setupBrands(List<HomePageCategoryWithProducts> brands);
    }

    interface BrandsPresenter extends BaseDeleget {
        void getBrands(String lan, String currency, int index);
    }
}
