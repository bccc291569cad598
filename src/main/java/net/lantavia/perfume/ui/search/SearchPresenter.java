/*
 * Turns search and category-listing requests into data-repository calls and reports the outcome to
 * the attached view. The sort key, category id, subcategory ids and product type ids are held
 * between calls, so their setters must run before search or getCategoryProductsData to take
 * effect. Each request shows progress, then hides it and delivers a response or an error string.
 * After destroy, no results reach the view.
 */
package net.lantavia.perfume.ui.search;

import io.reactivex.Observable;

import net.lantavia.perfume.data.ThrowableHandle;
import net.lantavia.perfume.data.models.search.SearchResponse;
import net.lantavia.perfume.ui.base.BasePresenter;

public class SearchPresenter extends BasePresenter implements SearchContract.SearchPresenter {

    SearchContract.SearchView mView;
    private Observable<Integer> xx;
    private String sortBy_type, catId;
    private String[] subCategories, productTypeId;

    @Override
    public void destroy() {
        mView = null;
    }

    public SearchPresenter(SearchContract.SearchView mView) {

        this.mView = mView;
    }

    /**
     * A null or empty id is ignored. Otherwise the id also becomes the only subcategory filter:
     * "12" gives subCategories {"12"}.
     */
    public void setCatId(String catId) {
        if (catId != null && !catId.isEmpty()) {
            this.catId = catId;
            subCategories = new String[]{catId};
        }
    }

    public void setSortBy_type(String sortBy_type) {
        this.sortBy_type = sortBy_type;
    }

    /**
     * Null with a stored category id falls back to {catId}; any other value, including an empty
     * array, replaces the filter as given.
     */
    public void setSubCategories(String[] subCategories) {
        if (subCategories == null && catId != null && !catId.isEmpty())
            setCatId(catId);
        else
            this.subCategories = subCategories;
    }

    public void setProductTypeId(String[] productTypeId) {
        this.productTypeId = productTypeId;
    }

    @Override
    public void search(String text, int page_no, String language, String currency) {
        if (mView != null)
            mView.showProgress();

        getResponse(dataRepository.search(text, page_no, language, currency, sortBy_type, productTypeId, subCategories))
                .subscribe(respone -> {
                    if (mView != null) {
                        mView.hideProgress();
                        mView.onSearchSuccess(respone);
                    }
                }, throwable -> {
                    if (mView != null) {
                        mView.hideProgress();
                        mView.onError(ThrowableHandle.getError(throwable));
                    }
                });
    }

    @Override
    public void getCategoryProductsData(String language , String currency, int page_no) {
        if(mView != null)
            mView.showProgress();

        // The category listing sends only the category id and sort key; type and subcategory
        // filters are not applied.
        getResponse(dataRepository.getCategoryProducts(catId, language, currency, page_no, sortBy_type)
        ).subscribe(productsRespone -> {
                    if (mView != null) {
                        // The products and sorting flag are wrapped in a new SearchResponse so the
                        // view handles both request kinds through onSearchSuccess; this path
                        // carries no keyword or categories.
                        SearchResponse searchResponse = new SearchResponse();
                        if (productsRespone != null) {
                            searchResponse.getSearchMessage().setProducts(productsRespone.getProducts());
                            searchResponse.getSearchMessage().setAllowProductSorting(productsRespone.isAllowProductSorting());
                        }

                        mView.hideProgress();
                        mView.onSearchSuccess(searchResponse);
                    }
                }, throwable -> {
                    if (mView != null) {
                        mView.hideProgress();
                        mView.onError(ThrowableHandle.getError(throwable));
                    }
                });

    }
}
