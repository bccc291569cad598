/*
 * Sends each login request through dataRepository wrapped by BasePresenter.getResponse and
 * forwards the result to the view. Each call shows progress, then on either outcome hides it and
 * calls the matching success callback or onLoginError with text from ThrowableHandle.getError.
 * Every view call checks for null because destroy clears mView when the activity is destroyed.
 */
package net.lantavia.perfume.ui.login;

import net.lantavia.perfume.data.ThrowableHandle;
import net.lantavia.perfume.data.models.Login.LoginRequest;
import net.lantavia.perfume.data.models.Login.Token;
import net.lantavia.perfume.ui.base.BasePresenter;

public class LoginPresenter extends BasePresenter implements LoginContract.LoginPresenter {
     LoginContract.LoginView mView ;

    @Override
    public void destroy() {
        // Called from the activity's onDestroy; responses arriving after this find mView null and
        // are ignored.
        mView =null;
    }

    public LoginPresenter(LoginContract.LoginView mView) {

        this.mView = mView;
    }

    @Override
    public void login(LoginRequest loginRequest) {
        if(mView!=null){
            mView.showProgress();
        }
        getResponse(dataRepository.login(loginRequest)).subscribe(response -> {
            if(mView!=null){
                mView.hideProgress();
                mView.onLoginSuccess(response);
            }


        }, error -> {
            if(mView!=null){
                mView.hideProgress();
                // The same error mapping is used for all three requests, so the view shows one
                // kind of message whatever failed.
                mView. onLoginError(ThrowableHandle.getError(error));
            }
        });
    }

    @Override
    public void loginSocial(Token token) {
        if(mView!=null){
            mView.showProgress();
        }
        getResponse(dataRepository.loginSocial(token)).subscribe(response -> {
            if(mView!=null){
                mView.hideProgress();
                mView.onSocialLoginSuccess(response);
            }


        }, error -> {
            if(mView!=null){
                mView.hideProgress();
                mView. onLoginError(ThrowableHandle.getError(error));
            }
        });
    }

    @Override
    public void guest(String token) {
        if(mView!=null){
            mView.showProgress();
        }
        getResponse(dataRepository.guest(token)).subscribe(response -> {
            if(mView!=null){
                mView.hideProgress();
                mView.onGuest(response);
            }


        }, error -> {
            if(mView!=null){
                mView.hideProgress();
                mView. onLoginError(ThrowableHandle.getError(error));
            }
        });
    }
}
