/*
 * Runs checkout flows under Robolectric as user u1 after each test has restarted the backend. The
 * helpers chain together: openCheckout builds CheckoutActivity2 from the intent that the cart's
 * checkout button starts, toPaymentPage picks the online method and pays, and payOnline finishes
 * or cancels the payment and returns the intent for PayResultActivity. Each step takes the next
 * started intent through next. payOnline reads the server's redirect over plain HTTP and gives its
 * Location to the page's web view client, the way a real page load would. After a restart the
 * first order placed is 1002 and a later one is 1003, so the tests check against those numbers.
 */
package net.lantavia.perfume.ui.new_checkout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;


import java.net.HttpURLConnection;
import java.net.URL;

import net.lantavia.perfume.Backend;
import net.lantavia.perfume.BuildConfig;
import net.lantavia.perfume.R;
import net.lantavia.perfume.data.models.Cart.CartItem;
import net.lantavia.perfume.data.models.Cart.CartResponse;
import net.lantavia.perfume.ui.cart.CartTest;
import net.lantavia.perfume.data.source.PrefManger;
import net.lantavia.perfume.ui.account.address.MyAddressActivity;
import net.lantavia.perfume.ui.cart.CartActivity;
import net.lantavia.perfume.ui.new_checkout.PaymentWebViewActivity;
import net.lantavia.perfume.ui.new_checkout.checkout.CheckoutActivity2;
import net.lantavia.perfume.ui.new_checkout.pay_result.PayResultActivity;
import net.lantavia.perfume.ui.orderDetails.OrderDetailsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Checkout, coupon, online payment and payment result: CheckoutActivity2 opened from the cart's
 * button, PaymentWebViewActivity and PayResultActivity, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class CheckoutTest {

    /**
     * Runs before every test; the restart resets carts, points and order numbers, so each test
     * starts from the same data.
     */
    @Before
    public void startBackend() throws Exception {
        Backend.restart();
        // the demo user: p102 x2 and p203 x1 in the cart, address ad1 selected, 500 points
        new PrefManger(RuntimeEnvironment.getApplication()).setUserID("u1");
    }

    /**
     * Returns 0 while the list has no adapter yet, so wait conditions can be checked before the
     * data has loaded without throwing.
     */
    private static int count(Activity activity, int list) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) activity.findViewById(list)).getAdapter();
        return adapter == null ? 0 : adapter.getItemCount();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The way a shopper gets there: the cart's checkout button. */
    private static CheckoutActivity2 openCheckout() throws Exception {
        // The checkout button is tapped only once the cart shows rows, so the intent it starts
        // carries the loaded cart (the cart_data extra that another test reads).
        CartActivity cart = Robolectric.buildActivity(CartActivity.class).setup().get();
        Backend.waitFor("the cart", () -> count(cart, R.id.cart_RV) > 0);
        cart.findViewById(R.id.Btn_checkout).performClick();
        // The started intent is taken at once, without waiting, and passed to CheckoutActivity2 as
        // its launch intent.
        return Robolectric.buildActivity(CheckoutActivity2.class, shadowOf(cart).getNextStartedActivity()).setup().get();
    }

    /**
     * Waits for any started intent and then checks that it is the expected screen; a different
     * screen fails the test instead of being skipped.
     */
    private static Intent next(Activity activity, Class<?> screen) throws Exception {
        Intent[] started = new Intent[1];
        Backend.waitFor(screen.getSimpleName(), () -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(screen.getName(), started[0].getComponent().getClassName());
        return started[0];
    }

    /** Chooses the online payment method and pays: the payment page opens. */
    private static Intent toPaymentPage(CheckoutActivity2 checkout) throws Exception {
        // Waits until both payment methods are listed, then taps the second row (index 1).
        Backend.waitFor("payment methods", () -> count(checkout, R.id.paymentMethodRV) == 2);
        CartTest.row(checkout.findViewById(R.id.paymentMethodRV), 1).performClick();
        checkout.findViewById(R.id.BTN_pay).performClick();
        return next(checkout, PaymentWebViewActivity.class);
    }

    /** Taps "pay" (ok) or "cancel payment" on the stand-in's payment page and hands the redirect to the web view. */
    private static Intent payOnline(Intent toPage, boolean ok) throws Exception {
        // The page is built first so that its WebView and web view client exist when the redirect
        // arrives.
        PaymentWebViewActivity page = Robolectric.buildActivity(PaymentWebViewActivity.class, toPage).setup().get();
        String ord = toPage.getStringExtra("ord");
        // The page URL must be BASE_URL + "Pay/Page?ord=" + the order number, the same order as
        // the ord extra.
        assertEquals(BuildConfig.BASE_URL + "Pay/Page?ord=" + ord, toPage.getStringExtra("payment_url"));
        // ok=1 finishes the payment and ok=0 cancels it.
        HttpURLConnection c = (HttpURLConnection) new URL(BuildConfig.BASE_URL + "Pay/Done?ord=" + ord + "&ok=" + (ok ? 1 : 0)).openConnection();
        // Without this, HttpURLConnection would follow the redirect, and the Location header of
        // the final response would be read instead of the redirect target.
        c.setInstanceFollowRedirects(false);
        String location = c.getHeaderField("Location");
        WebView web = page.findViewById(R.id.payment_webView);
        // A true return means the client handles the redirect URL itself rather than loading it in
        // the WebView.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, location));
        Intent result = next(page, PayResultActivity.class);
        // The order number must travel unchanged from the payment page to the result screen.
        assertEquals(ord, result.getStringExtra("ord"));
        return result;
    }

    @Test
    public void cashOnDeliveryGoesStraightToTheSentOrderAndOnToItsDetails() throws Exception {
        CheckoutActivity2 checkout = openCheckout();
        // All four parts load separately, so the test waits until each has arrived before checking
        // the item list.
        Backend.waitFor("address, shipping, payment and totals", () -> !text(checkout, R.id.address_TV).isEmpty()
                && count(checkout, R.id.shippingMethodsRV) == 2 && count(checkout, R.id.paymentMethodRV) == 2
                && !text(checkout, R.id.total_TV).isEmpty());
        // Two rows, one for each product in the demo cart.
        assertEquals(2, count(checkout, R.id.items_RV));

        checkout.findViewById(R.id.terms_conditionBtn).performClick();
        Backend.waitFor("the terms", () -> ShadowDialog.getLatestDialog() != null);
        Dialog terms = ShadowDialog.getLatestDialog();
        assertEquals(checkout.getString(R.string.terms_and_condtions), ((TextView) terms.findViewById(R.id.title)).getText().toString());
        terms.dismiss();

        // reward points: no more than the balance (500), then redeemed in the totals
        EditText points = checkout.findViewById(R.id.amountOfPointsEditText);
        // 600 is more than the 500-point balance, so the error is set on the field.
        points.setText("600");
        checkout.findViewById(R.id.pointsApplyBtn).performClick();
        // getError returns a CharSequence, so it is turned into a String before comparing.
        assertEquals(checkout.getString(R.string.invalidPoints), String.valueOf(points.getError()));
        points.setText("100");
        checkout.findViewById(R.id.pointsApplyBtn).performClick();
        Backend.waitFor("the redeemed points", () -> checkout.findViewById(R.id.pointsContainer).getVisibility() == View.VISIBLE);
        // The redeemed amount is shown with a unit after the number, so only its "100 " prefix is
        // checked.
        assertTrue(text(checkout, R.id.pointsAmountTxt).startsWith("100 "));

        // No payment row is tapped here, yet the result carries the cash-on-delivery type.
        checkout.findViewById(R.id.BTN_pay).performClick();
        Intent toResult = next(checkout, PayResultActivity.class);
        assertEquals("Payments.CashOnDelivery", toResult.getStringExtra("payment_type"));
        PayResultActivity result = Robolectric.buildActivity(PayResultActivity.class, toResult).setup().get();
        assertEquals(result.getString(R.string.order_sent), text(result, R.id.order_status));
        // 1002 is the first order placed after the restart.
        assertTrue(text(result, R.id.order_id).endsWith("#1002"));
        result.findViewById(R.id.BTN_orders).performClick();
        assertEquals("1002", next(result, OrderDetailsActivity.class).getStringExtra("orderID"));
    }

    @Test
    public void couponAppliesAndComesOffWithTheTotalsAndAWrongCodeShowsTheServersMessage() throws Exception {
        CheckoutActivity2 checkout = openCheckout();
        Backend.waitFor("totals", () -> !text(checkout, R.id.total_TV).isEmpty());
        EditText code = checkout.findViewById(R.id.couponTxt);
        View apply = checkout.findViewById(R.id.applyCouponBtn);
        View row = checkout.findViewById(R.id.discount_container);

        // An empty code is refused on the field itself with the required error.
        apply.performClick();
        assertEquals(checkout.getString(R.string.required), String.valueOf(code.getError()));
        code.setText("NOPE");
        apply.performClick();
        // The refusal comes back as a toast that repeats the code ("NOPE"), and the discount row
        // stays hidden.
        Backend.waitFor("the server's message", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("NOPE"));
        assertEquals(View.GONE, row.getVisibility());

        // The total before any coupon is kept so the test can check that removing the coupon
        // brings it back.
        String total = text(checkout, R.id.total_TV);
        code.setText("WELCOME10");
        apply.performClick();
        // The discount counts as applied only when its row shows and the total has changed.
        Backend.waitFor("the discount", () -> row.getVisibility() == View.VISIBLE && !text(checkout, R.id.total_TV).equals(total));
        assertEquals("WELCOME10", text(checkout, R.id.couponDiscountNameTxt));
        assertTrue(text(checkout, R.id.discount_cost).startsWith("-"));

        checkout.findViewById(R.id.removeCouponBtn).performClick();
        Backend.waitFor("the discount gone", () -> row.getVisibility() == View.GONE && text(checkout, R.id.total_TV).equals(total));
    }

    @Test
    public void onlinePaymentShowsThePaidOrder() throws Exception {
        // Places an online order and finishes its payment (ok=1).
        Intent toResult = payOnline(toPaymentPage(openCheckout()), true);

        PayResultActivity result = Robolectric.buildActivity(PayResultActivity.class, toResult).setup().get();
        Backend.waitFor("the paid order", () -> text(result, R.id.order_status).equals(result.getString(R.string.order_sent)));
        assertTrue(text(result, R.id.order_id).endsWith("#1002"));

        // a result the server fails (the restarted stand-in knows no order 1002) shows its message
        Backend.restart();
        // The same result intent is reused, so only the server's state differs from the first
        // load.
        Robolectric.buildActivity(PayResultActivity.class, toResult).setup();
        Backend.waitFor("the server's message", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("1002"));
    }

    @Test
    public void backFromThePaymentPageReopensCheckoutAndAFailedPaymentLeadsToTheOrder() throws Exception {
        PaymentWebViewActivity page = Robolectric.buildActivity(PaymentWebViewActivity.class, toPaymentPage(openCheckout())).setup().get();
        // Backing out of the payment page starts CheckoutActivity2 again, which next confirms.
        page.onBackPressed();

        // the unpaid order 1002 is given back (PaymentBack) and its items are in the bag again
        ActivityController<CheckoutActivity2> screen = Robolectric.buildActivity(CheckoutActivity2.class, next(page, CheckoutActivity2.class)).setup();
        Backend.waitFor("the items back", () -> count(screen.get(), R.id.items_RV) == 2);
        // turning the screen gives the order back no second time (refused, it would close checkout)
        CheckoutActivity2 again = screen.recreate().get();
        Backend.waitFor("the reloaded checkout", () -> count(again, R.id.paymentMethodRV) == 2);
        assertFalse(again.isFinishing());
        Intent toResult = payOnline(toPaymentPage(again), false);
        // 1002 was given back, so paying again creates order 1003.
        assertEquals("1003", toResult.getStringExtra("ord"));

        PayResultActivity result = Robolectric.buildActivity(PayResultActivity.class, toResult).setup().get();
        // Setting up the result screen for a failed payment starts the order details for 1003
        // without any tap.
        assertEquals("1003", next(result, OrderDetailsActivity.class).getStringExtra("orderID"));
    }

    @Test
    public void aBagEmptiedMeanwhileOnAnotherDeviceIsNotPaidFor() throws Exception {
        // The cart is opened by hand instead of through openCheckout, so its items can be deleted
        // between the cart and checkout.
        CartActivity cart = Robolectric.buildActivity(CartActivity.class).setup().get();
        Backend.waitFor("the cart", () -> count(cart, R.id.cart_RV) > 0);
        cart.findViewById(R.id.Btn_checkout).performClick();
        Intent toCheckout = shadowOf(cart).getNextStartedActivity();
        // Each item of the cart carried in the checkout intent is deleted on the server by its id,
        // leaving the bag empty before checkout loads.
        for (CartItem item : ((CartResponse) toCheckout.getSerializableExtra("cart_data")).getCartItems())
            CartTest.call("DELETE", "Checkout/DeleteItemFromCart?userId=u1&cartId=" + item.getId(), null);

        CheckoutActivity2 checkout = Robolectric.buildActivity(CheckoutActivity2.class, toCheckout).setup().get();
        Backend.waitFor("address, shipping and payment", () -> !text(checkout, R.id.address_TV).isEmpty()
                && count(checkout, R.id.shippingMethodsRV) == 2 && count(checkout, R.id.paymentMethodRV) == 2);
        // Checkout reloads the bag from the server and finds no items.
        assertEquals(0, count(checkout, R.id.items_RV));
        checkout.findViewById(R.id.BTN_pay).performClick();
        // Running the main looper's pending work lets any start that was posted after the pay tap
        // happen, so the null check below is meaningful.
        shadowOf(checkout.getMainLooper()).idle();
        assertNull(shadowOf(checkout).getNextStartedActivity());
    }

    @Test
    public void payingWithNoAddressAsksForOne() throws Exception {
        // u2 gets one product (p302) so the cart shows a row and openCheckout can tap checkout; u2
        // has no address.
        CartTest.call("POST", "Checkout/AddToCart", "{\"CustomerId\":\"u2\",\"ProductId\":\"p302\",\"Quantity\":\"1\"}");
        // The user is switched only after the item has been added for u2 over HTTP.
        new PrefManger(RuntimeEnvironment.getApplication()).setUserID("u2");
        CheckoutActivity2 checkout = openCheckout();
        Backend.waitFor("payment methods", () -> count(checkout, R.id.paymentMethodRV) == 2);
        assertEquals(View.VISIBLE, checkout.findViewById(R.id.no_address_TV).getVisibility());

        checkout.findViewById(R.id.BTN_pay).performClick();
        shadowOf(checkout.getMainLooper()).idle();
        // Paying without an address only shows the select_address toast and starts nothing.
        assertEquals(checkout.getString(R.string.select_address), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(checkout).getNextStartedActivity());

        checkout.findViewById(R.id.Btn_add_address).performClick();
        Intent add = shadowOf(checkout).getNextStartedActivity();
        assertEquals(MyAddressActivity.class.getName(), add.getComponent().getClassName());
        // MyAddressActivity is asked to open in add mode through the addAddress extra.
        assertTrue(add.getBooleanExtra("addAddress", false));
    }
}
