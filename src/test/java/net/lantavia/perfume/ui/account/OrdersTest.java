/*
 * Opens My orders from the account tab, taps an order row and builds OrderDetailsActivity from the
 * intent the tap recorded. The first test checks seed order 1001, which offers neither cancel nor
 * pay again. The second test first places order 1002 on the server as an unpaid online order, then
 * checks that pay again starts the payment page for it and that cancelling hides both buttons.
 */
package net.lantavia.perfume.ui.account;

import static net.lantavia.perfume.ui.account.AccountScreensTest.ORDERS;
import static net.lantavia.perfume.ui.account.AccountScreensTest.count;
import static net.lantavia.perfume.ui.account.AccountScreensTest.openRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.InputStream;
import java.net.URL;

import net.lantavia.perfume.Backend;
import net.lantavia.perfume.BuildConfig;
import net.lantavia.perfume.R;
import net.lantavia.perfume.ui.main.MainActivity;
import net.lantavia.perfume.ui.new_checkout.PaymentWebViewActivity;
import net.lantavia.perfume.ui.orderDetails.OrderDetailsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** My orders in the account tab, an order's details, cancelling it and paying it again. */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest {

    @Before
    public void startBackend() throws Exception {
        Backend.restart();
    }

    /** Opens the details of the list's given row, as a tap on it starts them. */
    private static OrderDetailsActivity openOrder(int row) throws Exception {
        // Every call opens a fresh MainActivity as u1, so the list holds any order placed on the
        // server before this call.
        MainActivity activity = openRow("u1", ORDERS);
        RecyclerView orders = activity.findViewById(R.id.RV_orders);
        // Waits until the list has more rows than the requested index, so that row exists.
        Backend.waitFor("orders", () -> count(orders) > row);
        orders.measure(0, 0);
        orders.layout(0, 0, 1000, 3000);
        orders.getChildAt(row).findViewById(R.id.order_root).performClick();
        // The details are built from the recorded intent, so whatever the tap put in it reaches
        // OrderDetailsActivity.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        OrderDetailsActivity details = Robolectric.buildActivity(OrderDetailsActivity.class, intent).setup().get();
        TextView number = details.findViewById(R.id.order_number);
        // The order number stays empty until the server's answer is bound, so its text marks the
        // screen as loaded.
        Backend.waitFor("order details", () -> number.getText().length() > 0);
        return details;
    }

    @Test
    public void anOrderTappedInMyOrdersShowsItsDetails() throws Exception {
        OrderDetailsActivity details = openOrder(0);
        assertTrue(((TextView) details.findViewById(R.id.order_number)).getText().toString().contains("1001"));
        // Order 1001 of the seed data has a single item.
        assertEquals(1, count(details.findViewById(R.id.order_items_RV)));
        assertEquals(View.GONE, details.findViewById(R.id.cancel_order_btn).getVisibility());
        assertEquals(View.GONE, details.findViewById(R.id.pay_again_btn).getVisibility());
    }

    @Test
    public void anUnpaidOnlineOrderCanBePaidAgainOrCancelled() throws Exception {
        // the demo user's cart, ordered online and left unpaid (order 1002)
        try (InputStream in = new URL(BuildConfig.BASE_URL + "Checkout/PaymentLink?userId=u1&shipSystemName=Shipping.Standard"
                + "&paymentType=Payments.Online&points=0&useRewardPoints=false").openStream()) {
            // Reading the whole body makes sure the server has finished handling the order before
            // the app asks for the list.
            in.readAllBytes();
        }
        // The test relies on row 0 now being the new order 1002, as the payment URL below shows.
        OrderDetailsActivity details = openOrder(0);
        details.findViewById(R.id.pay_again_btn).performClick();
        // peek leaves the intent in place while polling, so the get on the next line can still
        // take it.
        Backend.waitFor("payment page", () -> shadowOf(details).peekNextStartedActivity() != null);
        Intent pay = shadowOf(details).getNextStartedActivity();
        assertEquals(PaymentWebViewActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(BuildConfig.BASE_URL + "Pay/Page?ord=1002", pay.getStringExtra("payment_url"));
        // retryPayment tells the payment screen that this is a repeat attempt for an existing
        // order.
        assertTrue(pay.getBooleanExtra("retryPayment", false));

        details.findViewById(R.id.cancel_order_btn).performClick();
        // The toast and the hidden button are checked in one wait because both follow the server's
        // answer to the cancel.
        Backend.waitFor("cancelled", () -> details.getString(R.string.order_cancelled).equals(ShadowToast.getTextOfLatestToast())
                && details.findViewById(R.id.cancel_order_btn).getVisibility() == View.GONE);
        assertEquals(View.GONE, details.findViewById(R.id.pay_again_btn).getVisibility());
    }
}
