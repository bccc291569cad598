/*
 * Drives the address form by passing each repository request through the inherited getResponse and
 * subscribing, then forwarding the result or the error text to the view in mView. Saving a new or
 * an edited address shows progress first, and on success hides it and reports onAddressSaved.
 * Loading countries or cities shows no progress. Each callback, including onError, tests mView
 * first, and that test is what makes destroy stop late answers.
 */
package net.lantavia.perfume.ui.add_address;

import net.lantavia.perfume.data.ThrowableHandle;
import net.lantavia.perfume.data.models.Address.AddAddressRequest;
import net.lantavia.perfume.ui.account.address.EditAddress;
import net.lantavia.perfume.ui.base.BasePresenter;

/**
 * Loads countries (User/GetCountry) and cities (User/GetCity) and saves an address through
 * Checkout/AddNewAddress or Checkout/EditAddress. Callbacks are dropped once destroy has run.
 */
public class AddNewAddressPresenter extends BasePresenter implements AddNewAddressContract.AddNewAddressPresenter {

    AddNewAddressContract.AddNewAddressView mView;

    AddNewAddressPresenter(AddNewAddressContract.AddNewAddressView view) {
        this.mView = view;
    }

    @Override
    public void getCountries(String langId) {
        getResponse(dataRepository.getCountries(langId)).subscribe(countries -> {
            if (mView != null)
                mView.setupCountries(countries);
        }, this::onError);
    }

    @Override
    public void getCities(String langId) {
        getResponse(dataRepository.getCity(langId)).subscribe(cities -> {
            if (mView != null)
                mView.setupCities(cities);
        }, this::onError);
    }

    @Override
    public void addAddress(AddAddressRequest request) {
        if (mView != null)
            mView.showProgress();
        getResponse(dataRepository.AddNewAddress(request)).subscribe(response -> {
            if (mView != null) {
                mView.hideProgress();
                mView.onAddressSaved();
            }
        }, this::onError);
    }

    @Override
    public void editAddress(EditAddress request) {
        if (mView != null)
            mView.showProgress();
        getResponse(dataRepository.editAddress(request)).subscribe(response -> {
            if (mView != null) {
                mView.hideProgress();
                mView.onAddressSaved();
            }
        }, this::onError);
    }

    /**
     * All four requests share this failure path, so hideProgress is also called for the country
     * and city loads, which never showed progress.
     */
    private void onError(Throwable throwable) {
        if (mView != null) {
            mView.hideProgress();
            mView.showError(ThrowableHandle.getError(throwable));
        }
    }

    @Override
    public void destroy() {
        mView = null;
    }
}
