/*
 * Defines the login screen's view callbacks and presenter operations: each presenter operation
 * shows progress, then reports through one success callback or onLoginError.
 */
package net.lantavia.perfume.ui.login;

import net.lantavia.perfume.data.models.Cart.SuccessResponse;
import net.lantavia.perfume.data.models.Login.LoginRequest;
import net.lantavia.perfume.data.models.Login.LoginResponse;
import net.lantavia.perfume.data.models.Login.SocailLogin;
import net.lantavia.perfume.data.models.Login.Token;
import net.lantavia.perfume.ui.base.BaseDeleget;

class LoginContract {
    interface LoginView {

        void showProgress();

        void hideProgress();

        void onLoginSuccess(LoginResponse message);

        void onSocialLoginSuccess(SocailLogin message);
        /**
         * Receives the failure of every presenter operation as a ready-to-show message.
         */
        void onLoginError(String message);
        void onGuest(SuccessResponse message);


    }

    interface LoginPresenter extends BaseDeleget {
        void login(LoginRequest loginRequest);

        void loginSocial(Token token);
        /**
         * Takes the Firebase installation token string, which may be null.
         */
        void guest(String token);
    }
}
