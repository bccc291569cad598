/*
 * Each request follows one pattern: show progress, pass the repository call through getResponse
 * and subscribe; on success hide progress and forward the result, on failure go to onError. Every
 * callback checks mView again, since destroy can clear it while a request is still running.
 */
package net.lantavia.perfume.ui.orderDetails;

import net.lantavia.perfume.data.ThrowableHandle;
import net.lantavia.perfume.ui.base.BasePresenter;

/**
 * Loads an order (Checkout/OrderDetails), cancels it (User/CancelOrder) and asks for a new payment
 * link (Checkout/GetNewPaymentLink). Callbacks are dropped once destroy has run.
 */
public class OrderDetailsPresenter extends BasePresenter implements OrderDetailsContract.OrderDetailsPresenter {

    /**
     * Null after destroy; every use checks it first.
     */
    OrderDetailsContract.OrderDetailsView mView;

    OrderDetailsPresenter(OrderDetailsContract.OrderDetailsView view) {
        this.mView = view;
    }

    @Override
    public void getOrderDetails(String orderId, String langId, String currencyId) {
        if (mView != null)
            mView.showProgress();
        getResponse(dataRepository.orderDetails(orderId, langId, currencyId)).subscribe(response -> {
            if (mView != null) {
                mView.hideProgress();
                mView.onOrderDetails(response);
            }
        }, this::onError);
    }

    @Override
    public void cancelOrder(String orderId, String userId) {
        if (mView != null)
            mView.showProgress();
        getResponse(dataRepository.cancelOrder(orderId, userId)).subscribe(response -> {
            if (mView != null) {
                mView.hideProgress();
                // The cancel response body is not passed on; the view only learns that the cancel
                // succeeded.
                mView.onOrderCancelled();
            }
        }, this::onError);
    }

    @Override
    public void retryPayment(String orderId) {
        if (mView != null)
            mView.showProgress();
        getResponse(dataRepository.retryPayment(orderId)).subscribe(response -> {
            if (mView != null) {
                mView.hideProgress();
                mView.onPaymentLink(response);
            }
        }, this::onError);
    }

    /**
     * Shared failure path for all three requests: hides progress and shows the text
     * ThrowableHandle derives from the throwable.
     */
    private void onError(Throwable throwable) {
        if (mView != null) {
            mView.hideProgress();
            mView.showError(ThrowableHandle.getError(throwable));
        }
    }

    @Override
    public void destroy() {
        // Only clears the view; responses that still arrive find mView null and are ignored.
        mView = null;
    }
}
