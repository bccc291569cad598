/*
 * Declares the forgotten password screen's progress, error and success callbacks, and its
 * presenter, which sends an email address together with a language id.
 */
package net.lantavia.perfume.ui.forgetPassword;

import net.lantavia.perfume.data.models.Cart.SuccessResponse;
import net.lantavia.perfume.ui.base.BaseDeleget;

/**
 * Contract between the forgotten password screen and its presenter.
 */
public interface ForgetPasswordContract {

    interface ForgetPasswordView {
        void showProgress();
        void hideProgress();
        void onError(String s);
        void onForgetSuccess(SuccessResponse response);
    }

    interface ForgetPasswordPresenter extends BaseDeleget {
        void forgetPassword(String email, String langID);
    }
}
