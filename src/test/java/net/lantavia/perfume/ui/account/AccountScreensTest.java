/*
 * Each test stores a user id (or null for a guest) in PrefManger, builds MainActivity, switches to
 * the account tab and taps a row by its position; it then checks either the activity that the row
 * started or what the row's screen shows inside MainActivity. openRow and count are public and
 * static because AddressesTest and OrdersTest reuse them, together with the row constants. Most
 * checks wait on the server's answers through Backend.waitFor, and views inside a RecyclerView are
 * reached only after measure and layout have created its rows.
 */
package net.lantavia.perfume.ui.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;


import net.lantavia.perfume.Backend;
import net.lantavia.perfume.R;
import net.lantavia.perfume.data.source.PrefManger;
import net.lantavia.perfume.ui.editProfile.EditProfileActivity;
import net.lantavia.perfume.ui.login.LoginActivity;
import net.lantavia.perfume.ui.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The account tab and the screens its rows lead to, as a user reaches them: MainActivity, the
 * item_user tab, then a row.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {
    /**
     * Positions of the rows in account_list; position 5 has no constant here.
     */
    public static final int ADDRESSES = 0, ORDERS = 1, EXCHANGE_REFUND = 2, TRACKING = 3, POINTS = 4, EDIT_PROFILE = 6, LOG_IN_OUT = 7;

    @Before
    public void startBackend() throws Exception {
        Backend.restart();
    }

    /** Opens the account tab of MainActivity, for the given user (null: a guest), and taps a row. */
    public static MainActivity openRow(String userId, int row) throws Exception {
        // The user is stored before the activity is built, so MainActivity and the account tab
        // read it from the start.
        new PrefManger(RuntimeEnvironment.getApplication()).setUserID(userId);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.item_user).performClick();
        // The list belongs to the tab that the click opens, so it is looked up only once the main
        // looper has run that switch.
        Backend.waitFor("account list", () -> activity.findViewById(R.id.account_list) != null);
        ListView list = activity.findViewById(R.id.account_list);
        // The shadow's performItemClick calls the list's item click listener for that position,
        // just as a tap would.
        shadowOf(list).performItemClick(row);
        // Idling runs whatever the click posted, such as a fragment change or a started activity,
        // before the caller inspects the result.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return activity;
    }

    public static int count(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    @Test
    public void accountRowsLeadToLogInForAGuestAndToEditProfileForAUser() throws Exception {
        // The same row, position 7, leads to the log-in screen for a guest.
        MainActivity guest = openRow(null, LOG_IN_OUT);
        assertEquals(LoginActivity.class.getName(), shadowOf(guest).getNextStartedActivity().getComponent().getClassName());

        // A signed-in user reaches EditProfileActivity through position 6.
        MainActivity user = openRow("u1", EDIT_PROFILE);
        assertEquals(EditProfileActivity.class.getName(), shadowOf(user).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void trackingListsTheUsersShipments() throws Exception {
        MainActivity activity = openRow("u1", TRACKING);
        RecyclerView tracking = activity.findViewById(R.id.RV_tracking);
        // Seed data gives u1 exactly one shipment, so a count of 1 means the whole answer has been
        // bound.
        Backend.waitFor("tracking rows", () -> count(tracking) == 1);
        // measure(0, 0) passes UNSPECIFIED specs; together with layout this creates the child
        // rows, and getChildAt(0) would be null without it.
        tracking.measure(0, 0);
        tracking.layout(0, 0, 1000, 2000);
        TextView number = tracking.getChildAt(0).findViewById(R.id.tracking_no);
        assertTrue(number.getText().toString().contains("LT1001KW"));
    }

    @Test
    public void rewardPointsShowTheBalanceAndHistoryByDate() throws Exception {
        MainActivity activity = openRow("u1", POINTS);
        RecyclerView history = activity.findViewById(R.id.historyList);
        Backend.waitFor("points history", () -> count(history) > 0);
        // 500 is the seed balance of u1.
        assertTrue(((TextView) activity.findViewById(R.id.balancevalue)).getText().toString().contains("500"));
        history.measure(0, 0);
        history.layout(0, 0, 1000, 3000);
        // The first row of the history shows its date label, which is how the history is grouped
        // by date.
        assertEquals(View.VISIBLE, history.getChildAt(0).findViewById(R.id.dateTxt).getVisibility());

        // the welcome points are 30 days old: a filter from today on leaves none
        activity.findViewById(R.id.fromBtn).performClick();
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Both pickers are confirmed with the date they open on, so the range runs from that date
        // to that date.
        activity.findViewById(R.id.toBtn).performClick();
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        View progress = activity.findViewById(R.id._bar);
        // Waiting for the progress bar to be gone as well keeps an empty list that is still
        // loading from passing as the filter's result.
        Backend.waitFor("no points since today", () -> progress.getVisibility() == View.GONE && count(history) == 0);
    }

    @Test
    public void exchangeRefundSendsTheRequestAndCatchesEmptyFields() throws Exception {
        MainActivity activity = openRow("u1", EXCHANGE_REFUND);
        EditText order = activity.findViewById(R.id.order_ET);
        EditText count = activity.findViewById(R.id.items_count);
        // With both fields empty, the click sets the errors at once, so no wait is needed before
        // checking them.
        activity.findViewById(R.id.BTN_request).performClick();
        assertEquals(activity.getString(R.string.order_n_req), order.getError().toString());
        assertEquals(activity.getString(R.string.items_cnt), count.getError().toString());

        order.setText("1001");
        count.setText("1");
        // The refund view is tapped before the request is sent.
        activity.findViewById(R.id.refund).performClick();
        activity.findViewById(R.id.BTN_request).performClick();
        // Success is seen only through the toast text that the screen shows on the server's
        // answer.
        Backend.waitFor("request sent", () -> activity.getString(R.string.req_success).equals(ShadowToast.getTextOfLatestToast()));

        // With 9 items the server is expected to refuse; the wait passes on any latest toast other
        // than the success text.
        count.setText("9");
        activity.findViewById(R.id.BTN_request).performClick();
        Backend.waitFor("server's refusal", () -> !activity.getString(R.string.req_success).equals(ShadowToast.getTextOfLatestToast()));
    }
}
