/*
 * Shows the outcome of a checkout and reports it to analytics. onCreate reads order details from
 * the intent extras, then either fills the success screen at once for cash payments or asks
 * PayResPresenter for the payment result, which calls back into onPaymentSuccess or showError. A
 * result flagged "DetailPage" sends the user straight to the order details screen; otherwise the
 * success screen is filled, tracking events are sent from the adjust model, and the orders button
 * opens the order details.
 */
package net.lantavia.perfume.ui.new_checkout.pay_result;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.github.ybq.android.spinkit.SpinKitView;
import com.google.firebase.analytics.FirebaseAnalytics;

import net.lantavia.perfume.R;
import net.lantavia.perfume.data.models.PayResult.PayResResponse;
import net.lantavia.perfume.data.models.adjust.CheckoutAdjustModel;
import net.lantavia.perfume.data.source.PrefManger;
import net.lantavia.perfume.ui.base.BaseActivity;
import net.lantavia.perfume.ui.checkout.pay_result.PayResContract;
import net.lantavia.perfume.ui.orderDetails.OrderDetailsActivity;
import net.lantavia.perfume.utilities.Constants;
import net.lantavia.perfume.utilities.Utiles;

import org.json.JSONException;
import org.json.JSONObject;

public class PayResultActivity extends BaseActivity implements PayResContract.PayResView {

    private String address;
    private TextView payment_status;
    private TextView payment_desc;
    private TextView pay_id;
    private TextView shipping_method;
    private TextView pay_address;
    private TextView pay_type;
    private ImageView payment_img;
    private Button pay_btn;
    private PrefManger prefManger;
    private String payment_id;
    private String payment_type;
    private String address_id;
    private PayResPresenter presenter;
    private SpinKitView progress_bar;
    private String ord;
    /**
     * Cart data for tracking, first taken from the extras and then replaced by the payment
     * response's adjust data; setAdjust skips all events while it is null.
     */
    private CheckoutAdjustModel adjustModel;
    private FirebaseAnalytics mFirebaseAnalytics;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_result);

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        payment_status = findViewById(R.id.order_status);
        payment_desc = findViewById(R.id.pay_desc);
        pay_id = findViewById(R.id.order_id);
        shipping_method = findViewById(R.id.shipping_type);
        pay_address = findViewById(R.id.pay_address);
        pay_type = findViewById(R.id.pay_type);
        payment_img = findViewById(R.id.pay_img);
        pay_btn = findViewById(R.id.BTN_orders);
        prefManger = new PrefManger(PayResultActivity.this);
        progress_bar = findViewById(R.id._bar);

        // Extras may be absent, in which case every id stays null and is still passed to the
        // presenter below.
        Bundle bundle = getIntent().getExtras();


        presenter = new PayResPresenter(this);

        if (bundle != null) {
            address = bundle.getString("address");
            payment_id = bundle.getString("payment_id");
            payment_type = bundle.getString("payment_type");
            address_id = bundle.getString("address_id");
            ord = bundle.getString("ord");
            adjustModel = (CheckoutAdjustModel) bundle.getSerializable("adjustModel");

        }

        // Nothing is loaded without both a user id and a language id, which leaves the screen in
        // its layout state and the progress bar untouched.
        if (prefManger.getUserID() != null && prefManger.getLang_id() != null) {
            // Cash payments skip the request: any payment type containing "Cash" marks the order
            // sent right away, using the ord extra as the order id.
            if (payment_type != null && payment_type.contains("Cash")) {
                setSuccessOrder(ord);
            } else
                presenter.getPaymentRes(prefManger.getUserID(), prefManger.getLang_id(), payment_id, payment_type, address_id, ord);
        }

        findViewById(R.id.back_btn).setOnClickListener(v -> onBackPressed());

    }

    @Override
    public void showProgress() {
        progress_bar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        progress_bar.setVisibility(View.GONE);
    }

    @Override
    public void onPaymentSuccess(PayResResponse model) {
        Log.d("ddnndndndnnd", model.getSuccess() + "");
        // The response can arrive after the activity has started finishing, in which case no
        // navigation or view update is done.
        if (!isFinishing()) {
            // A failed result whose message is exactly "DetailPage" sends a failure event and
            // opens the order details; any other result, failed or not, takes the success branch.
            // The message is read only when getSuccess is false and must then be non-null.
            if (!model.getSuccess() && model.getMessage().equals("DetailPage")) {
                adjustModel = model.getAdjustData();

                String orderId = model.getOrderId();
                if (adjustModel != null) {
                    Constants.setWebEngage("Checkout Failed", orderId, adjustModel.getItems(),
                            adjustModel.getTotalQuantity(), adjustModel.getPrimaryStoreTotalAmountValue(),
                            adjustModel.getProductNames(), adjustModel.getProductIds(), adjustModel.getCategoryNames());
                }

                Intent orderIntent = new Intent(PayResultActivity.this, OrderDetailsActivity.class);
                orderIntent.putExtra("orderID", orderId);
                startActivity(orderIntent);
                // Finishing removes this screen, so going back from the details does not return to
                // the result.
                finish();

            } else {
                // Set before setSuccessOrder because setAdjust inside it reads adjustModel.
                adjustModel = model.getAdjustData();
                setSuccessOrder(model.getOrderId());
                if (mFirebaseAnalytics != null) {
                    Bundle bundle = new Bundle();
                    if (model.getOrderId() != null)
                        bundle.putString(FirebaseAnalytics.Param.TRANSACTION_ID, model.getOrderId());
                    bundle.putString(FirebaseAnalytics.Param.CURRENCY, prefManger.getAppCurrencyNAME());
                    mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.ECOMMERCE_PURCHASE, bundle);
                }
                JSONObject object = new JSONObject();
                try {
                    object.put("order_id", model.getOrderId());
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }

    }

    /**
     * Fills the success texts and icon, then the order details, then sends the tracking events for
     * the given order id.
     */
    private void setSuccessOrder(String orderId) {
        payment_status.setText(getString(R.string.order_sent));
        payment_img.setImageDrawable(getResources().getDrawable(R.drawable.ic_correct));
        payment_desc.setText(getString(R.string.pay_desc));
        setdata(orderId);
        setAdjust("ohvoot", orderId);
    }

    /**
     * Sends an event with the given token and a "Checkout Ended" event, plus a second event for a
     * first order; does nothing when adjustModel is null, as for a cash order started without an
     * adjustModel extra.
     */
    private void setAdjust(String token, String orderId) {
        if (adjustModel != null) {
            Constants.setAdjust(token, orderId, adjustModel.getItems(), adjustModel.getTotalQuantity(), adjustModel.getTotalPrice());
            Constants.setWebEngage("Checkout Ended", orderId, adjustModel.getItems(),
                    adjustModel.getTotalQuantity(), adjustModel.getPrimaryStoreTotalAmountValue(), adjustModel.getProductNames(), adjustModel.getProductIds(), adjustModel.getCategoryNames());
            if (adjustModel.getFirstOrder())
                Constants.setAdjust("9b0t1s", orderId, adjustModel.getItems(),
                        adjustModel.getTotalQuantity(), adjustModel.getTotalPrice()); //first_oder
        }


    }

    /**
     * Shows the orders button, wired to open the details of orderId and close this screen, and
     * writes payment type, order id and address into their views.
     */
    private void setdata(String orderId) {
        pay_btn.setVisibility(View.VISIBLE);
        pay_type.setText(payment_type);

        pay_btn.setText(getString(R.string.my_orders));
        pay_btn.setOnClickListener(view -> {
            Intent intent = new Intent(PayResultActivity.this, OrderDetailsActivity.class);
            intent.putExtra("orderID", orderId);
            startActivity(intent);
            finish();
        });
        // For order id 1234 this shows the order_id string followed by " #1234".
        pay_id.setText(getString(R.string.order_id) + " #" + orderId);
        pay_address.setText(address);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the presenter's view stops a late payment callback from touching this destroyed
        // activity.
        if (presenter != null) presenter.destroy();
    }


    @Override
    public void onStart() {
        super.onStart();
        Utiles.setScreenNavigation("checkout-result");
    }


    @Override
    public void showError(String error) {
        Toast.makeText(this, error, Toast.LENGTH_LONG).show();
    }
}
