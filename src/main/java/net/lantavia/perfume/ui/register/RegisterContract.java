/*
 * Contract between the sign-up screen and its presenter. The presenter side adds registration and
 * the country lookup to the topic-menu presenter, which supplies the menu call used for terms. The
 * view side adds country, result and progress callbacks to the topic-menu view, through which the
 * terms content arrives.
 */
package net.lantavia.perfume.ui.register;

import java.util.List;

import net.lantavia.perfume.data.models.Address.CountryResponse;
import net.lantavia.perfume.data.models.Login.LoginResponse;
import net.lantavia.perfume.data.models.Register.RegisterRequest;
import net.lantavia.perfume.ui.base.BaseDeleget;
import net.lantavia.perfume.ui.menuTopic.TopicMenuContract;

public interface RegisterContract {

    interface RegisterPresenter extends TopicMenuContract.TopicPresenter, BaseDeleget {
        /**
         * The result comes back through onRegisterSuccess or onRegisterError.
         */
        void register(RegisterRequest registerRequest);

        /**
         * The result comes back through setupCountries; nothing is reported to the view on
         * failure.
         */
        void getCountries(String langId);


    }

    interface RegisterView extends TopicMenuContract.TopicContract {
        void setupCountries(List<CountryResponse> countryResponse);

        /**
         * The response may be null; the screen checks for null before reading it.
         */
        void onRegisterSuccess(LoginResponse response);

        void onRegisterError(String error);

        /**
         * Both registration and the country request show and hide the progress around their calls.
         */
        void showProgress();

        void hideProgress();



    }
}
