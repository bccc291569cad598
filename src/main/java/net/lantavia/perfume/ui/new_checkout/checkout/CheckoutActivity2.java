/*
 * Runs the checkout screen. It adds five section fragments (address, cart items, coupon, shipping,
 * payment) and reflects CheckoutViewModel's LiveData in the totals panel, spinner and error
 * toasts. Pressing pay first checks that a shipping method, payment type and address are chosen.
 * If so, it logs checkout events and asks the model for a payment link. The reply either opens the
 * payment web page or goes straight to the pay-result screen, and both paths finish this activity.
 * Arriving back from the payment page with an order id sends that id through payBack before the
 * cart is loaded.
 */
package net.lantavia.perfume.ui.new_checkout.checkout;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.facebook.appevents.AppEventsLogger;
import com.github.ybq.android.spinkit.SpinKitView;

import java.util.ArrayList;
import java.util.List;

import net.lantavia.perfume.R;
import net.lantavia.perfume.data.models.Cart.CartItem;
import net.lantavia.perfume.data.models.Cart.CartResponse;
import net.lantavia.perfume.data.models.Cart.CartTotalModel;
import net.lantavia.perfume.data.models.Cart.SuccessResponse_V2;
import net.lantavia.perfume.data.models.adjust.CheckoutAdjustModel;
import net.lantavia.perfume.data.source.PrefManger;
import net.lantavia.perfume.ui.base.BaseActivity;
import net.lantavia.perfume.ui.menuTopic.FragmentDialog;
import net.lantavia.perfume.ui.new_checkout.PaymentWebViewActivity;
import net.lantavia.perfume.ui.new_checkout.checkout.fragments.CheckoutAddressFragment;
import net.lantavia.perfume.ui.new_checkout.checkout.fragments.CheckoutCartItemsFragments;
import net.lantavia.perfume.ui.new_checkout.checkout.fragments.CheckoutCouponFragment;
import net.lantavia.perfume.ui.new_checkout.checkout.fragments.CheckoutPaymentFragment;
import net.lantavia.perfume.ui.new_checkout.checkout.fragments.CheckoutShippingFragment;
import net.lantavia.perfume.ui.new_checkout.checkout.viewModels.CheckoutViewModel;
import net.lantavia.perfume.ui.new_checkout.pay_result.PayResultActivity;
import net.lantavia.perfume.utilities.Constants;

public class CheckoutActivity2 extends BaseActivity {

    private CheckoutViewModel viewModel;
    private TextView total_TV, subTotal, delivery_cost, discount_cost, termsConditionBtn, vatTxt, checkOutPointsAmountTxt, paymentVatTxt;
    private LinearLayout vatContainer, pointsContainer, paymentVatContainer;
    private SpinKitView progress;
    private Button checkout_btn;
    /**
     * Public and reused: it holds the incoming "ord" extra, is cleared to "" once that id is sent
     * to payBack, and holds the new order id before the payment page opens.
     */
    public String order_id;
    private CheckoutAdjustModel adjustModel;
    private CartResponse cartResponse;
    private int cartTotalQnt;
    /**
     * String total passed to the Adjust event; cartTotalPriceDouble is the numeric total passed to
     * the WebEngage and Facebook events.
     */
    private String cartTotalPrice;
    private Double cartTotalPriceDouble;
    /**
     * Replaced by each cart response; starts empty, so the pay button does nothing until a cart
     * with items arrives.
     */
    private List<CartItem> cartItems_ = new ArrayList<>();

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_checkout2);
        viewModel = new ViewModelProvider(this).get(CheckoutViewModel.class);
        prefManger = new PrefManger(this);
        // The model gets the preferences before any cart or payback request is made.
        viewModel.setPrefManger(prefManger);
        total_TV = findViewById(R.id.total_TV);
        subTotal = findViewById(R.id.subtotal);
        delivery_cost = findViewById(R.id.delivery_cost);
        discount_cost = findViewById(R.id.discount_cost);
        progress = findViewById(R.id.progress_bar);
        checkout_btn = findViewById(R.id.BTN_pay);
        termsConditionBtn = findViewById(R.id.terms_conditionBtn);
        vatTxt = findViewById(R.id.vatTxt);
        paymentVatTxt = findViewById(R.id.paymentVatTxt);
        paymentVatContainer = findViewById(R.id.paymentVatContainer);
        vatContainer = findViewById(R.id.vatContainer);
        checkOutPointsAmountTxt = findViewById(R.id.checkOutPointsAmountTxt);
        pointsContainer = findViewById(R.id.pointsContainer);

        findViewById(R.id.back_btn).setOnClickListener(view -> onBackPressed());
        // Removes fragments the FragmentManager restored after recreation, so the five added below
        // are not doubled.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            getSupportFragmentManager().beginTransaction().remove(fragment).commit();
        }
        // Each addFragment call commits its own transaction into fragment_container in this order.
        // Commits run asynchronously, after onCreate continues.
        addFragment(new CheckoutAddressFragment());
        addFragment(new CheckoutCartItemsFragments());
        addFragment(new CheckoutCouponFragment());
        addFragment(new CheckoutShippingFragment());
        addFragment(new CheckoutPaymentFragment());

        // An "ord" extra means the user came back from the payment page; the order is returned
        // through payBack, and the cart is reloaded only if that succeeds. Otherwise the screen
        // finishes. A recreated screen (savedInstanceState set) has already sent it.
        order_id = getIntent().getStringExtra("ord");
        if (savedInstanceState == null && order_id != null && !order_id.isEmpty()) {
            viewModel.payBack(order_id);
            order_id = "";
        } else
            getCart();
        // true from payBack reloads the cart, false closes the screen, and null is ignored.
        viewModel.payBackLiveData.observe(this, aBoolean -> {
            if (aBoolean != null)
                if (aBoolean)
                    getCart();
                else
                    finish();
        });
        termsConditionBtn.setOnClickListener(view -> {
            // Opens the terms dialog with the body of the menu message the model returns; a null
            // message shows nothing.
            viewModel.getMenuList().observe(this, menuMessage -> {
                if (menuMessage != null)
                    showTermsDialog(menuMessage.getBody());
            });
        });
        viewModel.loading.observe(this, aBoolean -> {
            if (aBoolean != null)
                progress.setVisibility(aBoolean ? View.VISIBLE : View.GONE);
        });
        viewModel.errorMsg.observe(this, msg -> {
            // Null or empty messages show no toast.
            if (msg != null && !msg.isEmpty())
                Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        });
        viewModel.totalResponseLiveData.observe(this, total -> {
            if (total != null)
                setupCartCheckoutTotal(total);
        });
        viewModel.cartResponseLiveData.observe(this, cartResponse -> {
            if (cartResponse != null) {
                // Keeps the latest cart and its totals for the pay button's checks and analytics
                // events.
                cartItems_ = cartResponse.getCartItems();
                this.cartResponse = cartResponse;
                cartTotalPrice = cartResponse.getGaOrderTotalBasePriceValue();
                cartTotalPriceDouble = cartResponse.getPrimaryStoreTotalAmountValue();
                cartTotalQnt = cartResponse.getTotalQuantity();
            }
        });
        viewModel.paymentSuccessLiveData.observe(this, paymentSuccess -> {
            if (paymentSuccess != null)
                onPaymentSuccess(paymentSuccess);
        });
        checkout_btn.setOnClickListener(view -> {
            // If any of the three selections is still "", it posts true to validateCheckout
            // instead of paying.
            if (viewModel.shipMethodId.equals("") || viewModel.paymentType.equals("") || viewModel.shippingAddressId.equals(""))
                validateCheckout();
            else if (cartResponse != null && cartItems_ != null && !cartItems_.isEmpty()) {
                // Goes ahead only with a loaded cart that has items, since the currency comes from
                // the first item.
                Constants.setAdjust("om4y2q", null, cartItems_, cartTotalQnt, cartTotalPrice);
                Constants.setWebEngage("Checkout Initiated", null, cartItems_, cartTotalQnt, cartTotalPriceDouble, cartResponse.getProductNames(), cartResponse.getProductIds(), cartResponse.getCategoryNames());
                setFaceBookEventForCheckOut(cartTotalQnt, cartItems_.get(0).getCurrency(), cartTotalPriceDouble);
                // The reply arrives through paymentSuccessLiveData and is handled in
                // onPaymentSuccess.
                viewModel.getPaymentLink();
            }
        });
    }

    private void setFaceBookEventForCheckOut(int cartTotalQnt, String currency, Double cartTotalPrice) {
        AppEventsLogger logger = AppEventsLogger.newLogger(CheckoutActivity2.this);
        Bundle params = new Bundle();
        // The "" + concatenation turns a null currency or count into text, so the bundle always
        // gets strings.
        params.putString("currency", "" + currency);
        params.putString("products_count", "" + cartTotalQnt);
        logger.logEvent("StartCheckout", cartTotalPrice, params);
    }

    private void getCart() {
        viewModel.getCart();
    }

    private void showTermsDialog(String msg) {
        FragmentDialog dialog = new FragmentDialog(this, getString(R.string.terms_and_condtions), msg);
        dialog.show();
    }

    private void validateCheckout() {
        viewModel.validateCheckout.postValue(true);
    }

    private void addFragment(Fragment fragment) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.fragment_container, fragment);
        fragmentTransaction.commit();
    }


    /**
     * Fills the totals panel from the model's preformatted strings. The VAT row shows only when
     * isDisplayTax is true. The points row shows only when redeemed points are non-zero. The
     * payment fee row shows only when a fee string is present.
     */
    void setupCartCheckoutTotal(CartTotalModel model) {
        subTotal.setText(model.getSubTotal());
        total_TV.setText(model.getOrderTotal());
        discount_cost.setText(model.getOrderTotalDiscount());
        delivery_cost.setText(model.getShipping());
        if (model.isDisplayTax()) {
            vatTxt.setText(model.getTax());
            vatContainer.setVisibility(View.VISIBLE);
        } else vatContainer.setVisibility(View.GONE);
        if (model.getRedeemedRewardPoints() != 0) {
            checkOutPointsAmountTxt.setText(model.getRedeemedRewardPointsAmount());
            pointsContainer.setVisibility(View.VISIBLE);
        } else
            pointsContainer.setVisibility(View.GONE);

        if (model.getPaymentMethodAdditionalFee() != null) {
            paymentVatTxt.setText(model.getPaymentMethodAdditionalFee());
            paymentVatContainer.setVisibility(View.VISIBLE);
        } else
            paymentVatContainer.setVisibility(View.GONE);
    }

    void onPaymentSuccess(SuccessResponse_V2 paymentSuccessData) {
        // Stored in a field because getBundle passes it to the next screen; a null value keeps any
        // earlier one.
        if (paymentSuccessData.getAdjustData() != null)
            adjustModel = paymentSuccessData.getAdjustData();
        // Example: a paymentType containing "Cash" goes straight to the result screen with
        // payment_id "Cash". Otherwise a returned URL opens the payment page with payment_id
        // "Payment". A null URL goes to the result screen as "wallet".
        if (viewModel.paymentType.contains("Cash")) {
            intentToPaymentResultActivty("Cash", paymentSuccessData.getOrderId());
        } else {
            if (paymentSuccessData.getUrl() != null)
                intentToPayment(paymentSuccessData.getUrl(), "Payment", paymentSuccessData.getOrderId());
            else
                intentToPaymentResultActivty("wallet", paymentSuccessData.getOrderId());
        }
    }

    /**
     * The extras carry the checkout selections plus payment_url. PaymentWebViewActivity hands them
     * back here on back, or on to the result screen with "ord".
     */
    void intentToPayment(String paymentUrl, String paymentId, String order_id) {
        this.order_id = order_id;
        Intent intent = new Intent(CheckoutActivity2.this, PaymentWebViewActivity.class);
        Bundle bundle = getBundle(paymentId, order_id, intent);
        bundle.putString("payment_url", paymentUrl);
        intent.putExtras(bundle);
        startActivity(intent);
        // Finishing removes checkout from the back stack; the payment page starts a fresh checkout
        // screen when the user goes back.
        finish();
    }

    private void intentToPaymentResultActivty(String paymentId, String order_id) {
        Intent intent = new Intent(CheckoutActivity2.this, PayResultActivity.class);
        intent.putExtras(getBundle(paymentId, order_id, intent));
        startActivity(intent);
        finish();
    }

    /**
     * Collects the extras both next screens read: address id and text, payment id and type, order
     * id, and the adjust data, which may be null.
     */
    private Bundle getBundle(String paymentId, String order_id, Intent intent) {
        Bundle bundle = new Bundle();
        bundle.putString("address_id", viewModel.shippingAddressId);
        bundle.putString("payment_id", paymentId);
        bundle.putString("address", viewModel.addressStr);
        bundle.putString("payment_type", viewModel.paymentType);
        bundle.putString("ord", order_id);
        bundle.putSerializable("adjustModel", adjustModel);
        return bundle;
    }


}
