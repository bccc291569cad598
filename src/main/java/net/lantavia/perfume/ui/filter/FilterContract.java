/*
 * Declares the filter screen's callbacks and its presenter, which fetches product types for a list
 * of category ids and filters products by language, currency, categories and types. Types come
 * back through the view's getProductType and the matching products through filter.
 */
package net.lantavia.perfume.ui.filter;

import java.util.List;

import net.lantavia.perfume.data.models.CategoryId;
import net.lantavia.perfume.data.models.Product;
import net.lantavia.perfume.data.models.ProductTypeResponse;
import net.lantavia.perfume.ui.base.BaseDeleget;

/**
 * Contract between the filter screen and its presenter.
 */
public interface FilterContract {

    interface FilterView {
        void showProgress(boolean isShown);
        void errorMsg(String msg);
        void filter(List<Product> productList);
        void getProductType(ProductTypeResponse productTypeResponse);
    }

    interface FilterPresenter extends BaseDeleget {
        void getProductType(String lang, List<CategoryId> categoryId);
        void getFilter(String lang, String currencyId, List<CategoryId> categoryId, List<CategoryId> productType);
    }
}
