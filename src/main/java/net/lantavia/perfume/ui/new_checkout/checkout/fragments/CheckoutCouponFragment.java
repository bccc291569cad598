/*
 * Lets the user apply and remove a coupon code through the shared CheckoutViewModel. Applying
 * sends the typed code to addCoupon. discountResponseLiveData then delivers a code and discount
 * name pair, which shows or hides the discount row and asks for a fresh cart total. The remove
 * button sends the code from the latest pair to removeCoupon.
 */
package net.lantavia.perfume.ui.new_checkout.checkout.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import net.lantavia.perfume.R;
import net.lantavia.perfume.ui.new_checkout.checkout.viewModels.CheckoutViewModel;

public class CheckoutCouponFragment extends CheckoutBaseFragment {

    private View view;
    private Button applyCouponBtn;
    private TextView couponDiscountNameTxt;
    private ImageView removeCouponBtn;
    private EditText couponTxt;
    private CheckoutViewModel viewModel;
    private RelativeLayout discount_container;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        view = inflater.inflate(R.layout.checkout_discount_view, container, false);
        viewModel = new ViewModelProvider(getActivity()).get(CheckoutViewModel.class);
        applyCouponBtn = view.findViewById(R.id.applyCouponBtn);
        couponTxt = view.findViewById(R.id.couponTxt);
        removeCouponBtn = view.findViewById(R.id.removeCouponBtn);
        couponDiscountNameTxt = view.findViewById(R.id.couponDiscountNameTxt);
        discount_container = view.findViewById(R.id.discount_container);

        // first: coupon code, second: discount name
        viewModel.discountResponseLiveData.observe(getViewLifecycleOwner(), discount -> {
            if (discount != null) {
                // A non-empty name means a discount is active. For example, code "A" with name "B"
                // shows the row, while an empty name hides it.
                addDiscount(discount.first, discount.second, !discount.second.isEmpty());
            }
        });


        applyCouponBtn.setOnClickListener(v -> {
            // An empty field shows a required error, takes focus and sends nothing. The text is
            // not trimmed, so a code made only of spaces is sent as it is.
            if (couponTxt.getText().toString().isEmpty()) {
                couponTxt.setError(getString(R.string.required));
                couponTxt.requestFocus();
            } else {
                viewModel.addCoupon(couponTxt.getText().toString());
            }
        });

        return view;
    }

    /**
     * Runs on each discount emission. It requests the cart total, clears the typed code, and
     * rebinds the remove button so that it removes the code from this emission.
     */
    public void addDiscount(String code, String name, Boolean isDiscount) {
        viewModel.getCartTotal();
        if (!isDiscount) {
            discount_container.setVisibility(View.GONE);
        } else {
            discount_container.setVisibility(View.VISIBLE);
        }
        couponDiscountNameTxt.setText(name);
        couponTxt.setText(null);
        removeCouponBtn.setOnClickListener(v -> {
            viewModel.removeCoupon(code);
        });
    }


}
