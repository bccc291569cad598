/*
 * Declares the edit profile screen's callbacks and the presenter calls behind them: loading a
 * profile by user id, saving an EditProfileRequest, and fetching countries for a language. The
 * view has a success callback that carries the server's SuccessResponse and an error callback that
 * carries a message string.
 */
package net.lantavia.perfume.ui.editProfile;

import java.util.List;

import net.lantavia.perfume.data.models.Address.CountryResponse;
import net.lantavia.perfume.data.models.Cart.SuccessResponse;
import net.lantavia.perfume.data.models.EditProfile.EditProfileRequest;
import net.lantavia.perfume.data.models.EditProfile.GetProfileResponse;
import net.lantavia.perfume.ui.base.BaseDeleget;

/**
 * Contract between the edit profile screen and its presenter.
 */
public interface EditProfile_Contract {

    interface EditProfileView {
        void showProgress();
        void hideProgress();
        void onEditSuccess(SuccessResponse success);
        void onEditError(String error);
        void onGetProfile(GetProfileResponse profileResponse);
        void setupCountries(List<CountryResponse> countryResponses);
    }

    interface EditProfilePresenter extends BaseDeleget {
        void editProfile(EditProfileRequest request);
        void getProfile(String userID);
        void getCountries(String lang_id);
    }
}
