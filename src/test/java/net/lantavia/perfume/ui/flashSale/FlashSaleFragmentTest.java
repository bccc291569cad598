/*
 * Tests for the offers tab of MainActivity, run after Backend.restart. openOffersTab builds
 * MainActivity, selects the offers tab, stores the tags and products lists in fields and waits
 * until both have real rows; the row, tapTag and buyNow helpers then work on those fields, so
 * openOffersTab must run first. The tests cover buy now adding to the cart and raising the badge,
 * buy now sending a product with a required choice to its details, refusing an out-of-stock one
 * and sending a guest to login, and each row's countdown following its own product's UTC end time.
 */
package net.lantavia.perfume.ui.flashSale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.time.Instant;

import net.lantavia.perfume.Backend;
import net.lantavia.perfume.R;
import net.lantavia.perfume.data.source.PrefManger;
import net.lantavia.perfume.ui.flashSale.OfferAdapter;
import net.lantavia.perfume.ui.flashSale.OfferTagsAdapter;
import net.lantavia.perfume.ui.login.LoginActivity;
import net.lantavia.perfume.ui.main.MainActivity;
import net.lantavia.perfume.ui.productDetails.ProductDetailsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The offers tab of MainActivity: offer categories as tags, each loading its products, and "buy now".
 */
@RunWith(RobolectricTestRunner.class)
public class FlashSaleFragmentTest {
    /**
     * Set by openOffersTab and read by every helper below.
     */
    private MainActivity activity;
    private RecyclerView tags, products;

    @Before
    public void startBackend() throws Exception {
        Backend.restart();
    }

    /** Starts MainActivity, selects the offers tab and waits for the first tag's products. */
    private void openOffersTab() throws Exception {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) activity.findViewById(R.id.nav)).setSelectedItemId(R.id.item_offers);
        // The offers fragment's views exist only once the tab switch has been handled.
        Backend.waitFor("offers tab", () -> activity.findViewById(R.id.products_RV) != null);
        tags = activity.findViewById(R.id.tags_RV);
        products = activity.findViewById(R.id.products_RV);
        waitForProducts();
    }

    private void waitForProducts() throws Exception {
        // Both adapters must be the offer types and both lists must have rows; a list still shown
        // with another adapter, such as the loading skeleton, does not count.
        Backend.waitFor("offer tags and products", () -> tags.getAdapter() instanceof OfferTagsAdapter
                && tags.getAdapter().getItemCount() > 0 && products.getAdapter() instanceof OfferAdapter
                && products.getChildCount() > 0);
    }

    /** The tag or product row that shows the text. */
    private static View row(RecyclerView list, int textId, String text) {
        // Only attached child views are scanned, so a row scrolled out of the list is not found.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(textId);
            if (t != null && text.contentEquals(t.getText())) return list.getChildAt(i);
        }
        throw new AssertionError("no row " + text);
    }

    private static boolean hasRow(RecyclerView list, int textId, String text) {
        // Turns row's AssertionError into false so the lookup can serve as a wait condition.
        try {
            return row(list, textId, text) != null;
        } catch (AssertionError e) {
            return false;
        }
    }

    /** Taps the tag and waits until its products (one of them named shown) are listed. */
    private void tapTag(String name, String shown) throws Exception {
        // Once the tag is tapped, the wait lasts until a product row with the text shown is
        // listed.
        row(tags, R.id.text, name).performClick();
        Backend.waitFor("products of " + name, () -> products.getAdapter() instanceof OfferAdapter
                && hasRow(products, R.id.product_name, shown));
    }

    private void buyNow(String product) {
        // The buyNow button inside the product's row is tapped.
        row(products, R.id.product_name, product).findViewById(R.id.buyNow).performClick();
    }

    @Test
    public void buyNowAddsTheProductOfATagToTheCart() throws Exception {
        // Signed in as u1, whose cart starts with 3 items per the badge wait below.
        new PrefManger(RuntimeEnvironment.getApplication()).setUserID("u1");
        new PrefManger(RuntimeEnvironment.getApplication()).setAppLanguage("en");
        openOffersTab();
        TextView badge = activity.findViewById(R.id.badge);
        Backend.waitFor("cart badge", () -> "3".contentEquals(badge.getText()));
        // Four offer categories are expected as tags.
        assertEquals(4, tags.getAdapter().getItemCount());

        tapTag("Fruity", "Peach Bloom");
        buyNow("Peach Bloom");
        // Buy now raises the badge from 3 to 4.
        Backend.waitFor("badge after buy now", () -> "4".contentEquals(badge.getText()));
        // The dialog shown after adding has an orderBtn.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.orderBtn));
    }

    @Test
    public void buyNowRefusesWhatIsOutOfStockSendsChoicesToDetailsAndGuestsToLogin() throws Exception {
        PrefManger prefs = new PrefManger(RuntimeEnvironment.getApplication());
        prefs.setUserID("u1");
        prefs.setAppLanguage("en");
        openOffersTab();

        // p101 has a required size: buy now opens its details instead
        buyNow("Rose Garden");
        // The started intent carries the product id p101 of Rose Garden.
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProductDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("p101", details.getStringExtra("product_id"));

        tapTag("Fruity", "Peach Bloom");
        buyNow("Berry Kiss");
        // Berry Kiss is out of stock; the toast must name it.
        Backend.waitFor("out of stock message", () -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("Berry Kiss"));
        // the toast comes as the loading skeleton leaves: wait for the real rows again
        Backend.waitFor("the Fruity rows again", () -> products.getAdapter() instanceof OfferAdapter
                && hasRow(products, R.id.product_name, "Peach Bloom"));

        // A null user id makes the app treat the user as a guest, so buy now opens LoginActivity.
        prefs.setUserID(null);
        buyNow("Peach Bloom");
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** Hours shown by a row's countdown, less the hours left until the UTC time. */
    private long hoursOff(View row, String utc) {
        String shown = ((TextView) row.findViewById(R.id.timeValue)).getText().toString();
        // The hours part of "H:MM:SS" minus whole hours left, found by integer division of
        // milliseconds by 3,600,000; for example, with 12.5 hours left the row shows "12:30:00"
        // and the result is 12 - 12 = 0.
        return Long.parseLong(shown.split(":")[0]) - (Instant.parse(utc).toEpochMilli() - System.currentTimeMillis()) / 3_600_000;
    }

    @Test
    public void eachOfferRowCountsDownToItsOwnUtcEndTime() throws Exception {
        new PrefManger(RuntimeEnvironment.getApplication()).setAppLanguage("en");
        openOffersTab();
        View rose = row(products, R.id.product_name, "Rose Garden");
        Backend.waitFor("countdown", () -> ((TextView) rose.findViewById(R.id.timeValue)).getText().toString().contains(":"));
        // Both truncations and the time passed during the test may shift the hours by one, hence
        // the tolerance of 1.
        assertTrue(Math.abs(hoursOff(rose, "2099-01-01T12:00:00Z")) <= 1);
        // minutes and seconds are each two digits below 60
        assertTrue(((TextView) rose.findViewById(R.id.timeValue)).getText().toString().matches("\\d+:[0-5]\\d:[0-5]\\d"));
        // the row bound again for the next product counts down to that product's end
        ((RecyclerView.Adapter) products.getAdapter()).onBindViewHolder(products.getChildViewHolder(rose), 1);
        // Idling the main looper runs the countdown updates posted to it.
        shadowOf(Looper.getMainLooper()).idle();
        // The product at position 1 ends 17 hours after Rose Garden, so a row still counting to
        // the old end fails this check.
        assertTrue(Math.abs(hoursOff(rose, "2099-01-02T05:00:00Z")) <= 1);
        assertTrue(((TextView) rose.findViewById(R.id.timeValue)).getText().toString().matches("\\d+:[0-5]\\d:[0-5]\\d"));
    }
}
