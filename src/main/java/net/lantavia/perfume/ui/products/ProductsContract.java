/*
 * Pairs a presenter that loads one page of category products for a category, type, language,
 * currency, page index and sort with a view that shows the result and a loading indicator.
 */
package net.lantavia.perfume.ui.products;

import net.lantavia.perfume.data.models.CategoryProducts;
import net.lantavia.perfume.ui.base.BaseDeleget;

public interface ProductsContract {
    interface ProductsPresenter extends BaseDeleget {
        void getProductsData(String categoryID,String type,String langId,String currValue,int pageIndex,String sortBy);
        void getSubCategory();

    }

    interface ProductsView{
        void SetupProductsRV(CategoryProducts productsList);
        void showProgress();
        void hideProgress();

    }
}
