/*
 * Runs CartActivity for the seed user u1, whose cart holds two lines, p102 x2 and p203 x1, against
 * a server restarted before each test. Each cart change is waited on through the bag count text,
 * and rows are reached through row(), which lays the list out at a fixed size first. call() lets a
 * test change the server's stock as a second shopper before the cart opens, which makes the server
 * flag the user's p102 line. The tests also check the shared MainActivity.CART_COUNT and what the
 * checkout button does on an empty cart and on a flagged one.
 */
package net.lantavia.perfume.ui.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;


import net.lantavia.perfume.Backend;
import net.lantavia.perfume.BuildConfig;
import net.lantavia.perfume.R;
import net.lantavia.perfume.data.source.PrefManger;
import net.lantavia.perfume.ui.cart.CartActivity;
import net.lantavia.perfume.ui.main.MainActivity;
import net.lantavia.perfume.ui.new_checkout.checkout.CheckoutActivity2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The cart job: CartActivity (CartFragment, CartAdapter, CartPresenter) against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CartTest {

    @Before
    public void startBackend() throws Exception {
        Backend.restart();
        // the demo user: p102 x2 and p203 x1 in the cart
        new PrefManger(RuntimeEnvironment.getApplication()).setUserID("u1");
    }

    /** Calls the stand-in as another client of the shop would (a second shopper); answers the body. */
    public static String call(String method, String path, String json) throws Exception {
        // Each call opens its own connection, with BASE_URL as the start of the path.
        HttpURLConnection c = (HttpURLConnection) new URL(BuildConfig.BASE_URL + path).openConnection();
        c.setRequestMethod(method);
        // Only a call with a body sends a JSON payload; a GET passes null and sends none.
        if (json != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = c.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
        }
        // HttpURLConnection throws from getInputStream for a status of 400 or higher, so the error
        // stream is read then, and a refusal still returns its body.
        try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /**
     * Exact 1080x1920 specs and a layout create the visible rows; a position outside them would
     * have no view holder, and itemView would then throw.
     */
    public static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static int count(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    private static void confirmDelete() {
        // Takes the latest dialog, which is the delete confirmation opened by the row's delete
        // button.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.confirm_button).performClick();
    }

    @Test
    public void quantityChangesAndDeletedLinesUpdateTheTotalsUntilTheBagIsEmpty() throws Exception {
        CartActivity activity = Robolectric.buildActivity(CartActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.cart_RV);
        TextView count = activity.findViewById(R.id.bag_TV);
        TextView total = activity.findViewById(R.id.total_TV);
        // Two lines and a count of 3 (2 + 1) show the seed cart has loaded.
        Backend.waitFor("the cart", () -> count(list) == 2 && count.getText().toString().contains("3"));
        String before = total.getText().toString();

        // Row 0 is p102: 2 + 1 makes 3 of it and 4 in the bag.
        row(list, 0).findViewById(R.id.Btn_increase).performClick();
        Backend.waitFor("the new quantity", () -> count.getText().toString().contains("4"));
        // Calling row() again lays the list out once more, so the check reads the row as bound
        // after the update.
        assertEquals("3", ((TextView) row(list, 0).findViewById(R.id.TV_Quantity)).getText().toString());
        assertTrue(!before.equals(total.getText().toString()));
        // The shared CART_COUNT follows the bag's total, 4, and not its line count.
        assertEquals(Integer.valueOf(4), MainActivity.CART_COUNT.getValue());

        // Deleting row 1, p203 x1, takes the bag from 4 to 3 and leaves one line.
        row(list, 1).findViewById(R.id.delete_item).performClick();
        confirmDelete();
        Backend.waitFor("one line left", () -> count(list) == 1 && count.getText().toString().contains("3"));
        assertEquals(activity.getString(R.string.item_deleted), ShadowToast.getTextOfLatestToast());

        // Deleting the last line empties the bag, which switches the checkout button to its
        // shop-now text.
        row(list, 0).findViewById(R.id.delete_item).performClick();
        confirmDelete();
        Button checkout = activity.findViewById(R.id.Btn_checkout);
        Backend.waitFor("the empty bag", () -> count(list) == 0);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.shoping_empty).getVisibility());
        assertEquals(activity.getString(R.string.shop_now), checkout.getText().toString());
        // The bag text is built from the bag_item string, the count and the symbol string, so the
        // empty bag reads with 0 between them.
        assertEquals(activity.getString(R.string.bag_item) + "0" + activity.getString(R.string.symbol), count.getText().toString());
        assertEquals(Integer.valueOf(0), MainActivity.CART_COUNT.getValue());
        // "Shop now" on the emptied bag leaves the screen
        checkout.performClick();
        // On an empty bag the button only finishes the screen and starts nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aLineMovedUpIntoARowWhoseDecreaseStoppedCanStillBeDecreased() throws Exception {
        CartActivity activity = Robolectric.buildActivity(CartActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.cart_RV);
        TextView count = activity.findViewById(R.id.bag_TV);
        Backend.waitFor("the cart", () -> count(list) == 2 && count.getText().toString().contains("3"));
        // p102 down to 1, where a second tap stops its decrease; p203 up to 2; p102 deleted
        row(list, 0).findViewById(R.id.Btn_decrease).performClick();
        // 2 - 1 leaves p102 at 1, and the bag at 2.
        Backend.waitFor("p102 at 1", () -> count.getText().toString().contains("2"));
        // A second decrease at quantity 1 is tapped without a wait; at that quantity the row's
        // decrease stops.
        row(list, 0).findViewById(R.id.Btn_decrease).performClick();
        row(list, 1).findViewById(R.id.Btn_increase).performClick();
        // p203 goes from 1 to 2, so the bag reads 1 + 2 = 3.
        Backend.waitFor("p203 at 2", () -> count.getText().toString().contains("3"));
        // Deleting p102 moves p203 into row 0, the row whose decrease had stopped.
        row(list, 0).findViewById(R.id.delete_item).performClick();
        confirmDelete();
        Backend.waitFor("p203 alone", () -> count(list) == 1);
        // The decrease button must be enabled, so the stopped state of that row does not carry
        // over to the line now shown in it.
        assertTrue(row(list, 0).findViewById(R.id.Btn_decrease).isEnabled());
    }

    @Test
    public void linesThatRanOutOfStockMustLeaveTheBagBeforeCheckout() throws Exception {
        // another shopper buys all but one of p102, so the demo user's two are flagged
        call("POST", "Checkout/AddNewAddress", "{\"UserId\":\"u2\",\"FullName\":\"Sara\",\"PhoneNumber\":\"555\","
                + "\"CountryId\":\"kw\",\"CityId\":\"kw3\"}");
        // The second shopper adds 19 of p102 to their cart, with the product's attribute value.
        call("POST", "Checkout/AddToCart", "{\"CustomerId\":\"u2\",\"ProductId\":\"p102\",\"Quantity\":\"19\",\"ProductAttributes\":[{\"AttributeId\":\"a4\",\"AttributeValue\":\"a4v1\"}]}");
        // Placing the order by cash on delivery takes the 19 from stock, leaving fewer than the
        // demo user's two.
        call("GET", "Checkout/PaymentLink?userId=u2&shipMethodId=Shipping.Standard&paymentType=Payments.CashOnDelivery", null);

        CartActivity activity = Robolectric.buildActivity(CartActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.cart_RV);
        Backend.waitFor("the cart", () -> count(list) == 2);
        // With a flagged line in the bag, checkout opens a dialog instead of starting the next
        // screen.
        activity.findViewById(R.id.Btn_checkout).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        // The dialog's wishlist option moves the flagged line out of the bag and into the
        // wishlist.
        ShadowDialog.getLatestDialog().findViewById(R.id.wishlist).performClick();
        Backend.waitFor("the flagged line moved", () -> count(list) == 1);
        assertEquals(activity.getString(R.string.added_toWish), ShadowToast.getTextOfLatestToast());

        // Once the flagged line has left the bag, checkout goes on to CheckoutActivity2 and passes
        // the cart along as cart_data.
        activity.findViewById(R.id.Btn_checkout).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CheckoutActivity2.class.getName(), next.getComponent().getClassName());
        assertTrue(next.hasExtra("cart_data"));
    }
}
