/*
 * Before each test, restarts the backend, stores user u1 and English, opens MainActivity, taps its
 * notification icon, builds NotificationActivity from the intent that tap starts and waits for its
 * two rows. The tests then find a row by its title and tap it: the product notification starts
 * ProductDetailsActivity with its product id, and the topic notification opens an info dialog
 * whose text is then checked and closed.
 */
package net.lantavia.perfume.ui.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;


import net.lantavia.perfume.Backend;
import net.lantavia.perfume.R;
import net.lantavia.perfume.data.source.PrefManger;
import net.lantavia.perfume.ui.main.MainActivity;
import net.lantavia.perfume.ui.notification.NotificationActivity;
import net.lantavia.perfume.ui.productDetails.ProductDetailsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The toolbar bell's NotificationActivity, whose taps go through MainIntents, and the info page
 * (FragmentDialog) that a topic notification opens.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationActivityTest {
    /**
     * Set in openNotificationsFromTheBell before each test; row and the tests read both fields.
     */
    private NotificationActivity notifications;
    private RecyclerView list;

    @Before
    public void openNotificationsFromTheBell() throws Exception {
        Backend.restart();
        new PrefManger(RuntimeEnvironment.getApplication()).setUserID("u1");
        new PrefManger(RuntimeEnvironment.getApplication()).setAppLanguage("en");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.notification_icon).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(NotificationActivity.class.getName(), intent.getComponent().getClassName());
        notifications = Robolectric.buildActivity(NotificationActivity.class, intent).setup().get();
        list = notifications.findViewById(R.id.notification_RV);
        // Exactly two notifications are expected for u1.
        Backend.waitFor("notifications", () -> list.getChildCount() == 2);
    }

    /**
     * Scans only the list's attached children and compares each title; an AssertionError naming
     * the missing title fails the test clearly instead of with a null.
     */
    private View row(String title) {
        for (int i = 0; i < list.getChildCount(); i++)
            if (title.contentEquals(((TextView) list.getChildAt(i).findViewById(R.id.notification_title)).getText()))
                return list.getChildAt(i);
        throw new AssertionError("no notification " + title);
    }

    @Test
    public void aProductNotificationOpensTheProduct() {
        row("Oud week").performClick();
        // The start is read without waiting, so tapping a product notification starts its screen
        // straight away.
        Intent next = shadowOf(notifications).getNextStartedActivity();
        assertEquals(ProductDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("p301", next.getStringExtra("product_id"));
    }

    @Test
    public void aTopicNotificationShowsTheInfoPage() throws Exception {
        row("Welcome").performClick();
        // The dialog exists right after the tap, but its text arrives later, so the title and body
        // are read only after the wait on the title.
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView title = dialog.findViewById(R.id.title), body = dialog.findViewById(R.id.body);
        Backend.waitFor("terms page", () -> "Terms and conditions".contentEquals(title.getText()));
        assertTrue(dialog.isShowing());
        assertTrue(body.getText().toString().startsWith("Orders are delivered within 3 days."));
        // The cancel button closes the dialog; the wait confirms it is no longer showing.
        dialog.findViewById(R.id.cancel).performClick();
        Backend.waitFor("closed info page", () -> !dialog.isShowing());
    }
}
