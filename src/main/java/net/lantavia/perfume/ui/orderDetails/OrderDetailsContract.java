package net.lantavia.perfume.ui.orderDetails;

import net.lantavia.perfume.data.models.Cart.SuccessResponse;
import net.lantavia.perfume.data.models.OrderDetails.OrderDetailsResponse;
import net.lantavia.perfume.ui.base.BaseDeleget;

/**
 * Groups the view and presenter roles for the order details screen.
 */
public interface OrderDetailsContract {

    interface OrderDetailsView {
        void showProgress();

        void hideProgress();

        void showError(String error);

        /**
         * Called only on success. The response's message may be null.
         */
        void onOrderDetails(OrderDetailsResponse response);

        /**
         * Carries no data, so the view must reload to learn the order's new status.
         */
        void onOrderCancelled();

        /**
         * The response's message is the new payment page URL.
         */
        void onPaymentLink(SuccessResponse response);
    }

    interface OrderDetailsPresenter extends BaseDeleget {
        /**
         * langId and currencyId are the app's stored language and currency.
         */
        void getOrderDetails(String orderId, String langId, String currencyId);

        void cancelOrder(String orderId, String userId);

        void retryPayment(String orderId);
    }
}
