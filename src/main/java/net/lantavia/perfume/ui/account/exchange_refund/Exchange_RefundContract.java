/*
 * The view receives progress, error and result callbacks. The presenter, which also carries
 * BaseDeleget's members, sends one ExchangeRequest, and the view has onExchangeResponse to take a
 * SuccessResponse back.
 */
package net.lantavia.perfume.ui.account.exchange_refund;

import net.lantavia.perfume.data.models.Cart.SuccessResponse;
import net.lantavia.perfume.data.models.Exchange.ExchangeRequest;
import net.lantavia.perfume.ui.base.BaseDeleget;

/**
 * Contract between the exchange and refund screen and its presenter.
 */
public interface Exchange_RefundContract {

    interface Exchange_RefundView {
        void showProgress();
        void hideProgress();
        void showError(String error);
        void onExchangeResponse(SuccessResponse response);
    }

    interface Exchange_RefundPresenter extends BaseDeleget {
        void exchange_refund(ExchangeRequest exchangeRequest);
    }
}
