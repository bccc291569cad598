/*
 * Pairs the result screen's callbacks (progress, error, success with a PayResResponse) with the
 * presenter call that fetches a payment result.
 */
package net.lantavia.perfume.ui.checkout.pay_result;

import net.lantavia.perfume.data.models.PayResult.PayResResponse;
import net.lantavia.perfume.ui.base.BaseDeleget;

public class PayResContract {
    public interface PayResView{
        void showProgress();
        void hideProgress();
        void showError(String msg);
        void onPaymentSuccess(PayResResponse response);
    }

    public interface PayResPresenter extends BaseDeleget {
        /**
         * All identifiers are passed as strings exactly as the fragment received them.
         */
        void getPaymentRes(String user_id , String lang_id , String payment_id , String payment_type , String add_id , String ord );

    }
}
