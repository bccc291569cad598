/*
 * Declares the checkout screen's contract as three nested interfaces: a view that shows cart,
 * points, coupon, address, payment-method and progress state; a presenter that requests these with
 * user, language and currency ids; and Callbacks, through which checkout fragments report choices
 * to their host activity. PaymentWebViewFragment casts its activity to Callbacks and calls
 * passPaymentID once the gateway redirects to the result page.
 */
package net.lantavia.perfume.ui.checkout.checkoutFragment;

import java.util.List;

import net.lantavia.perfume.data.models.Address.AddressResponse;
import net.lantavia.perfume.data.models.Cart.CartResponse;
import net.lantavia.perfume.data.models.Cart.SuccessResponse_V2;
import net.lantavia.perfume.data.models.adjust.CheckoutAdjustModel;
import net.lantavia.perfume.data.models.payMethods.PaymentMethodsResponse;
import net.lantavia.perfume.ui.base.BaseDeleget;
import net.lantavia.perfume.ui.menuTopic.TopicMenuContract;

public interface CheckoutContract {

    /**
     * Any implementation must also provide the methods of TopicMenuContract.TopicContract.
     */
    interface CheckoutView extends TopicMenuContract.TopicContract {
        void setupCartData(CartResponse response);

        void usePoints(int pointsCount, String pointsAmount, double pointsTotalValue);

        void addDiscount(String discountText, double discountAmount, String couponCode, String discountId, Boolean showDiscount);

        void setWebEngageForCouponCode(String couponCode, String eventName, boolean success);

        void onPaymentSuccess(SuccessResponse_V2 body);

        void showProgress();

        void hideProgress();

        void showError(String message);

        void showError_V2(List<String> message);

        void OnPayBackSuccess(boolean state);

        void setupAddress(AddressResponse addressResponse);

        void setupPaymentMethods(PaymentMethodsResponse paymentMethodsResponse);

    }

    /**
     * Any implementation must also meet the contracts of BaseDeleget and
     * TopicMenuContract.TopicPresenter.
     */
    interface CheckoutPresenter extends BaseDeleget, TopicMenuContract.TopicPresenter {
        void getCart(String userId, String langId, String currencyId);

        void getPointsAmount(String points, String langId, String currencyId, String userId);

        void addCoupon(String couponCode, String userId, String langId, String currencyId);

        void removeCoupon(String discountId, String userId, String langId, String currencyId);

        /**
         * points is passed alongside useRewardPoints, so a points value can be sent even when
         * useRewardPoints is false.
         */
        void getPaymentLink(String userId, String langId, String shipMethodId, String paymentType,
                            String shippingAddressId, String shipSystemName, int points, Boolean useRewardPoints);

        void getAddress(String userId, String langId);

        void getPaymentMethods(String userId);

        void payBack(String orderId);

    }

    /**
     * Implemented by the activity hosting the checkout fragments; PaymentWebViewFragment fails to
     * attach to any activity that does not implement it.
     */
    interface Callbacks {
        void passPaymentTYPE(String pay_TYPE);

        void passAddress(String address);

        void passAddressID(String addressID);

        void setAdjustModel(CheckoutAdjustModel adjustModel);

        void passPaymentUrl(String checkOutUrl);

        /**
         * PaymentWebViewFragment passes the text after "&Id=" first, and the text between "ord="
         * and the first "&" second.
         */
        void passPaymentID(String paymentID, String OrdID);

        void onGetOrders();

        void back();
    }

}
