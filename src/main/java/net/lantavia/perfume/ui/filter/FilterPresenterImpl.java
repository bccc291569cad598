/*
 * Turns the view's selections into request objects, runs them through the repository via
 * BasePresenter's getResponse, and passes the results back to the view. Each call shows progress
 * first and hides it on success or error. Every callback checks mView, so after destroy() clears
 * it, pending responses and errors are dropped.
 */
package net.lantavia.perfume.ui.filter;

import java.util.List;

import net.lantavia.perfume.data.ThrowableHandle;
import net.lantavia.perfume.data.models.CategoryId;
import net.lantavia.perfume.data.models.FilterRequest;
import net.lantavia.perfume.data.models.ProductTypeRequest;
import net.lantavia.perfume.data.models.ProductTypeResponse;
import net.lantavia.perfume.ui.base.BasePresenter;

class FilterPresenterImpl extends BasePresenter
        implements FilterContract.FilterPresenter {

    /**
     * instance from view
     */
    private FilterContract.FilterView mView;

    public FilterPresenterImpl(FilterContract.FilterView mView) {
        this.mView = mView;
    }


    @Override
    public void getProductType(String lang,List<CategoryId> categoryId) {
        /**
         * request
         * when start loading show progress
         * subscribe used to send the data to the observer
         */

        if (mView != null)
            mView.showProgress(true);

        // The request carries the selected category ids and the language id.
        ProductTypeRequest productTypeRequest = new ProductTypeRequest();
        productTypeRequest.setCategoryId(categoryId);
        productTypeRequest.setLangId(lang);

        // On success, progress is hidden before the response is handed over. On error, the message
        // from ThrowableHandle is shown first and then progress is hidden.
        getResponse(dataRepository.productType(productTypeRequest)).subscribe(productTypeResponse -> {
            if (mView != null) {
                mView.showProgress(false);
                mView.getProductType(productTypeResponse);
            }
        }, throwable -> {
            if (mView != null) {
                mView.errorMsg(ThrowableHandle
                        .getError(throwable));
                mView.showProgress(false);
            }
        });
    }

    @Override
    public void getFilter(String lang, String currencyId, List<CategoryId> categoryId, List<CategoryId> productType) {
        if (mView != null)
            mView.showProgress(true);

        // Combines the category ids, the product-type ids, the currency and the language into one
        // filter request.
        FilterRequest filterRequest = new FilterRequest();
        filterRequest.setCategoryId(categoryId);
        filterRequest.setProductTypeId(productType);
        filterRequest.setCurrencyId(currencyId);
        filterRequest.setLangId(lang);

        // Passes the received product list to the view, which returns it as the activity result.
        getResponse(dataRepository.getFilter(filterRequest)).subscribe(productList -> {
            if (mView != null) {
                mView.showProgress(false);
                mView.filter(productList);
            }
        }, throwable -> {
            if (mView != null) {
                mView.errorMsg(ThrowableHandle
                        .getError(throwable));
                mView.showProgress(false);
            }
        });
    }

    @Override
    public void destroy() {
        mView = null;
    }

}
