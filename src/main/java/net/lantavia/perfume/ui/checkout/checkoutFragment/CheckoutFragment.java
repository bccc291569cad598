/*
 * Runs the checkout screen. It loads the user's addresses and cart through the presenter, shows
 * the items, the shipping options and the payment methods, and keeps a running total built from
 * subtotal, shipping fee, coupon discount and reward points. When the user pays, it asks the
 * presenter for a payment link and passes the results to the host activity through the Callbacks
 * interface. Adapter click callbacks fill the string fields shippingID, paymentType and
 * address_id, and the pay button reads them. The static order_id is set after an online payment
 * link is returned, and the next onResume uses it to call payBack before loading anything else.
 */
package net.lantavia.perfume.ui.checkout.checkoutFragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.ybq.android.spinkit.SpinKitView;
import com.google.gson.Gson;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.lantavia.perfume.R;
import net.lantavia.perfume.data.models.Address.AddressResponse;
import net.lantavia.perfume.data.models.Address.GetAddress;
import net.lantavia.perfume.data.models.Cart.CartItem;
import net.lantavia.perfume.data.models.Cart.CartResponse;
import net.lantavia.perfume.data.models.Cart.ShippingMethod;
import net.lantavia.perfume.data.models.Cart.SuccessResponse_V2;
import net.lantavia.perfume.data.models.payMethods.PaymentMethod;
import net.lantavia.perfume.data.models.payMethods.PaymentMethodsResponse;
import net.lantavia.perfume.data.source.PrefManger;
import net.lantavia.perfume.ui.account.address.MyAddressActivity;
import net.lantavia.perfume.ui.add_address.AddNewAddressActivity;
import net.lantavia.perfume.ui.base.BaseFragment;
import net.lantavia.perfume.ui.checkout.checkoutFragment.adapters.CartItemsAdapter;
import net.lantavia.perfume.ui.checkout.checkoutFragment.adapters.PaymentMethodsAdapter;
import net.lantavia.perfume.ui.checkout.checkoutFragment.adapters.ShippingMethodAdapter;
import net.lantavia.perfume.ui.login.LoginActivity;
import net.lantavia.perfume.ui.menuTopic.FragmentDialog;
import net.lantavia.perfume.utilities.Constants;
import net.lantavia.perfume.utilities.Utiles;

/**
 * Silences lint for the requireX style of calls, for whole-list adapter refreshes and for the text
 * built by concatenation in setText calls.
 */
@SuppressLint({"UseRequireInsteadOfGet", "NotifyDataSetChanged", "SetTextI18n"})
public class CheckoutFragment extends BaseFragment implements CheckoutContract.CheckoutView {
    // Holds the shipping-method list; createRadioGroup empties it and adds a new RecyclerView on
    // every cart load.
    private LinearLayout linearLayout;
    private TextView no_address_TV, address_text;
    private RelativeLayout discount_container;
    private RecyclerView payMethodsRV, itemsRV;
    private PrefManger prefManger;
    private Button checkout_btn, applyCouponBtn, addAddress;
    private CheckoutContract.Callbacks listener;
    // An empty string means nothing is chosen yet, and both the pay button and validateCheckout
    // test for it with equals(""). address_id starts as null and is only set by setAdress.
    private String address_id, paymentType = "", shippingID = "", shippingSystemName = "", currencyName = "";
    // fees keeps the numeric part of the chosen shipping fee text. cartTotalPrice is the cart's
    // base total string, used only for analytics.
    private String fees, cartTotalPrice = "";
    private GetAddress mSelectedAddress;
    // Sum of the item totals, recomputed from zero each time setupItemsRV runs.
    private double subtotal_cost;
    private SpinKitView progress;
    private TextView total_TV, subTotal, delivery_cost, discount_cost, myfatoorah,
            cash, points_have, couponDiscountNameTxt, deliverAddressRoot, shippingMethodsRoot, paymentRoot, change_address, point_balance;
    private List<CartItem> cartItems_;
    private ImageView removeCouponBtn;
    private EditText couponTxt;

    // discountValue is set by addDiscount and shipingValue by a shipping-method click, and
    // setTotal reads both.
    private double discountValue = 0.0;
    private double shipingValue = 0.0;
    // Created in onCreateView, so every method that formats money needs the view to exist first.
    private DecimalFormat df;
    private CheckoutContract.CheckoutPresenter presenter;
    private NestedScrollView scrollView;
    // Becomes true once the user picks an address on MyAddressActivity, after which setupAddress
    // no longer replaces the shown address on reload.
    private boolean isAddressSelected;
    private TextView pointsApplyBtn, pointsRemoveBtn, pointsAmountTxt, checkOutPointsAmountTxt;
    private List<ShippingMethod> shippingMethods;
    private EditText amountOfPointsEditText;
    private Context mContext;
    private CartResponse cartResponse;
    private TextView termsConditionBtn;
    private LinearLayout pointsContainer, pointBalanceContainer;
    // These cart totals are copied from each CartResponse and reported to the analytics helpers
    // when checkout starts.
    private int cartTotalQnt = 0;
    private Double cartTotalPriceDouble = 0.0;
    // usePoints and myPoints are sent with the payment-link request; pointsValue is the money
    // value of the points and is subtracted in setTotal.
    private Boolean usePoints = false;
    private int myPoints;
    private double pointsValue = 0;
    // Static, so it outlives this fragment instance. It is set when an online payment returns a
    // URL and is cleared by OnPayBackSuccess.
    public static String order_id;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.mContext = context;
        try {
            listener = (CheckoutContract.Callbacks) getActivity();
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement OnNextClickListener");
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_checkout, container, false);

        // US symbols force '.' as the decimal separator, and "#.##" keeps at most two decimals
        // with no trailing zeros, so 3.456 becomes "3.46" and 10.0 becomes "10".
        df = new DecimalFormat("#.##", new DecimalFormatSymbols(Locale.US));
        addAddress = view.findViewById(R.id.Btn_add_address);
        termsConditionBtn = view.findViewById(R.id.terms_conditionBtn);
        address_text = view.findViewById(R.id.address_TV);
        linearLayout = view.findViewById(R.id.delviery_root);
        pointsContainer = view.findViewById(R.id.walletBtn);
        pointBalanceContainer = view.findViewById(R.id.PointBalanceContainer);
        point_balance = view.findViewById(R.id.point_balance);
        change_address = view.findViewById(R.id.change_txt);
        discount_cost = view.findViewById(R.id.discount_cost);
        no_address_TV = view.findViewById(R.id.no_address_TV);
        itemsRV = view.findViewById(R.id.items_RV);
        total_TV = view.findViewById(R.id.total_TV);
        subTotal = view.findViewById(R.id.subtotal);
        delivery_cost = view.findViewById(R.id.delivery_cost);
        payMethodsRV = view.findViewById(R.id.paymentMethodRV);
        progress = view.findViewById(R.id.progress_bar);
        checkout_btn = view.findViewById(R.id.BTN_pay);
        points_have = view.findViewById(R.id.points_have);
        applyCouponBtn = view.findViewById(R.id.applyCouponBtn);
        couponTxt = view.findViewById(R.id.couponTxt);
        removeCouponBtn = view.findViewById(R.id.removeCouponBtn);
        couponDiscountNameTxt = view.findViewById(R.id.couponDiscountNameTxt);
        discount_container = view.findViewById(R.id.discount_container);
        deliverAddressRoot = view.findViewById(R.id.deliverAddressRoot);
        shippingMethodsRoot = view.findViewById(R.id.shippingMethodsRoot);
        paymentRoot = view.findViewById(R.id.paymentRoot);
        scrollView = view.findViewById(R.id.scrollView);
        pointsApplyBtn = view.findViewById(R.id.pointsApplyBtn);
        pointsRemoveBtn = view.findViewById(R.id.pointsRemoveBtn);
        pointsAmountTxt = view.findViewById(R.id.pointsAmountTxt);
        checkOutPointsAmountTxt = view.findViewById(R.id.checkOutPointsAmountTxt);
        amountOfPointsEditText = view.findViewById(R.id.amountOfPointsEditText);

        shippingMethods = new ArrayList<>();


        prefManger = new PrefManger(getActivity());
        presenter = new CheckoutPresenter(this);

        // The title view belongs to the activity's layout, not this fragment's, so it may be
        // absent; that is why it is checked for null below.
        TextView title = getActivity().findViewById(R.id.checkout_title);

        termsConditionBtn.setOnClickListener(v -> {
            // Asks for a content entry by a fixed id. The reply reaches getMenuSuccess, which
            // shows it in the terms dialog.
            presenter.getMenuInfo(prefManger.getLang_id(), "5eaefd1fd2e46133d4ab8656");
        });

        applyCouponBtn.setOnClickListener(v -> {
            // An empty coupon field only shows a required error and takes focus; no request is
            // sent.
            if (couponTxt.getText().toString().isEmpty()) {
                couponTxt.setError(getString(R.string.required));
                couponTxt.requestFocus();
            } else {
                presenter.addCoupon(couponTxt.getText().toString(), prefManger.getUserID(), prefManger.getLang_id(), prefManger.getAppCurrency());
            }
        });

        if (title != null) {
            title.setText(getString(R.string.checkout));
        }

        // Returning from the add-address screen triggers onResume, which reloads the addresses.
        addAddress.setOnClickListener(view1 -> startActivity(new Intent(getActivity().getApplicationContext(), AddNewAddressActivity.class)));

        checkout_btn.setOnClickListener(view1 -> {

            // Paying needs a shipping id, a payment type and non-blank address text. If any is
            // missing, validateCheckout marks the first missing one instead.
            if (!shippingID.equals("") && !paymentType.equals("") && !address_text.getText().toString().trim().equals("")) {
                // The analytics calls read cartResponse, so they depend on setupCartData having
                // run before the user taps pay.
                Constants.setAdjust("om4y2q", null, cartItems_, cartTotalQnt, cartTotalPrice);

                Constants.setWebEngage("Checkout Initiated", null, cartItems_, cartTotalQnt, cartTotalPriceDouble, cartResponse.getProductNames(),
                        cartResponse.getProductIds(), cartResponse.getCategoryNames());

                // The host gets the address text and id before the payment-link request goes out,
                // so it already has them when onPaymentSuccess reports back.
                listener.passAddress(address_text.getText().toString());
                listener.passAddressID(address_id);

                // Without a user id or language id, no payment-link request is made, even though
                // the analytics events above have already fired.
                if (prefManger.getUserID() != null && prefManger.getLang_id() != null) {
                    presenter.getPaymentLink(prefManger.getUserID(), prefManger.getLang_id(), shippingID, paymentType, address_id
                            , shippingSystemName, myPoints, usePoints);
                }
            } else {
                validateCheckout(shippingID, paymentType, address_text.getText().toString(), myPoints);
            }
        });
        return view;
    }

    private void showTermsDialog(String data) {
        FragmentDialog fragmentDialog = new FragmentDialog(getActivity(), getString(R.string.terms_and_condtions), data);
        fragmentDialog.show();

    }

    // Clears all three section errors first, then flags only the first missing item, in this
    // order: address, shipping, payment. Each flagged item gets a toast, an inline error, focus
    // and a scroll to its section.
    private void validateCheckout(String shippingID, String paymentType, String addressText, int myPoints) {
        shippingMethodsRoot.setError(null);
        paymentRoot.setError(null);
        deliverAddressRoot.setError(null);

        if (addressText.equals("")) {
            Toast.makeText(getActivity(), mContext.getResources().getString(R.string.select_address), Toast.LENGTH_LONG).show();
            deliverAddressRoot.setError(getString(R.string.select_address));
            deliverAddressRoot.requestFocus();
            scrollView.scrollTo(0, deliverAddressRoot.getTop());
        } else if (shippingID.equals("")) {
            Toast.makeText(getActivity(), mContext.getResources().getString(R.string.select_shipping), Toast.LENGTH_LONG).show();
            shippingMethodsRoot.setError(getString(R.string.select_shipping));
            shippingMethodsRoot.requestFocus();
            scrollView.scrollTo(0, shippingMethodsRoot.getTop());
        } else if (paymentType.equals("")) {
            Toast.makeText(getActivity(), mContext.getResources().getString(R.string.select_payment), Toast.LENGTH_LONG).show();
            paymentRoot.setError(getString(R.string.select_payment));
            paymentRoot.requestFocus();
            // Unlike the other two cases, this scrolls to the bottom edge of the payment section
            // rather than its top.
            scrollView.scrollTo(0, paymentRoot.getBottom());
        }
    }

    @Override
    public void onResume() {
        // Runs on first display and again whenever the user comes back from the address or payment
        // screens. Either the pending order is reconciled, or addresses and cart are fetched
        // fresh.
        super.onResume();

        if (prefManger.getUserID() != null && prefManger.getLang_id() != null) {
            // A pending order id means we are returning from an online payment
            if (CheckoutFragment.order_id != null && !CheckoutFragment.order_id.isEmpty()) {
                Log.d("TAG_order_id", "order_id: " + CheckoutFragment.order_id);
                presenter.payBack(CheckoutFragment.order_id);
            } else {
                presenter.getAddress(prefManger.getUserID(), prefManger.getLang_id());
                presenter.getCart(prefManger.getUserID(), prefManger.getLang_id(), prefManger.getAppCurrency());
            }
        }


    }

    private void setupItemsRV(CartResponse cartResponse) {
        // The reset comes before the null check, so a missing cart leaves the subtotal at 0 but
        // does not update the labels or the total.
        subtotal_cost = 0;
        CartItemsAdapter itemsAdapter;
        if (cartResponse == null || cartResponse.getCartItems() == null) {
            return;
        }
        for (int i = 0; i < cartResponse.getCartItems().size(); i++) {
            // For example, item totals of 10.5 and 4.25 give a subtotal of 14.75.
            subtotal_cost += cartResponse.getCartItems().get(i).getItemTotal();
        }
        // The currency label comes from the first item, so all items are expected to share one
        // currency; an empty list keeps the last one.
        if (!cartResponse.getCartItems().isEmpty())
            currencyName = cartResponse.getCartItems().get(0).getCurrency();

        subTotal.setText(df.format(subtotal_cost) + " " + currencyName);
        // The total is recalculated so it picks up the new subtotal along with any current
        // shipping, discount and points values.
        setTotal();

        if (getActivity() != null) {
            // A new adapter is built for each cart load; nothing is set when the fragment has no
            // activity.
            itemsAdapter = new CartItemsAdapter(getActivity(), cartResponse.getCartItems());
            itemsRV.setAdapter(itemsAdapter);
            itemsRV.setLayoutManager(new LinearLayoutManager(getActivity()));
        }
    }

    private void managePaymentSelection(TextView textView, TextView textView2, String systemName) {
        // Sets the payment type and highlights the first view while clearing the second view's
        // background.
        this.paymentType = systemName;
        textView.setBackground(getResources().getDrawable(R.drawable.black_roundedbg));
        textView2.setBackground(null);
    }

    private void createRadioGroup(List<ShippingMethod> shippingMethodList) {
        // Builds a fresh list on each call and replaces whatever linearLayout showed before. The
        // click callback is the only place that sets the shipping fields.
        if (getActivity() != null) {
            RecyclerView rv = new RecyclerView(getActivity());
            rv.setLayoutManager(new LinearLayoutManager(getActivity()));
            ShippingMethodAdapter adapter = new ShippingMethodAdapter(getActivity(), shippingMethodList, shippingMethodModel -> {
                // shippingID takes the method's name, and that name is what is later sent as the
                // shipping id in the payment-link request.
                shippingID = shippingMethodModel.getName();
                shippingSystemName = shippingMethodModel.getSystemName();
                Log.d("ndnndndndn", shippingID);
                // Keeps the text before the first space, so "2.5 KWD" gives 2.5. Fee text that
                // does not start with a number makes parseDouble throw NumberFormatException.
                fees = shippingMethodModel.getFee().split(" ")[0];
                shipingValue = Double.parseDouble(fees);
                delivery_cost.setText(shippingMethodModel.getFee());
                setTotal();
            });
            rv.setAdapter(adapter);
            linearLayout.removeAllViews();
            linearLayout.addView(rv);
        }
    }

    public void setTotal() {
        // For example, 20 + 2 - 5 - 3 gives 14. A result of 10 + 0 - 8 - 5 = -3 is shown as 0, so
        // discounts and points never make the total negative.
        double total = (subtotal_cost + shipingValue - discountValue - pointsValue);
        if (total < 0)
            total = 0.0;
        total_TV.setText(df.format(total) + " " + currencyName);
    }


    @SuppressWarnings("unused")
    private int convertDpToPixel(float dp) {
        // Converts dp to pixels using the system display density divided by the 160 dpi baseline;
        // for example, 10 dp at 480 dpi gives 30 px.
        return Math.round((dp * (Resources.getSystem().getDisplayMetrics().densityDpi / 160f)));
    }

    @Override
    public void showProgress() {
        progress.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        progress.setVisibility(View.GONE);
    }

    @Override
    public void showError(String errorMsg) {

        // Shows the presenter's message as a long toast.
        Toast.makeText(getActivity(), errorMsg, Toast.LENGTH_LONG).show();

    }

    @Override
    public void setupAddress(AddressResponse addressResponse) {
        // Payment methods are requested only when there is a user id and at least one address, so
        // without an address no payment choice is offered.
        if (prefManger.getUserID() != null && addressResponse.getAddresses() != null && !addressResponse.getAddresses().isEmpty()) {
            presenter.getPaymentMethods(prefManger.getUserID());
        }
        // A null list is treated like an empty one and shows the add-address state. An empty list
        // skips the loop and reaches the same state through size 0.
        if (addressResponse.getAddresses() == null) {
            setupAddressAction(0);
            return;
        }
        // Each address is applied in turn until the user picks one through change address, so the
        // last one in the list ends up shown.
        for (GetAddress address : addressResponse.getAddresses()) {
            if (!isAddressSelected) {
                Log.d("address_id", address.getId());
                setAdress(address);
                // For guest users, the address's email, phone and name are copied into the shared
                // LoginActivity.weUser for tracking.
                if (prefManger.getIsGuest()) {
                    LoginActivity.weUser.setEmail(address.getEmail());
                    LoginActivity.weUser.setPhoneNumber(address.getPhoneNumber());
                    LoginActivity.weUser.setFirstName("" + address.getFullName());
                }
            }
        }
        setupAddressAction(addressResponse.getAddresses().size());
    }

    private void setAdress(GetAddress mAddress) {
        // Logs the whole address as JSON for debugging.
        Log.d("ekekkekekeke", new Gson().toJson(mAddress));

        String fullAddress = "";
        // Sets the id sent with the payment request, whichever text format is chosen below.
        address_id = mAddress.getId();
        address_text.setVisibility(View.VISIBLE);
        // Falls back to country, city and address line when street, block or house number is
        // missing or empty; otherwise it shows the detailed street form. If the detailed form
        // applies but the fragment has no activity, the text is set to empty, and the pay button
        // then treats the address as missing.
        if (mAddress.getStreet() == null || mAddress.getStreet().equals("") || mAddress.getBlock() == null || mAddress.getBlock().equals("") || mAddress.getHouseNo() == null || mAddress.getHouseNo().equals("")) {
            fullAddress = mAddress.getCountryName() + "," +
                    mAddress.getCity() + "\n" +
                    mAddress.getAddress1();
        } else if (getActivity() != null) {
            fullAddress = mAddress.getCountryName() + "," + mAddress.getCity() + "\n" + mAddress.getStreet() + " , "
                    + getActivity().getString(R.string.block_str) + mAddress.getBlock() + " , " + getActivity().getString(R.string.bulding_str) + mAddress.getHouseNo();
        }
        address_text.setText(fullAddress);
    }

    private void setupAddressAction(int size) {
        // Size 0 also clears the address text, which makes the pay button's address check fail
        // until an address is added.
        if (size == 0) {
            addAddress.setVisibility(View.VISIBLE);
            no_address_TV.setVisibility(View.VISIBLE);
            address_text.setVisibility(View.GONE);
            change_address.setVisibility(View.GONE);
            address_text.setText("");
        } else {
            addAddress.setVisibility(View.GONE);
            no_address_TV.setVisibility(View.GONE);
            address_text.setVisibility(View.VISIBLE);
            change_address.setVisibility(View.VISIBLE);
        }
        // The listener is re-bound on every call; this is harmless because it always opens the
        // same screen.
        change_address.setOnClickListener(view -> onChangeAddressClicked());
    }


    @Override
    public void onPaymentSuccess(SuccessResponse_V2 successResponse) {
        if (successResponse.getAdjustData() != null) {
            listener.setAdjustModel(successResponse.getAdjustData());
        }
        if (paymentType.contains("Cash")) {
            if (getActivity() != null) {
                listener.passPaymentTYPE(paymentType);
                listener.passPaymentID(paymentType, successResponse.getOrderId());
            }
        } else {
            if (successResponse.getUrl() != null) {
                listener.passPaymentUrl(successResponse.getUrl());
                listener.passPaymentTYPE(paymentType);
                // The selections are cleared after handing off the URL, so paying again needs a
                // fresh shipping and payment choice. order_id is kept for the payBack call in
                // onResume.
                paymentType = "";
                shippingID = "";
                shippingSystemName = "";
                order_id = successResponse.getOrderId();
            } else {
                listener.passPaymentTYPE(paymentType);
                listener.passPaymentID("wallet", successResponse.getOrderId());
            }
        }

    }

    @Override
    public void setupCartData(CartResponse cartResponse) {
        // The whole response is stored because the pay button later reads product names, ids and
        // categories from it for analytics.
        cartItems_ = cartResponse.getCartItems();
        this.cartResponse = cartResponse;
        cartTotalPrice = cartResponse.getGaOrderTotalBasePriceValue();
        cartTotalPriceDouble = cartResponse.getPrimaryStoreTotalAmountValue();
        cartTotalQnt = cartResponse.getTotalQuantity();
        setupItemsRV(cartResponse);
        // An empty shipping list keeps the previous list and selection on screen.
        // getShippingMethods must not return null here, because isEmpty is called on it directly.
        if (!cartResponse.getShippingMethods().isEmpty()) {
            shippingMethods = new ArrayList<>();
            shippingMethods.clear();
            shippingMethods = cartResponse.getShippingMethods();
            createRadioGroup(shippingMethods);
        }

        // An address stored on the cart replaces whatever address is currently shown and switches
        // on the has-address state.
        if (cartResponse.getDeliveryAddress() != null) {
            setAdress(cartResponse.getDeliveryAddress());
            setupAddressAction(1);
        }

        // Shows the user's point balance followed by the value of one point in the app currency.
        points_have.setText(cartResponse.getmUserPoints() + "  " + getString(R.string.point) + " ( " + cartResponse.getmOnePointValueByCurrency() + "  " + prefManger.getAppCurrencyNAME() + "  )");
    }

    @Override
    public void showError_V2(List<String> errorMsg) {
        // Joins all messages into one toast, one per line; a null or empty list shows nothing.
        if (errorMsg != null && !errorMsg.isEmpty()) {
            StringBuilder errors = new StringBuilder();
            for (String error : errorMsg) {
                errors.append(error).append("\n");
            }
            Toast.makeText(getActivity(), errors.toString(), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void OnPayBackSuccess(boolean success) {
        // A failed reconcile leaves order_id set, so the next onResume tries payBack again instead
        // of reloading the cart.
        if (success) {
            CheckoutFragment.order_id = null;
            if (prefManger.getUserID() != null && prefManger.getLang_id() != null) {
                presenter.getAddress(prefManger.getUserID(), prefManger.getLang_id());
                presenter.getCart(prefManger.getUserID(), prefManger.getLang_id(), prefManger.getAppCurrency());
            }
        }

    }

    @Override
    public void setWebEngageForCouponCode(String couponCode, String eventName, boolean success) {
        // The discount amount is whatever discountValue holds when this is called, and it is only
        // added when the coupon succeeded.
        Map<String, Object> webEngageData = new HashMap<>();
        webEngageData.put("Coupon Code", couponCode);
        if (success) {
            webEngageData.put("Discount Amount", discountValue);
        }
        Utiles.setTrack(eventName, webEngageData);
    }


    @Override
    public void addDiscount(String discountText, double discountAmount, String couponCode, String discountId, Boolean showDiscount) {
        // The total is recalculated right away. A discount amount of 0 leaves the total as if no
        // coupon were applied.
        this.discountValue = discountAmount;
        setTotal();
        // A false flag hides the discount row. The other fields are still updated, and the remove
        // button is bound to this discount id.
        if (!showDiscount) {
            discount_container.setVisibility(View.GONE);
        } else {
            discount_container.setVisibility(View.VISIBLE);
        }
        // Clearing the field means the applied code is shown only in couponDiscountNameTxt from
        // now on.
        couponTxt.setText(null);
        discount_cost.setText(discountText);
        couponDiscountNameTxt.setText("" + couponCode);
        removeCouponBtn.setOnClickListener(view -> presenter.removeCoupon(discountId, prefManger.getUserID(), prefManger.getLang_id(), prefManger.getAppCurrency()));
    }

    @Override
    public void setupPaymentMethods(PaymentMethodsResponse paymentMethodsResponse) {

        // Nothing is shown if the fragment is detached or the response is null. Each call builds a
        // new adapter, and a click there is the only place that sets paymentType.
        if (getActivity() != null && paymentMethodsResponse != null) {
            checkpoints(paymentMethodsResponse);
            PaymentMethodsAdapter paymentMethodsAdapter = new PaymentMethodsAdapter(getActivity(), paymentMethodsResponse.getPaymentMethods(), new PaymentMethodsAdapter.IOnPaymentMenuClicked() {
                @Override
                public void onMenuClicked(PaymentMethod model) {
                    paymentType = model.getPaymentMethodSystemName();
                }
            });
            payMethodsRV.setAdapter(paymentMethodsAdapter);
            payMethodsRV.setLayoutManager(new LinearLayoutManager(getActivity()));
        }
    }

    private void checkpoints(PaymentMethodsResponse paymentMethodsResponse) {
        // When the display flag is false, the points section is left unchanged and the apply and
        // remove buttons get no listeners.
        if (paymentMethodsResponse.getDisplayRewardPoints()) {
            pointsContainer.setVisibility(View.VISIBLE);
            // The text shows the point balance and, in brackets, its money amount.
            String details = getString(R.string.my_points) + " - " + paymentMethodsResponse.getRewardPointsBalance() + "\n" + "(" + paymentMethodsResponse.getRewardPointsAmount() + ")";
            point_balance.setText(details);
            pointsApplyBtn.setOnClickListener(view -> {
                String amountPoint = amountOfPointsEditText.getText().toString().trim();
                if (amountPoint.isEmpty()) {
                    amountOfPointsEditText.setError(getString(R.string.required));
                } else {
                    // Text that is not a plain integer of up to nine digits counts as 0 and is
                    // refused below.
                    int amount = amountPoint.matches("\\d{1,9}") ? Integer.parseInt(amountPoint) : 0;

                    // With a balance of 500, "200" is sent to the presenter, while "0", "600" or
                    // "abc" shows the invalid-points error. The original trimmed text is what gets
                    // sent.
                    if (amount == 0 || amount > paymentMethodsResponse.getRewardPointsBalance()) {
                        amountOfPointsEditText.setError(getString(R.string.invalidPoints));
                    } else {
                        presenter.getPointsAmount(amountPoint, prefManger.getLang_id(), prefManger.getAppCurrency(), prefManger.getUserID());
                    }


                }
            });
            pointsRemoveBtn.setOnClickListener(view -> {
                // Removing points is handled entirely on this screen with no presenter call. The
                // points state is reset, the input is shown again, and the total is recalculated
                // without the points value.
                usePoints = false;
                myPoints = 0;
                amountOfPointsEditText.setText(null);
                amountOfPointsEditText.setVisibility(View.VISIBLE);
                pointsApplyBtn.setVisibility(View.VISIBLE);
                pointsRemoveBtn.setVisibility(View.GONE);
                pointBalanceContainer.setVisibility(View.GONE);
                // getView() is used here, so this only works while the fragment's view exists.
                getView().findViewById(R.id.pointsLine).setVisibility(View.GONE);
                checkOutPointsAmountTxt.setText("" + myPoints);
                pointsValue = 0;
                setTotal();
            });

        }
    }

    @Override
    public void usePoints(int points, String checkoutPointValue, double pointsValue) {
        // Only a positive point count is applied; zero or less leaves the current points state and
        // total unchanged.
        if (points > 0) {
            amountOfPointsEditText.setVisibility(View.GONE);
            pointsApplyBtn.setVisibility(View.GONE);
            pointsRemoveBtn.setVisibility(View.VISIBLE);
            pointBalanceContainer.setVisibility(View.VISIBLE);
            getView().findViewById(R.id.pointsLine).setVisibility(View.VISIBLE);
            myPoints = points;
            pointsAmountTxt.setText(myPoints + "");
            usePoints = true;
            checkOutPointsAmountTxt.setText(checkoutPointValue);

            // The field is assigned before setTotal so the new points value is subtracted from the
            // total.
            this.pointsValue = pointsValue;
            setTotal();
        }
    }

    public void onChangeAddressClicked() {
        // The picked address comes back through activityResultLauncher below.
        Intent addressIntent = new Intent(getContext(), MyAddressActivity.class);
        activityResultLauncher.launch(addressIntent);
    }

    @Override
    public void onDestroyView() {
        // The presenter is destroyed together with the view; onCreateView creates a new one when
        // the view is rebuilt.
        super.onDestroyView();
        if (this.presenter != null) {
            this.presenter.destroy();
        }
    }

    // Registered in a field initializer, which runs while the fragment is being constructed,
    // before it is created, as registerForActivityResult requires. On RESULT_OK it reads the
    // serializable "AddressModel" extra, shows that address and marks it as chosen so later
    // reloads keep it.
    ActivityResultLauncher<Intent> activityResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    GetAddress getAddress = (GetAddress) result.getData().getSerializableExtra("AddressModel");
                    isAddressSelected = true;
                    setAdress(getAddress);
                    setupAddressAction(1);
                }
            });

    @Override
    public void getMenuSuccess(String content, String title) {
        // The terms dialog is shown only while the fragment is attached, so a late reply after
        // leaving the screen is ignored. The title passed in is not used.
        if (isAdded()) {
            showTermsDialog(content);
        }
    }

    @Override
    public void onStart() {
        // Reports the checkout screen name each time the fragment becomes visible.
        super.onStart();

        Utiles.setScreenNavigation("checkout-details");

    }
}
