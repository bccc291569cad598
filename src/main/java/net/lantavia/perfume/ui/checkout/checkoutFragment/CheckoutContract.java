package net.lantavia.perfume.ui.checkout.checkoutFragment;

import java.util.List;

import net.lantavia.perfume.data.models.Address.AddressResponse;
import net.lantavia.perfume.data.models.Cart.CartResponse;
import net.lantavia.perfume.data.models.Cart.SuccessResponse_V2;
import net.lantavia.perfume.data.models.adjust.CheckoutAdjustModel;
import net.lantavia.perfume.data.models.payMethods.PaymentMethodsResponse;
import net.lantavia.perfume.ui.base.BaseDeleget;
import net.lantavia.perfume.ui.menuTopic.TopicMenuContract;

/**
 * Groups the checkout screen's view, presenter and activity callback interfaces.
 */
public interface CheckoutContract {

    interface CheckoutView extends TopicMenuContract.TopicContract {
        void setupCartData(CartResponse response);

        void usePoints(int pointsCount, String message, double pointsTotalValue);

        void addDiscount(String discountCode, double discountTotalValue, String discountCodeValueFinal, String message, Boolean msg_status);

        void setWebEngageForCouponCode(String discValue, String promo_id, boolean success);

        /**
         * Called when the payment request succeeds, with the server's response body.
         */
        void onPaymentSuccess(SuccessResponse_V2 body);

        void showProgress();

        void hideProgress();

        void showError(String message);

        void showError_V2(List<String> message);

        void OnPayBackSuccess(boolean state);

        void setupAddress(AddressResponse addressResponse);

        void setupPaymentMethods(PaymentMethodsResponse paymentMethodsResponse);

    }

    interface CheckoutPresenter extends BaseDeleget, TopicMenuContract.TopicPresenter {
        void getCart(String customerId, String locale, String token);

        void getPointsAmount(String userId, String token, String cartId, String points);

        void addCoupon(String couponCode, String customerId, String cartId, String token);

        void removeCoupon(String couponCode, String customerId, String cartId, String token);

        /**
         * pointsValue is passed alongside usePoints, so a points value can be sent even when
         * usePoints is false.
         */
        void getPaymentLink(String customerId, String name, String countryCode, String totalValue,
                            String paymentMethod, String email, int pointsValue, Boolean usePoints);

        void getAddress(String customerId, String token);

        void getPaymentMethods(String token);

        void payBack(String orderId);

    }

    /**
     * Implemented by the checkout activity. Child fragments cast their activity to this type when
     * they attach and report the user's choices through it.
     */
    interface Callbacks {
        void passPaymentTYPE(String pay_TYPE);

        void passAddress(String address_id);

        void passAddressID(String addressID);

        void setAdjustModel(CheckoutAdjustModel adjustModel);

        void passPaymentUrl(String checkOutUrl);

        /**
         * Receives the two ids cut from the gateway's "/PaymentResult" url, the payment id first
         * and the order id second.
         */
        void passPaymentID(String paymentID, String OrdID);

        void onGetOrders();

        void back();
    }

}
