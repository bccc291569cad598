/*
 * Sends the profile screen's requests through the shared repository and reports the results to the
 * attached view. Every success and error handler checks mView first, so once destroy sets it to
 * null, any response that arrives later is dropped. Errors from all three requests reach the view
 * through onEditError.
 */
package net.lantavia.perfume.ui.editProfile;

import net.lantavia.perfume.data.ThrowableHandle;
import net.lantavia.perfume.data.models.EditProfile.EditProfileRequest;
import net.lantavia.perfume.ui.base.BasePresenter;

public class EditProfilePresenter extends BasePresenter implements EditProfile_Contract.EditProfilePresenter {

    EditProfile_Contract.EditProfileView mView;

    /**
     * The null checks in every callback below depend on this.
     */
    @Override
    public void destroy() {
        mView = null;
    }

    public EditProfilePresenter(EditProfile_Contract.EditProfileView mView) {
        this.mView = mView;
    }

    /**
     * Shows progress before the request and hides it on either outcome, then passes on the
     * response or the error text from ThrowableHandle.
     */
    @Override
    public void editProfile(EditProfileRequest request) {
        if (mView != null)
            mView.showProgress();
        getResponse(dataRepository.editProfile(request)).subscribe(response -> {
            if (mView != null) {
                mView.hideProgress();
                mView.onEditSuccess(response);
            }

        }, throwable -> {
            if (mView != null) {
                mView.hideProgress();
                mView.onEditError(ThrowableHandle.getError(throwable));
            }
        });
    }


    @Override
    public void getProfile(String userID) {
        if (mView != null)
            mView.showProgress();
        getResponse(dataRepository.getProfile(userID)).subscribe(response -> {
            if (mView != null) {
                mView.hideProgress();
                mView.onGetProfile(response);
            }

        }, throwable -> {
            if (mView != null) {
                mView.hideProgress();
                mView.onEditError(ThrowableHandle.getError(throwable));
            }
        });
    }


    /**
     * Unlike the other two requests, this one does not show progress, but it still hides progress
     * on both success and failure.
     */
    @Override
    public void getCountries(String lang_id) {
        getResponse(dataRepository.getCountries(lang_id)).subscribe(countryResponses -> {
            if (mView != null) {
                mView.hideProgress();
                mView.setupCountries(countryResponses);
            }

        }, throwable -> {
            if (mView != null) {
                mView.hideProgress();
                mView.onEditError(ThrowableHandle.getError(throwable));
            }
        });
    }
}
