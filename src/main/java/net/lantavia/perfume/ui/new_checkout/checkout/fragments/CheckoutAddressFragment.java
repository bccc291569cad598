/*
 * Shows the cart's delivery address during checkout, or an add-address prompt when there is none.
 * The chosen address id and its text are stored in the activity-scoped CheckoutViewModel. The
 * screen redraws from cartResponseLiveData. Both the add and change actions open MyAddressActivity
 * through a result launcher that reloads the cart on RESULT_OK, so a new or changed address comes
 * back through the same observer. When validateCheckout emits true, an empty address id marks the
 * address row with an error.
 */
package net.lantavia.perfume.ui.new_checkout.checkout.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.lifecycle.ViewModelProvider;

import net.lantavia.perfume.R;
import net.lantavia.perfume.data.models.Address.GetAddress;
import net.lantavia.perfume.data.models.Cart.CartResponse;
import net.lantavia.perfume.ui.account.address.MyAddressActivity;
import net.lantavia.perfume.ui.new_checkout.checkout.viewModels.CheckoutViewModel;

public class CheckoutAddressFragment extends CheckoutBaseFragment {

    private View view;
    private CheckoutViewModel viewModel;
    private Button addAddress;
    private TextView address_text, deliverAddressRoot, change_address, no_address_TV;

    /**
     * Registered in a field initializer so the launcher exists before the fragment starts, as
     * registerForActivityResult requires. Any result other than RESULT_OK leaves the cart
     * untouched.
     */
    ActivityResultLauncher<Intent> activityResultLauncher =
            registerForActivityResult(
                    new ActivityResultContracts.StartActivityForResult(),
                    result -> {
                        if (result.getResultCode() == Activity.RESULT_OK) {
                            viewModel.getCart();
                        }
                    });

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        view = inflater.inflate(R.layout.fragment_checkout_address, container, false);
        view.findViewById(R.id.checkoutAddress).setVisibility(View.VISIBLE);
        addAddress = view.findViewById(R.id.Btn_add_address);
        address_text = view.findViewById(R.id.address_TV);
        no_address_TV = view.findViewById(R.id.no_address_TV);
        deliverAddressRoot = view.findViewById(R.id.deliverAddressRoot);
        change_address = view.findViewById(R.id.change_txt);
        // Scoped to the activity, so this fragment and the other checkout fragments share one view
        // model and its LiveData.
        viewModel = new ViewModelProvider(getActivity()).get(CheckoutViewModel.class);
        viewModel.cartResponseLiveData.observe(getViewLifecycleOwner(), response -> {
            if (response != null) {
                setupAddress(response);
            }
        });

        // Only true triggers the check; false and null do nothing. A null or empty
        // shippingAddressId shows a toast, sets an error on the address row and focuses it.
        // Otherwise the error is cleared.
        viewModel.validateCheckout.observe(getViewLifecycleOwner(), validate -> {
            if (validate != null) {
                if (validate)
                    if (viewModel.shippingAddressId != null && !viewModel.shippingAddressId.isEmpty()) {
                        deliverAddressRoot.setError(null);
                    } else {
                        Toast.makeText(getActivity(), getString(R.string.select_address), Toast.LENGTH_LONG).show();
                        deliverAddressRoot.setError(getString(R.string.select_address));
                        deliverAddressRoot.requestFocus();
                    }
            }
        });

        return view;
    }

    /**
     * setupAddressAction takes 1 when the cart has a delivery address and 0 when it has none.
     */
    private void setupAddress(CartResponse response) {
        if (response.getDeliveryAddress() != null) {
            setAdress(response.getDeliveryAddress());
            setupAddressAction(1);
        } else {
            setupAddressAction(0);
        }
    }

    /**
     * Stores the id in the view model and builds the text from non-empty parts only. For example,
     * country X, city Y, block 3 and house 5 give "X, Y", then a newline, then the block label
     * with ": 3", ", " and the building label with ": 5". Street and address1 then each go on
     * their own line.
     */
    private void setAdress(GetAddress address) {
        viewModel.shippingAddressId = address.getId();
        address_text.setVisibility(View.VISIBLE);
        String addressString = address.getCountryName();
        if (address.getCity() != null && !address.getCity().isEmpty())
            addressString += ", " + address.getCity();
        if ((address.getBlock() != null && !address.getBlock().isEmpty()) ||
                (address.getHouseNo() != null && !address.getHouseNo().isEmpty()))
            addressString += "\n";

        if (address.getBlock() != null && !address.getBlock().isEmpty())
            addressString += getString(R.string.block_str) + ": " + address.getBlock();

        // The ", " separator is dropped when the house number opens the new line, which happens
        // when there was no block.
        if (address.getHouseNo() != null && !address.getHouseNo().isEmpty())
            addressString += (addressString.endsWith("\n") ? "" : ", ") + getString(R.string.bulding_str) + ": " + address.getHouseNo();
        if (address.getStreet() != null && !address.getStreet().isEmpty())
            addressString += "\n" + address.getStreet();

        if (address.getAddress1() != null && !address.getAddress1().isEmpty())
            addressString += "\n" + address.getAddress1();
        address_text.setText(addressString);
        // Keeps a copy of the shown text in the shared view model, next to shippingAddressId.
        viewModel.addressStr = addressString;
    }

    /**
     * Any value other than 0 counts as having an address. Both click listeners are set again on
     * every call, replacing the earlier ones.
     */
    private void setupAddressAction(int addressExist) {
        if (addressExist == 0) {
            addAddress.setVisibility(View.VISIBLE);
            no_address_TV.setVisibility(View.VISIBLE);
            address_text.setVisibility(View.GONE);

            change_address.setVisibility(View.GONE);
            address_text.setText("");
            // Empty strings mark "no address". The validateCheckout observer treats an empty id
            // the same as null.
            viewModel.shippingAddressId = "";
            viewModel.addressStr = "";

        } else {
            addAddress.setVisibility(View.GONE);
            no_address_TV.setVisibility(View.GONE);
            address_text.setVisibility(View.VISIBLE);
            change_address.setVisibility(View.VISIBLE);
        }
        change_address.setOnClickListener(v -> onChangeAddressClicked());
        addAddress.setOnClickListener(v -> onAddAddressClicked());
    }

    private void onAddAddressClicked() {
        Intent intent = new Intent(getContext(), MyAddressActivity.class);
        // Opens the same screen as changing the address, but with the addAddress extra set to
        // true; the change path sends no extra.
        intent.putExtra("addAddress", true);
        activityResultLauncher.launch(intent);
    }

    public void onChangeAddressClicked() {
        Intent intent = new Intent(getContext(), MyAddressActivity.class);
        activityResultLauncher.launch(intent);
    }
}
