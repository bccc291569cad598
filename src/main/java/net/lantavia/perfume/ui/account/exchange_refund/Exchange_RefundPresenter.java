/*
 * Sends an exchange or refund request through the repository and relays the outcome to the view.
 * exchange_refund calls showProgress first, then on success hideProgress followed by
 * onExchangeResponse, or on failure hideProgress followed by showError with the message from
 * ThrowableHandle. destroy clears mView, and both callbacks check it, so nothing reaches a view
 * that has been torn down.
 */
package net.lantavia.perfume.ui.account.exchange_refund;

import net.lantavia.perfume.data.ThrowableHandle;
import net.lantavia.perfume.data.models.Exchange.ExchangeRequest;
import net.lantavia.perfume.ui.base.BasePresenter;

public class Exchange_RefundPresenter extends BasePresenter implements Exchange_RefundContract.Exchange_RefundPresenter
{
    private Exchange_RefundContract.Exchange_RefundView mView;

    @Override
    public void destroy() {
        mView=null;
    }

    public Exchange_RefundPresenter(Exchange_RefundContract.Exchange_RefundView mView) {
        this.mView = mView;
    }

    @Override
    public void exchange_refund(ExchangeRequest exchangeRequest) {
        if(mView!=null)
            mView.showProgress();



        getResponse(dataRepository.exchangeRefund(exchangeRequest)).subscribe(response -> {
            if(mView!=null)
            {
                mView.hideProgress();
                mView.onExchangeResponse(response);
            }
        },e->{

            if(mView!=null){
                mView.hideProgress();
                mView.showError(ThrowableHandle.getError(e));
            }

        });



    }
}
