/*
 * Sends the forgot-password request through BasePresenter's dataRepository and hands the result to
 * the view. Progress is shown before the call and hidden in both the success and the error
 * handler. destroy clears the view, and each handler checks it first, so a late response after the
 * screen has gone does nothing.
 */
package net.lantavia.perfume.ui.forgetPassword;

import net.lantavia.perfume.data.ThrowableHandle;
import net.lantavia.perfume.ui.base.BasePresenter;

public class ForgetPasswordPresenter extends BasePresenter implements ForgetPasswordContract.ForgetPasswordPresenter {

    /**
     * Null after destroy; every use checks it first.
     */
    ForgetPasswordContract.ForgetPasswordView mView;

    @Override
    public void destroy() {
        mView = null;
    }

    public ForgetPasswordPresenter(ForgetPasswordContract.ForgetPasswordView mView) {
        this.mView = mView;
    }

    @Override
    public void forgetPassword(String email, String langID) {
        if (mView != null) {
            mView.showProgress();
        }
        // The subscription ends in exactly one of the two handlers below.
        getResponse(dataRepository.forgetPassword(email, langID))
                .subscribe(successResponse -> {
                    if (mView != null) {
                        mView.hideProgress();
                        mView.onForgetSuccess(successResponse);
                    }
                }, throwable -> {
                    if (mView != null) {
                        mView.hideProgress();
                        // ThrowableHandle turns the failure into the message string the view
                        // shows.
                        mView.onError(ThrowableHandle.getError(throwable));
                    }
                });
    }
}
