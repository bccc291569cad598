/*
 * Declares how the address screen and its presenter talk: the presenter actions that load, delete
 * and select an address, and the view callbacks that report progress, results and errors.
 * AddressFragment implements AddressView and AddressPresenter implements the presenter side.
 */
package net.lantavia.perfume.ui.account.address;

import java.util.List;

import net.lantavia.perfume.data.models.Address.AddressResponse;
import net.lantavia.perfume.data.models.Address.GetAddress;
import net.lantavia.perfume.data.models.Cart.ShippingMethod;
import net.lantavia.perfume.data.models.Cart.SuccessResponse;
import net.lantavia.perfume.data.models.SelectAddress.SelectAddress;
import net.lantavia.perfume.ui.base.BaseDeleget;

public interface AddressContract {

    /**
     * Lets a receiver be handed a chosen address together with the shipping methods that go with
     * it.
     */
    public interface mCallbacks {
        void passAddress(GetAddress getAddress, List<ShippingMethod> shippingMethodList);
    }

    /**
     * Callback methods of {@link AddressFragment}
     */
    interface AddressView {
        void showProgress();

        void hideProgress();

        void setupAddress(AddressResponse response);

        void showError(String error);

        void onDeleteSuccess(SuccessResponse message);

        void onSelectAddress(SelectAddress selectAddress);
    }

    /**
     * Action delegated by {@link AddressFragment} to {@link AddressPresenter}
     */
    interface AddressPresenter extends BaseDeleget {

        /**
         * Each action answers through AddressView: getAddress through setupAddress, deleteAddress
         * through onDeleteSuccess, selectAddress through onSelectAddress, and any failure through
         * showError.
         */
        public void getAddress(String userId, String langId);

        public void deleteAddress(String addressId, String userID);

        public void selectAddress(String addressId, String userId, String langId);


    }
}
