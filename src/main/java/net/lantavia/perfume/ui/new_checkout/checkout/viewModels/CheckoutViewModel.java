/*
 * Holds checkout state in public fields that the section fragments write, and publishes server
 * answers through LiveData that they observe. Most requests go through the inherited getResponse,
 * set the inherited loading flag around the call, and report failures through errorMsg.
 * setPrefManger has to be called before any request that reads user, language or currency ids. The
 * shipping, payment, address and points choices feed both getCartTotal and getPaymentLink.
 */
package net.lantavia.perfume.ui.new_checkout.checkout.viewModels;

import androidx.core.util.Pair;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lantavia.perfume.data.ThrowableHandle;
import net.lantavia.perfume.data.models.Cart.CartResponse;
import net.lantavia.perfume.data.models.Cart.CartTotalModel;
import net.lantavia.perfume.data.models.Cart.SuccessResponse_V2;
import net.lantavia.perfume.data.models.menu.MenuMessage;
import net.lantavia.perfume.data.models.payMethods.PaymentMethodsResponse;
import net.lantavia.perfume.data.models.points.PointsModel;
import net.lantavia.perfume.data.source.PrefManger;
import net.lantavia.perfume.ui.base.BaseViewModel;
import net.lantavia.perfume.utilities.Utiles;

/**
 * State shared by CheckoutActivity2 and its section fragments: the cart, its totals, the
 * shipping, payment and address choices, reward points, the coupon, the terms topic and the
 * payment link.
 */
public class CheckoutViewModel extends BaseViewModel {

    private static final String TERMS_TOPIC_ID = "5eaefd1fd2e46133d4ab8656";

    private PrefManger prefManger;

    /**
     * An empty string means nothing is chosen yet, and the fragments test isEmpty on shipMethodId
     * and paymentType during validation.
     */
    public String shipMethodId = "";
    public String shipSystemName = "";
    public String paymentType = "";
    public String shippingAddressId = "";
    public String addressStr = "";
    /**
     * points and usePoints change together: getPointsAmount sets both from a positive answer, and
     * removePoints resets them to 0 and false.
     */
    public int points = 0;
    public Boolean usePoints = false;

    public MutableLiveData<CartResponse> cartResponseLiveData = new MutableLiveData<>();
    public MutableLiveData<CartTotalModel> totalResponseLiveData = new MutableLiveData<>();
    public MutableLiveData<PaymentMethodsResponse> paymentMethodsLiveData = new MutableLiveData<>();
    public MutableLiveData<PointsModel> pointsLiveData = new MutableLiveData<>();
    public MutableLiveData<SuccessResponse_V2> paymentSuccessLiveData = new MutableLiveData<>();
    public MutableLiveData<Boolean> payBackLiveData = new MutableLiveData<>();
    /**
     * Each section fragment reacts to true by checking its own choice.
     */
    public MutableLiveData<Boolean> validateCheckout = new MutableLiveData<>();
    // first: discount id (what removeCoupon sends), second: coupon code shown; both empty once
    // removed.
    public MutableLiveData<Pair<String, String>> discountResponseLiveData = new MutableLiveData<>();
    /**
     * Created lazily by getMenuList. Null means it is not loaded yet or the last load failed.
     */
    private MutableLiveData<MenuMessage> menuLiveData;

    public void setPrefManger(PrefManger prefManger) {
        this.prefManger = prefManger;
    }

    /**
     * Loads the cart, then its applied coupon if any, then the payment methods.
     */
    public void getCart() {
        loading.setValue(true);
        getResponse(dataRepository.getCart(prefManger.getUserID(), prefManger.getLang_id(), prefManger.getAppCurrency())).subscribe(response -> {
            loading.setValue(false);
            cartResponseLiveData.setValue(response);
            // The coupon is published only when the cart has an order-total discount and at least
            // one applied code, and only the first code is used. Otherwise
            // discountResponseLiveData keeps its earlier value.
            if (response.getOrderTotal() != null && response.getOrderTotal().getOrderTotalDiscount() != null &&
                    response.getDiscountBox() != null && response.getDiscountBox().getAppliedDiscountsWithCodes() != null && !response.getDiscountBox().getAppliedDiscountsWithCodes().isEmpty()) {
                discountResponseLiveData.setValue(new Pair<>(response.getDiscountBox().getAppliedDiscountsWithCodes().get(0).getId(),
                        response.getDiscountBox().getAppliedDiscountsWithCodes().get(0).getCouponCode()));
            }
            // Payment methods are fetched only after a successful cart load, so a failed cart
            // leaves paymentMethodsLiveData unchanged.
            getPaymentMethods();
        }, error -> {
            loading.setValue(false);
            errorMsg.setValue(ThrowableHandle.getError(error));
        });
    }

    private void getPaymentMethods() {
        // Set to true again right after getCart cleared it, which keeps the indicator up across
        // the chained request.
        loading.setValue(true);
        getResponse(dataRepository.paymentMethods(prefManger.getUserID())).subscribe(response -> {
            loading.setValue(false);
            paymentMethodsLiveData.setValue(response);
        }, error -> {
            loading.setValue(false);
            errorMsg.setValue(ThrowableHandle.getError(error));
        });
    }

    /**
     * Totals for the current shipping method, payment type, address and points.
     */
    public void getCartTotal() {
        loading.setValue(true);
        // Repository order: user, language, currency, payment type, shipping method, shipping
        // system name, address, points (see DataRepository.getCartTotal).
        getResponse(dataRepository.getCartTotal(prefManger.getUserID(), prefManger.getLang_id(), prefManger.getAppCurrency(),
                paymentType, shipMethodId, shipSystemName, shippingAddressId, points, usePoints)).subscribe(response -> {
            loading.setValue(false);
            totalResponseLiveData.setValue(response);
        }, error -> {
            loading.setValue(false);
            errorMsg.setValue(ThrowableHandle.getError(error));
        });
    }

    /**
     * A positive balance in the answer is redeemed with the order; on failure nothing changes and
     * no error is shown.
     */
    public void getPointsAmount(String amount) {
        loading.setValue(true);
        getResponse(dataRepository.getPointsAmount(amount, prefManger.getLang_id(), prefManger.getAppCurrency(), prefManger.getUserID())).subscribe(response -> {
            loading.setValue(false);
            // A balance of zero or less is treated like a refusal: nothing is stored and no totals
            // are requested.
            if (response.getRewardPointsBalance() > 0) {
                // The server's balance, not the typed amount, becomes the points sent with the
                // totals and the payment.
                points = response.getRewardPointsBalance();
                usePoints = true;
                pointsLiveData.setValue(response);
                getCartTotal();
            }
        }, error -> loading.setValue(false));
    }

    public void removePoints() {
        points = 0;
        usePoints = false;
        // Null tells the payment fragment to show the entry field again.
        pointsLiveData.setValue(null);
        getCartTotal();
    }

    /**
     * A refused link shows the server's messages, one a line.
     */
    public void getPaymentLink() {
        loading.setValue(true);
        getResponse(dataRepository.getPaymentLink(prefManger.getUserID(), prefManger.getLang_id(), shipMethodId, shipSystemName,
                paymentType, shippingAddressId, points, usePoints)).subscribe(response -> {
            loading.setValue(false);
            // A refusal that carries no messages only clears loading and shows nothing.
            if (response.getSuccess()) {
                paymentSuccessLiveData.setValue(response);
            } else if (response.getMessage_error() != null && !response.getMessage_error().isEmpty()) {
                // For example, the messages ["A", "B"] give "A\nB\n", with a trailing newline.
                StringBuilder errors = new StringBuilder();
                for (String error : response.getMessage_error()) {
                    errors.append(error).append("\n");
                }
                errorMsg.setValue(errors.toString());
            }
        }, error -> {
            loading.setValue(false);
            errorMsg.setValue(ThrowableHandle.getError(error));
        });
    }

    public void payBack(String orderId) {
        loading.setValue(true);
        getResponse(dataRepository.paymentBack(orderId)).subscribe(response -> {
            loading.setValue(false);
            // Publishes the server's success flag, and false is delivered as is rather than turned
            // into an error.
            payBackLiveData.setValue(response.getSuccess());
        }, error -> {
            loading.setValue(false);
            errorMsg.setValue(ThrowableHandle.getError(error));
        });
    }

    public void addCoupon(String code) {
        loading.setValue(true);
        getResponse(dataRepository.addCoupon(prefManger.getUserID(), code, prefManger.getLang_id(), prefManger.getAppCurrency())).subscribe(response -> {
            loading.setValue(false);
            if (response.getSuccess()) {
                discountResponseLiveData.setValue(new Pair<>(response.getDiscountId(), code));
                // Without an order total, the event is tracked with no discount amount.
                trackCoupon(code, "Coupon Code Applied", response.getOrderTotal() != null ? response.getOrderTotal().getOrderTotalDiscountValue() : null);
            } else {
                trackCoupon(code, "Coupon Code Failed", null);
                // A refusal here always sets errorMsg to the server's message, even when that
                // message is null.
                errorMsg.setValue(response.getMessage());
            }
        }, error -> {
            loading.setValue(false);
            errorMsg.setValue(ThrowableHandle.getError(error));
        });
    }

    /**
     * code is the discount id that addCoupon or getCart put first in discountResponseLiveData.
     */
    public void removeCoupon(String code) {
        loading.setValue(true);
        getResponse(dataRepository.removeCoupon(prefManger.getUserID(), code, prefManger.getLang_id(), prefManger.getAppCurrency())).subscribe(response -> {
            loading.setValue(false);
            // Clears with two empty strings rather than null, so observers treat ("", "") as
            // meaning no coupon.
            discountResponseLiveData.setValue(new Pair<>("", ""));
        }, error -> {
            loading.setValue(false);
            errorMsg.setValue(ThrowableHandle.getError(error));
        });
    }

    private void trackCoupon(String code, String eventName, Double discount) {
        // The keys are event property names passed to Utiles.setTrack, and "Discount Amount" is
        // left out when it is unknown.
        Map<String, Object> webEngageData = new HashMap<>();
        webEngageData.put("Coupon Code", code);
        if (discount != null) {
            webEngageData.put("Discount Amount", discount);
        }
        Utiles.setTrack(eventName, webEngageData);
    }

    /**
     * The terms topic; the info menu is fetched once per view model, and later calls return the
     * same data.
     */
    public LiveData<MenuMessage> getMenuList() {
        // A second call made while the first load is still pending returns the same LiveData, so
        // one request serves both callers.
        if (menuLiveData == null) {
            menuLiveData = new MutableLiveData<>();
            getResponse(dataRepository.getMenuInfo(prefManger.getLang_id())).subscribe(menuResponse -> {
                List<MenuMessage> messages = menuResponse.getMessage();
                if (messages != null) {
                    // Every entry is checked, and if several match, the last one is the value
                    // left.
                    for (MenuMessage menuMessage : messages) {
                        if (TERMS_TOPIC_ID.equals(menuMessage.getId())) {
                            menuLiveData.setValue(menuMessage);
                        }
                    }
                }
            }, error -> {
                // A failed load may be retried on the next tap.
                menuLiveData = null;
                errorMsg.setValue(ThrowableHandle.getError(error));
            });
        }
        // A caller holding the instance from a failed load keeps an empty LiveData, and only a new
        // call receives a fresh one.
        return menuLiveData;
    }
}
