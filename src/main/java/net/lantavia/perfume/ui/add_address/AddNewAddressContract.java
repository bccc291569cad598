package net.lantavia.perfume.ui.add_address;

import java.util.List;

import net.lantavia.perfume.data.models.Address.AddAddressRequest;
import net.lantavia.perfume.data.models.Address.CountryResponse;
import net.lantavia.perfume.data.models.City.GetCity;
import net.lantavia.perfume.ui.account.address.EditAddress;
import net.lantavia.perfume.ui.base.BaseDeleget;

/**
 * Groups the view and presenter roles for the add / edit address screen.
 */
public interface AddNewAddressContract {

    /**
     * Every call arrives on the main thread, since the presenter's getResponse hands results over
     * there.
     */
    interface AddNewAddressView {
        void showProgress();

        void hideProgress();

        /**
         * When this comes from a failed request, hideProgress has already been called.
         */
        void showError(String error);

        void setupCountries(List<CountryResponse> countries);

        /**
         * Cities come as one GetCity object, while countries come as a list.
         */
        void setupCities(GetCity cities);

        /**
         * Called once the server has stored the new or edited address.
         */
        void onAddressSaved();
    }

    interface AddNewAddressPresenter extends BaseDeleget {
        void getCountries(String langId);

        void getCities(String langId);

        void addAddress(AddAddressRequest request);

        void editAddress(EditAddress request);
    }
}
