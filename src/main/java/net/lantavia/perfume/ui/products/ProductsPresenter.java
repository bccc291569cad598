/*
 * Loads one page of products for a category, brand or vendor and hands them to the products view.
 * The view gets showProgress before the request and hideProgress after success or failure.
 * Failures only hide the progress and show no message. destroy clears the view reference, so a
 * response that arrives later is dropped by the null checks in the callbacks.
 */
package net.lantavia.perfume.ui.products;

import net.lantavia.perfume.ui.base.BasePresenter;

public class ProductsPresenter extends BasePresenter implements ProductsContract.ProductsPresenter {

    ProductsContract.ProductsView mView;

    public ProductsPresenter(ProductsContract.ProductsView view) {
        this.mView = view;

    }

    @Override
    public void getSubCategory() {

    }

    @Override
    public void getProductsData(String id, String type, String langId, String currencyId, int pageNum, String sortBy) {
        if (mView != null) {
            mView.showProgress();
        }
        String category = null;
        String brands = null;
        String vendors = null;

        // A null type means the id is a category; other unknown types send no filter.
        if (type != null) {
            if (type.equals("brands")) {
                brands = id;
            }else if(type.equals("vendors")){
                vendors=id;
            }
        } else {
            category = id;
        }

        // Exactly one filter carries the id, or none does. For example, type "vendors" with id "7"
        // sends category null, brands null and vendors "7". An unknown type like "offers" sends
        // all three as null.
        getResponse(dataRepository.getCategoryProductsWithBrandsAndVendors(category, brands,vendors, langId, currencyId, pageNum, sortBy))
                .subscribe(products -> {
                    if (mView != null) {
                        // The list is passed on before the progress is hidden, so the rows are set
                        // up while the spinner is still showing.
                        mView.SetupProductsRV(products);
                        mView.hideProgress();
                    }
                }, throwable -> {

                    if (mView != null) {
                        mView.hideProgress();
                    }
                });
    }

    @Override
    public void destroy() {
        // After this, every callback above finds mView null and does nothing, so a late response
        // cannot touch a destroyed screen.
        mView = null;
    }

}
