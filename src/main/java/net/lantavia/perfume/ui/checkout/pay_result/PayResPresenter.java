/*
 * Fetches a payment result through the data repository and reports it to the result view. A
 * network error goes to showError instead. The view reference is cleared by destroy, and every
 * callback checks it first, so results arriving after the view is destroyed are ignored.
 */
package net.lantavia.perfume.ui.checkout.pay_result;

import net.lantavia.perfume.data.ThrowableHandle;
import net.lantavia.perfume.ui.base.BasePresenter;

public class PayResPresenter extends BasePresenter implements PayResContract.PayResPresenter {
    PayResContract.PayResView mView;
    public PayResPresenter(PayResContract.PayResView mView) {
        this.mView = mView;
    }

    @Override
    public void destroy() {
        // Every later callback checks this reference, so after destroy a pending request ends
        // without touching the UI.
        mView = null;
    }

    @Override
    public void getPaymentRes(String user_id, String lang_id, String paymentId, String paymentType, String addId,String ord ) {
        if (mView != null) {
            mView.showProgress();
        }
        // On either outcome the progress bar is hidden before the result or the error message is
        // passed on.
        getResponse(dataRepository.getPaymentResult(user_id, lang_id, paymentId, paymentType, addId ,ord )).subscribe(response -> {
            if (mView != null) {
                mView.hideProgress();
                mView.onPaymentSuccess(response);
            }
        }, throwable -> {
            if (mView != null) {
                mView.hideProgress();
                mView.showError(ThrowableHandle.getError(throwable));
            }
        });
    }
}
