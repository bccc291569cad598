/*
 * Shows the outcome screen after checkout. onCreateView reads the order details from the
 * arguments. Cash payments go straight to the success view, and other payment types ask
 * PayResPresenter for the payment result. onPaymentSuccess either fills the success view and logs
 * analytics, or opens the order details activity and closes the current one. The host activity
 * must implement CheckoutContract.Callbacks, because the My orders button calls onGetOrders on it.
 */
package net.lantavia.perfume.ui.checkout.pay_result;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.github.ybq.android.spinkit.SpinKitView;
import com.google.firebase.analytics.FirebaseAnalytics;

import net.lantavia.perfume.R;
import net.lantavia.perfume.data.models.PayResult.PayResResponse;
import net.lantavia.perfume.data.models.adjust.CheckoutAdjustModel;
import net.lantavia.perfume.data.source.PrefManger;
import net.lantavia.perfume.ui.base.BaseFragment;
import net.lantavia.perfume.ui.checkout.checkoutFragment.CheckoutContract;
import net.lantavia.perfume.ui.orderDetails.OrderDetailsActivity;
import net.lantavia.perfume.utilities.Constants;
import net.lantavia.perfume.utilities.Utiles;

import org.json.JSONException;
import org.json.JSONObject;

public class PayResFragment extends BaseFragment implements PayResContract.PayResView {
    private SpinKitView progress_bar;
    private PayResContract.PayResPresenter presenter;
    private TextView payment_status, pay_address, payment_desc, shipping_method, pay_id, pay_type;
    private Button pay_btn;
    private ImageView payment_img;
    private String payment_type, payment_id, address,ord;
    private PrefManger prefManger;
    private CheckoutContract.Callbacks listener;
    private FirebaseAnalytics mFirebaseAnalytics;
    private CheckoutAdjustModel adjustModel;
    private String address_id;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast checks the host activity once at attach time; a host without the callbacks
        // fails with a ClassCastException carrying the host's description.
        try {
            listener = (CheckoutContract.Callbacks) getActivity();
        } catch (
                ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement OnNextClickListener");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View v = inflater.inflate(R.layout.fragment_pay_result, container, false);

        // Analytics is set up only when an activity is attached; later logging checks for null.
        if (getActivity() != null)
            mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
        payment_status = v.findViewById(R.id.order_status);
        payment_desc = v.findViewById(R.id.pay_desc);
        pay_id = v.findViewById(R.id.order_id);
        shipping_method = v.findViewById(R.id.shipping_type);
        pay_address = v.findViewById(R.id.pay_address);
        pay_type = v.findViewById(R.id.pay_type);
        payment_img = v.findViewById(R.id.pay_img);
        pay_btn = v.findViewById(R.id.BTN_orders);
        if (getActivity() != null)
            prefManger = new PrefManger(getActivity());
        progress_bar = v.findViewById(R.id._bar);

        // All values come from the arguments; without a bundle they stay null and the order id
        // shown is null.
        Bundle bundle = getArguments();
        presenter = new PayResPresenter(this);
        if (bundle != null) {
            address = bundle.getString("address");
            payment_id = bundle.getString("payment_id");
            payment_type = bundle.getString("payment_type");
            address_id=bundle.getString("address_id");
            ord=bundle.getString("ord");
            // Tracking data from the arguments is used for cash orders; for other payments it is
            // replaced by the response's data.
            adjustModel = (CheckoutAdjustModel) bundle.getSerializable("adjustModel");
        }
        // No result is shown or fetched unless both the user id and the language id are stored.
        if (prefManger.getUserID() != null && prefManger.getLang_id() != null) {
            // The check is a case-sensitive substring test, so any type containing "Cash" uses the
            // ord argument as its order id and never contacts the server.
            if (payment_type != null && payment_type.contains("Cash")) {
                setSuccessOrder(ord);
            } else
                presenter.getPaymentRes(prefManger.getUserID(), prefManger.getLang_id(), payment_id, payment_type,address_id
                        ,ord );
        }
        return v;
    }

    @Override
    public void showProgress() {
        progress_bar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        progress_bar.setVisibility(View.GONE);
    }

    /**
     * Leaves the screen unchanged; the presenter has already hidden the progress bar before
     * calling this.
     */
    @Override
    public void showError(String msg) {

    }

    @Override
    public void onPaymentSuccess(PayResResponse response) {
        Log.d("ddnndndndnnd", response.getSuccess() + "");
        // The response can arrive after the fragment is detached, and then nothing is done.
        if (isAdded()) {
            // Only a failed response whose message is exactly "DetailPage" goes to order details;
            // a failure with any other message, or any success, shows the success view.
            if (response.getSuccess() || !response.getMessage().equals("DetailPage")) {
                // Set before setSuccessOrder, because setAdjust reads this field.
                adjustModel = response.getAdjustData();

                setSuccessOrder(response.getOrderId());
                if (mFirebaseAnalytics != null) {
                    Bundle bundle = new Bundle();
                    if (response.getOrderId() != null)
                        bundle.putString(FirebaseAnalytics.Param.TRANSACTION_ID, response.getOrderId());
                    // The currency name comes from stored preferences, not from the response.
                    bundle.putString(FirebaseAnalytics.Param.CURRENCY, prefManger.getAppCurrencyNAME());
                    mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.ECOMMERCE_PURCHASE, bundle);
                }

                JSONObject eventObject = new JSONObject();
                try {
                    eventObject.put("order_id", response.getOrderId());
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            } else {
                // Opens the order details screen with the response's order id and finishes the
                // hosting activity, so back does not return to checkout.
                Intent intent = new Intent(getActivity(), OrderDetailsActivity.class);
                intent.putExtra("orderID", response.getOrderId());
                startActivity(intent);
                getActivity().finish();


            }
        }
    }

    /**
     * Fills the status views for a placed order, then sends the tracking events for orderId.
     */
    private void setSuccessOrder(String orderId) {
        payment_status.setText(getString(R.string.order_sent));
        payment_img.setImageDrawable(getResources().getDrawable(R.drawable.ic_correct));
        payment_desc.setText(getString(R.string.pay_desc));
        setdata(orderId);
        setAdjust("ohvoot",orderId);
    }

    /**
     * Does nothing when no tracking data is present. Otherwise it sends the purchase event and a
     * "Checkout Ended" event built from the order totals and product lists. It sends one more
     * event when the data marks this as the user's first order.
     */
    private void setAdjust(String event, String orderId) {
        if (adjustModel != null) {
            Constants.setAdjust(event, orderId, adjustModel.getItems(),
                    adjustModel.getTotalQuantity(), adjustModel.getTotalPrice());
            Constants.setWebEngage("Checkout Ended", orderId,
                    adjustModel.getItems(), adjustModel.getTotalQuantity(),
                    adjustModel.getPrimaryStoreTotalAmountValue(), adjustModel.getProductNames(),
                    adjustModel.getProductIds(), adjustModel.getCategoryNames());

            if (adjustModel.getFirstOrder())
                Constants.setAdjust("9b0t1s", orderId, adjustModel.getItems(),
                        adjustModel.getTotalQuantity(), adjustModel.getTotalPrice());

        }
    }

    /**
     * Shows the payment type and address from the arguments, and the order id prefixed with " #".
     */
    private void setdata(String orderId) {
        pay_btn.setVisibility(View.VISIBLE);
        pay_type.setText(payment_type);
        pay_btn.setText(getString(R.string.my_orders));
        // Forwards to the host activity's callbacks, which were checked in onAttach.
        pay_btn.setOnClickListener(view -> listener.onGetOrders());
        pay_id.setText(getString(R.string.order_id) + " #" + orderId);
        pay_address.setText(address);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the presenter's view reference, so a response arriving later is dropped.
        if (presenter != null)
            presenter.destroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Records the screen name used for navigation tracking.
        Utiles.setScreenNavigation("checkout-result");
    }

}
