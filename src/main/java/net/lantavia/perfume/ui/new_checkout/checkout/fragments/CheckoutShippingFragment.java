/*
 * Builds the shipping section around the activity-scoped CheckoutViewModel. Each new cart response
 * rebuilds the method list, and each true on validateCheckout flags the section when no method is
 * set. A selection writes the method's name and system name into the view model, and getCartTotal
 * and getPaymentLink read them from there.
 */
package net.lantavia.perfume.ui.new_checkout.checkout.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import net.lantavia.perfume.R;
import net.lantavia.perfume.data.models.Cart.ShippingMethod;
import net.lantavia.perfume.ui.new_checkout.checkout.adapters.ShippingMethodAdapter;
import net.lantavia.perfume.ui.new_checkout.checkout.viewModels.CheckoutViewModel;

/**
 * Lists the cart's shipping methods; the chosen one goes to the shared view model and the totals
 * are asked again.
 */
public class CheckoutShippingFragment extends CheckoutBaseFragment {

    private View view;
    private RecyclerView shippingMethodsRV;
    private TextView shippingMethodsRoot;
    private CheckoutViewModel viewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        view = inflater.inflate(R.layout.checkout_shipping_view, container, false);
        shippingMethodsRoot = view.findViewById(R.id.shippingMethodsRoot);
        shippingMethodsRV = view.findViewById(R.id.shippingMethodsRV);
        viewModel = new ViewModelProvider(getActivity()).get(CheckoutViewModel.class);
        // A cart with no shipping methods leaves the previous list in place.
        viewModel.cartResponseLiveData.observe(getViewLifecycleOwner(), response -> {
            if (response != null && response.getShippingMethods() != null) {
                setupShippingRV(response.getShippingMethods());
            }
        });

        viewModel.validateCheckout.observe(getViewLifecycleOwner(), validate -> {
            if (validate != null && validate) {
                // Only shipMethodId is checked, because the selection callback always sets
                // shipSystemName together with it.
                if (viewModel.shipMethodId.isEmpty()) {
                    Toast.makeText(getActivity(), getString(R.string.select_shipping), Toast.LENGTH_LONG).show();
                    shippingMethodsRoot.setError(getString(R.string.select_shipping));
                    shippingMethodsRoot.requestFocus();
                } else {
                    shippingMethodsRoot.setError(null);
                }
            }
        });
        return view;
    }

    private void setupShippingRV(List<ShippingMethod> shippingMethods) {
        // Both fields are reset together, so a later cart can never pair a new name with an old
        // system name.
        viewModel.shipMethodId = "";
        viewModel.shipSystemName = "";
        if (getActivity() != null) {
            // The adapter reports its starting choice from the constructor.
            ShippingMethodAdapter adapter = new ShippingMethodAdapter(getActivity(), shippingMethods, shippingMethod -> {
                // The method-id field receives the method's name, and getCartTotal and
                // getPaymentLink send that name as the shipping method argument.
                viewModel.shipMethodId = shippingMethod.getName();
                viewModel.shipSystemName = shippingMethod.getSystemName();
                shippingMethodsRoot.setError(null);
                viewModel.getCartTotal();
            });
            shippingMethodsRV.setAdapter(adapter);
            shippingMethodsRV.setLayoutManager(new LinearLayoutManager(getActivity()));
        }
    }
}
