/*
 * Presenter for the brands screen that asks the repository for one page of manufacturers and
 * reports the outcome to the view, which destroy detaches.
 */
package net.lantavia.perfume.ui.brands;

import net.lantavia.perfume.data.ThrowableHandle;
import net.lantavia.perfume.ui.base.BasePresenter;

class BrandsPresenterImpl extends BasePresenter implements BrandsContract.BrandsPresenter {

    private BrandsContract.BrandsView mView;

    public BrandsPresenterImpl(BrandsContract.BrandsView view) {
        this.mView = view;
    }

    @Override
    public void getBrands(String lan, String currency, int index) {
        mView.show();
        // Pages hold 20 brands; index selects the page.
        getResponse(dataRepository.getManufacturerAll(lan, currency, index, 20)).subscribe(
                model -> {
                    // The view may be detached by destroy before the response arrives, and the
                    // result is dropped in that case.
                    if (mView != null) {
                        mView.setupBrands(model.getPopularCategories());
                        mView.hide();
                    }
                },
                error -> {
                    if (mView != null) {
                        mView.showError(ThrowableHandle.getError(error));
                        mView.hide();
                    }
                }
        );
    }

    @Override
    public void destroy() {
        mView = null;
    }
}
