/*
 * Fetches a payment result from the data repository and hands it to the attached view. It shows
 * progress, subscribes to the stream returned by getResponse, then in either callback hides
 * progress and passes on the response or the message ThrowableHandle builds from the error.
 * destroy nulls the view, so each callback checks it and a reply arriving after teardown is
 * dropped.
 */
package net.lantavia.perfume.ui.new_checkout.pay_result;

import net.lantavia.perfume.data.ThrowableHandle;
import net.lantavia.perfume.ui.base.BasePresenter;
import net.lantavia.perfume.ui.checkout.pay_result.PayResContract;

public class PayResPresenter extends BasePresenter implements PayResContract.PayResPresenter {

    PayResContract.PayResView mView;

    @Override
    public void destroy() {
        mView = null;
    }

    public PayResPresenter(PayResContract.PayResView mView) {
        this.mView = mView;
    }


    @Override
    public void getPaymentRes(String userID, String langID, String payment_id, String payment_type, String address_id, String ord) {
        if (mView != null) mView.showProgress();
        getResponse(dataRepository.getPaymentResult(userID, langID, payment_id, payment_type, address_id, ord))
                .subscribe(payResponse -> {
                    if (mView != null) {
                        mView.hideProgress();
                        mView.onPaymentSuccess(payResponse);
                    }
                }, throwable -> {

                    if (mView != null) {
                        mView.hideProgress();
                        mView.showError(ThrowableHandle.getError(throwable));
                    }
                });
    }


}
