/*
 * The presenter loads orders for a user id in a given language id, and the view receives the whole
 * OrderResponse through setupOrders. The view also offers progress and error callbacks.
 */
package net.lantavia.perfume.ui.account.orders;

import net.lantavia.perfume.data.models.Orders.OrderResponse;
import net.lantavia.perfume.ui.base.BaseDeleget;

/**
 * Contract between the orders screen and its presenter.
 */
public interface OrdersContract {

    interface OrdersView {
        void showProgress();
        void hideProgress();
        void showError(String error);
        void setupOrders(OrderResponse orderResponse);
    }

    interface OrdersPresenter extends BaseDeleget {
        void getOrders(String id, String lang_id);
    }
}
