/*
 * Loads a customer's orders for a language and passes them to the orders view. getOrders shows
 * progress, then on success hides it and calls setupOrders, or on failure hides it and shows the
 * error text from ThrowableHandle; destroy nulls mView so replies after teardown are ignored.
 */
package net.lantavia.perfume.ui.account.orders;

import net.lantavia.perfume.data.ThrowableHandle;
import net.lantavia.perfume.ui.base.BasePresenter;

public class OrderPresenter extends BasePresenter implements OrdersContract.OrdersPresenter {
    private OrdersContract.OrdersView mView;

    @Override
    public void destroy() {
        mView = null;
    }

    OrderPresenter(OrdersContract.OrdersView mView)
    {
        this.mView = mView;
    }

    @Override
    public void getOrders(String id, String lang_id) {
        if(mView!=null)
            mView.showProgress();

        getResponse(dataRepository.getOrders(id,lang_id)).subscribe(response -> {
            if(mView!=null)
            {
                mView.hideProgress();
                mView.setupOrders(response);
            }
        },e->{
            if(mView!=null)
            {
                mView.hideProgress();
                mView.showError(ThrowableHandle.getError(e));
            }
        });
    }
}
