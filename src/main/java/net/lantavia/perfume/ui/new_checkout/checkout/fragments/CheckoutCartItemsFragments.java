/*
 * Shows the cart's items as a vertical list. The list is rebuilt each time the shared
 * CheckoutViewModel's cart LiveData delivers a non-null cart.
 */
package net.lantavia.perfume.ui.new_checkout.checkout.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import net.lantavia.perfume.R;
import net.lantavia.perfume.data.models.Cart.CartResponse;
import net.lantavia.perfume.ui.new_checkout.checkout.adapters.CartItemsAdapter;
import net.lantavia.perfume.ui.new_checkout.checkout.viewModels.CheckoutViewModel;

public class CheckoutCartItemsFragments extends CheckoutBaseFragment {
    private View view;
    private RecyclerView itemsRV;
    private CheckoutViewModel viewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        view = inflater.inflate(R.layout.checkout_cart_view, container, false);
        itemsRV = view.findViewById(R.id.items_RV);
        viewModel = new ViewModelProvider(getActivity()).get(CheckoutViewModel.class);
        viewModel.cartResponseLiveData.observe(getViewLifecycleOwner(), response -> {
            if (response != null) {
                setupItemsRV(response);
            }
        });

        return view;
    }

    /**
     * Each new cart gets a fresh CartItemsAdapter and layout manager rather than a setList call.
     * The method does nothing when the cart has no item list or the fragment has no activity.
     */
    private void setupItemsRV(CartResponse response) {
        if (response != null && response.getCartItems() != null && getActivity() != null) {
            // The adapter holds the cart's own list, not a copy.
            CartItemsAdapter cartItemsAdapter = new CartItemsAdapter(getActivity(), response.getCartItems());
            itemsRV.setAdapter(cartItemsAdapter);
            itemsRV.setLayoutManager(new LinearLayoutManager(getActivity()));
        }
    }
}
