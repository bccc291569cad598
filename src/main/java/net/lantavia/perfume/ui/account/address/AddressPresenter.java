/*
 * Runs the address screen's server calls and passes each outcome back to the view. Every action
 * follows one pattern: show progress, subscribe to the repository call wrapped by getResponse,
 * then hide progress and deliver either the result or an error message made by
 * ThrowableHandle.getError. destroy clears the view reference, and every callback checks for null,
 * so replies that arrive after that are dropped.
 */
package net.lantavia.perfume.ui.account.address;

import net.lantavia.perfume.data.ThrowableHandle;
import net.lantavia.perfume.ui.base.BasePresenter;

public class AddressPresenter extends BasePresenter implements AddressContract.AddressPresenter {

    /**
     * Set in the constructor and cleared by destroy, so it may be null when a reply arrives.
     */
    AddressContract.AddressView mView;

    AddressPresenter(AddressContract.AddressView view) {
        this.mView = view;
    }

    @Override
    public void destroy() {
        mView = null;
    }

    @Override
    public void getAddress(String userId, String langId) {
        if (mView != null)
            mView.showProgress();

        // Both outcomes hide progress first, so the loading state ends whether the request
        // succeeds or fails.
        getResponse(dataRepository.getAddress(userId, langId)).subscribe(addressResponse -> {
            if (mView != null) {
                mView.hideProgress();
                mView.setupAddress(addressResponse);
            }
        }, throwable -> {
            if (mView != null) {
                mView.hideProgress();
                mView.showError(ThrowableHandle.getError(throwable));
            }
        });
    }

    @Override
    public void deleteAddress(String addressId, String userId) {
        if (mView != null)
            mView.showProgress();
        getResponse(dataRepository.deleteAddress(addressId, userId)).subscribe(success -> {
            if (mView != null) {
                mView.hideProgress();
                mView.onDeleteSuccess(success);
            }
        }, throwable -> {
            if (mView != null) {
                mView.hideProgress();
                mView.showError(ThrowableHandle.getError(throwable));
            }
        });
    }

    @Override
    public void selectAddress(String addressId, String userId, String langId) {
        if (mView != null)
            mView.showProgress();
        getResponse(dataRepository.selectAddress(addressId, userId, langId)).subscribe(selectAddress -> {
            if (mView != null) {
                mView.hideProgress();
                mView.onSelectAddress(selectAddress);
            }
        }, throwable -> {
            if (mView != null) {
                mView.hideProgress();
                mView.showError(ThrowableHandle.getError(throwable));
            }
        });
    }


}
