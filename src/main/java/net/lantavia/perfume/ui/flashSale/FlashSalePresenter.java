/*
 * Runs the flash sale requests against dataRepository and reports back to the view. Each method
 * calls showLoading, subscribes to the request through getResponse, and on either outcome calls
 * hideLoding before passing on any result. Only addToCart also turns a failure into an error
 * message through ThrowableHandle. Every callback checks mView first, so after destroy responses
 * are dropped.
 */
package net.lantavia.perfume.ui.flashSale;

import net.lantavia.perfume.data.ThrowableHandle;
import net.lantavia.perfume.data.models.Cart.AddToCart;
import net.lantavia.perfume.ui.base.BasePresenter;

public class FlashSalePresenter extends BasePresenter implements FlashSaleContract.FlashSalePresenter {

    /**
     * Set to null by destroy; every call site checks it before use.
     */
    FlashSaleContract.FalshSaleView mView;

    @Override
    public void destroy() {
        mView = null;
    }

    public FlashSalePresenter(FlashSaleContract.FalshSaleView mView) {
        this.mView = mView;
    }

    @Override
    public void getFlashData(String flashSaleId, String langId, String currencyId) {
        if (mView != null)
            mView.showLoading();
        // Only the first element of the returned list reaches setupFlashData.
        getResponse(dataRepository.getFlashSale(flashSaleId, langId, currencyId))
                .subscribe(flashSaleResponses -> {
                    if (mView != null) {
                        mView.hideLoding();
                        mView.setupFlashData(flashSaleResponses.get(0));
                    }
                }, throwable -> {
                    if (mView != null) {
                        mView.hideLoding();
                    }
                });
    }

    @Override
    public void getOffers(String id, String lang, String curency, int index) {
        if (mView != null)
            mView.showLoading();
        // Only the product list of the response reaches the view; a failure just ends loading, and
        // getOffers is not called on the view.
        getResponse(dataRepository.getOffers(id, lang, curency, index))
                .subscribe(categoryProducts -> {
                    if (mView != null) {
                        mView.hideLoding();
                        mView.getOffers(categoryProducts.getProducts());
                    }
                }, throwable -> {
                    if (mView != null) {
                        mView.hideLoding();
                    }
                });
    }

    @Override
    public void getOffersCategory(String lang) {
        if (mView != null)
            mView.showLoading();
        getResponse(dataRepository.getOffersCategories(lang))
                .subscribe(cats -> {
                    if (mView != null) {
                        mView.hideLoding();
                        mView.getCategories(cats);
                    }
                }, throwable -> {
                    if (mView != null) {
                        mView.hideLoding();
                    }
                });
    }

    @Override
    public void addToCart(AddToCart body) {
        if (mView != null)
            mView.showLoading();

        // Failures reach the user through onError, unlike the other requests, which only end
        // loading.
        getResponse(dataRepository.addToCart(body)).subscribe(model -> {
            if (mView != null) {
                mView.hideLoding();
                mView.onAddtoCart(model);
            }
        }, throwable -> {
            if (mView != null) {
                mView.hideLoding();
                mView.onError(ThrowableHandle.getError(throwable));
            }
        });
    }

}
