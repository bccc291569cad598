/*
 * Drives the addresses screen of the account tab through AccountScreensTest.openRow and the
 * AddNewAddressActivity form that its buttons start. Robolectric records a started activity
 * instead of launching it, so form() takes the recorded intent and builds the form from it by
 * hand; a save counts as done once the form is finishing. Seed data gives u1 a single address with
 * the id ad1, and each check on the list reopens the account tab so that the list is loaded again
 * from the server. The last test builds MyAddressActivity directly and checks the result it
 * returns to its caller.
 */
package net.lantavia.perfume.ui.account;

import static net.lantavia.perfume.ui.account.AccountScreensTest.ADDRESSES;
import static net.lantavia.perfume.ui.account.AccountScreensTest.count;
import static net.lantavia.perfume.ui.account.AccountScreensTest.openRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.concurrent.atomic.AtomicReference;

import cn.pedant.SweetAlert.SweetAlertDialog;

import net.lantavia.perfume.Backend;
import net.lantavia.perfume.R;
import net.lantavia.perfume.data.models.Address.GetAddress;
import net.lantavia.perfume.data.source.PrefManger;
import net.lantavia.perfume.ui.account.address.MyAddressActivity;
import net.lantavia.perfume.ui.add_address.AddNewAddressActivity;
import net.lantavia.perfume.ui.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The addresses screen of the account tab, and adding, editing and deleting through it. */
@RunWith(RobolectricTestRunner.class)
public class AddressesTest {

    @Before
    public void startBackend() throws Exception {
        Backend.restart();
    }

    /**
     * Waits for the exact count, then lays out a tall area so that every expected row exists as a
     * child for getChildAt.
     */
    private static RecyclerView addresses(MainActivity activity, int expected) throws Exception {
        RecyclerView list = activity.findViewById(R.id.address_recycler);
        Backend.waitFor(expected + " addresses", () -> count(list) == expected);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        return list;
    }

    /** Starts the address form as the tap started it, with its countries and cities loaded. */
    private static AddNewAddressActivity form(MainActivity from) throws Exception {
        // getNextStartedActivity removes the intent it returns, so each call of form() needs its
        // own tap.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(AddNewAddressActivity.class.getName(), intent.getComponent().getClassName());
        // Building from the recorded intent passes on any extras the tap put into it, which is how
        // the edit path differs from adding.
        AddNewAddressActivity form = Robolectric.buildActivity(AddNewAddressActivity.class, intent).setup().get();
        Spinner countries = form.findViewById(R.id.country_spinner), cities = form.findViewById(R.id.city_spinner);
        // Both spinners are filled from the server; the wait makes sure they have entries before
        // the fields are typed in and saved.
        Backend.waitFor("countries and cities", () -> countries.getCount() > 0 && cities.getCount() > 0);
        return form;
    }

    private static void save(AddNewAddressActivity form) throws Exception {
        form.findViewById(R.id.Btn_save_address).performClick();
        // A refused save leaves the form open, so this wait then fails by timing out.
        Backend.waitFor("address saved", form::isFinishing);
    }

    @Test
    public void addAnAddressFromTheAddressesScreenAndDeleteOneLeavingBeforeTheAnswer() throws Exception {
        MainActivity activity = openRow("u1", ADDRESSES);
        // One address from the seed data before the new one is added.
        addresses(activity, 1);
        activity.findViewById(R.id.Btn_add_address).performClick();
        AddNewAddressActivity form = form(activity);
        ((EditText) form.findViewById(R.id.full_name)).setText("Demo User");
        ((EditText) form.findViewById(R.id.email)).setText("demo@lantavia.net");
        ((EditText) form.findViewById(R.id.mobile)).setText("55512345");
        ((EditText) form.findViewById(R.id.block)).setText("4");
        ((EditText) form.findViewById(R.id.street)).setText("Gulf Road");
        ((EditText) form.findViewById(R.id.house_no)).setText("12");
        save(form);

        // A fresh MainActivity loads the list again; the new address is expected to be second,
        // after the seed one.
        MainActivity again = openRow("u1", ADDRESSES);
        RecyclerView list = addresses(again, 2);
        TextView added = list.getChildAt(1).findViewById(R.id.TV_address);
        assertTrue(added.getText().toString().contains("Gulf Road"));

        // the answer to the delete comes after the screen is left; a crash would end the app on a device
        Thread.UncaughtExceptionHandler device = Thread.currentThread().getUncaughtExceptionHandler();
        // The handler records an exception thrown on this thread instead of letting it end the
        // test run, so the crash can be asserted below.
        AtomicReference<Throwable> crash = new AtomicReference<>();
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> crash.set(e));
        try {
            // The delete is confirmed and the screen is left straight away, before the server's
            // answer is handled.
            list.getChildAt(1).findViewById(R.id.deleteAddress).performClick();
            ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getButton(SweetAlertDialog.BUTTON_CONFIRM).performClick();
            again.onBackPressed();
            // Waiting on the reopened list idles the main looper, which delivers the late delete
            // answer while the recording handler is still set.
            addresses(openRow("u1", ADDRESSES), 1);
        } finally {
            // Restoring in finally keeps the recording handler from outliving this test even when
            // a step fails.
            Thread.currentThread().setUncaughtExceptionHandler(device);
        }
        assertNull(crash.get());
    }

    @Test
    public void editAndDeleteAnAddressAndAnEmptyRequiredFieldIsCaught() throws Exception {
        MainActivity activity = openRow("u1", ADDRESSES);
        addresses(activity, 1).getChildAt(0).findViewById(R.id.editAddress).performClick();
        AddNewAddressActivity form = form(activity);
        EditText street = form.findViewById(R.id.street);
        // A single space must count as empty, so the form checks the trimmed text.
        street.setText(" ");
        form.findViewById(R.id.Btn_save_address).performClick();
        // The error is set at once, and the form stays open because the save was never sent.
        assertEquals(form.getString(R.string.required), street.getError().toString());
        assertFalse(form.isFinishing());
        street.setText("Arabian Gulf Street");
        save(form);

        // The activity is replaced so the list shows the edited address as loaded again from the
        // server.
        activity = openRow("u1", ADDRESSES);
        RecyclerView list = addresses(activity, 1);
        assertTrue(((TextView) list.getChildAt(0).findViewById(R.id.TV_address)).getText().toString().contains("Arabian Gulf Street"));
        list.getChildAt(0).findViewById(R.id.deleteAddress).performClick();
        ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getButton(SweetAlertDialog.BUTTON_CONFIRM).performClick();
        // Either an empty adapter or a hidden list is accepted, since the screen may show its
        // empty state by hiding the list.
        Backend.waitFor("empty addresses", () -> count(list) == 0 || list.getVisibility() != android.view.View.VISIBLE);
    }

    @Test
    public void checkoutsAddressListSelectsTheTappedAddressAndReturnsIt() throws Exception {
        // The user is stored first because MyAddressActivity loads that user's addresses when it
        // is created.
        new PrefManger(RuntimeEnvironment.getApplication()).setUserID("u1");
        MyAddressActivity activity = Robolectric.buildActivity(MyAddressActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.address_recycler);
        Backend.waitFor("addresses", () -> count(list) == 1);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        // A tap on the row's root view chooses that address and ends the screen.
        list.getChildAt(0).findViewById(R.id.root).performClick();
        Backend.waitFor("selected", activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The chosen address comes back as a Serializable GetAddress under the AddressModel extra;
        // ad1 is the only seed address.
        assertEquals("ad1", ((GetAddress) shadowOf(activity).getResultIntent().getSerializableExtra("AddressModel")).getId());
    }
}
