/*
 * Drives MainActivity under Robolectric through a home banner tap and a series of ACTION_VIEW
 * links built from BuildConfig.BASE_URL, checking which screen each one starts and which string
 * extra it carries. All links go to the same running activity through the controller, so the
 * started intents pile up on its shadow and are taken one at a time. The two helpers read the
 * activity field, so the test sets it before calling either. The run ends with a topic link that
 * shows a dialog and an unknown product link that switches the bottom navigation back to home.
 */
package net.lantavia.perfume.ui.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import net.lantavia.perfume.Backend;
import net.lantavia.perfume.BuildConfig;
import net.lantavia.perfume.R;
import net.lantavia.perfume.data.source.PrefManger;
import net.lantavia.perfume.ui.cart.CartActivity;
import net.lantavia.perfume.ui.main.MainActivity;
import net.lantavia.perfume.ui.orderDetails.OrderDetailsActivity;
import net.lantavia.perfume.ui.productDetails.ProductDetailsActivity;
import net.lantavia.perfume.ui.products.ProductsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * Home banners and links opened while MainActivity runs (Home/GetLinkData) reach their screens
 * through MainIntents.
 */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkTest {
    /**
     * Set once the test has built the activity; nextStarted and assertStarted read it.
     */
    private MainActivity activity;

    /**
     * A lambda cannot assign a local variable, so the one-element array carries the intent out of
     * the wait condition; getNextStartedActivity removes the intent it returns, so each call sees
     * the next start in order.
     */
    private Intent nextStarted() throws Exception {
        Intent[] next = new Intent[1];
        Backend.waitFor("a started screen", () -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /**
     * The screen is matched by the started component's class name; a null key skips the extra
     * check, as the cart link needs.
     */
    private void assertStarted(Class<?> screen, String key, String value) throws Exception {
        Intent next = nextStarted();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        if (key != null) assertEquals(value, next.getStringExtra(key));
    }

    @Test
    public void bannersAndLinksOpenTheirScreens() throws Exception {
        // Restarts the backend before the language is stored and the activity is built, so banners
        // and links see fresh data.
        Backend.restart();
        // English is needed for the dialog title compared below ("About us").
        new PrefManger(RuntimeEnvironment.getApplication()).setAppLanguage("en");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        RecyclerView banners = activity.findViewById(R.id.categories_recyclerView);
        // Three banners are expected; the first one leads to product p203.
        Backend.waitFor("banners", () -> banners.getChildCount() == 3);
        banners.getChildAt(0).performClick();
        assertStarted(ProductDetailsActivity.class, "product_id", "p203");

        // Each row holds the path appended to BASE_URL, the expected screen, the extra key and its
        // value; for example, "order/1001" must start OrderDetailsActivity with orderID "1001".
        Object[][] links = {
                {"product/p101", ProductDetailsActivity.class, "product_id", "p101"},
                {"category/c1", ProductsActivity.class, "id", "c1"},
                {"vendor/v2", ProductsActivity.class, "vendorId", "v2"},
                {"cart", CartActivity.class, null, null},
                {"order/1001", OrderDetailsActivity.class, "orderID", "1001"}};
        for (Object[] link : links) {
            // newIntent hands the link to the already running activity instead of building a new
            // one.
            controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(BuildConfig.BASE_URL + link[0])));
            assertStarted((Class<?>) link[1], (String) link[2], (String) link[3]);
        }

        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(BuildConfig.BASE_URL + "topic/about")));
        Backend.waitFor("about page", () -> ShadowDialog.getLatestDialog() != null
                && "About us".contentEquals(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.title)).getText()));

        // a link the server does not know leads home, from any tab
        BottomNavigationView nav = activity.findViewById(R.id.nav);
        // Moving to the offers tab first makes the return to the home tab visible in the check
        // below.
        nav.setSelectedItemId(R.id.item_offers);
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(BuildConfig.BASE_URL + "product/p999")));
        Backend.waitFor("home tab", () -> nav.getSelectedItemId() == R.id.item_home);
    }
}
