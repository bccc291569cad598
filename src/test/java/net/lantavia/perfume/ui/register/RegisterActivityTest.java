/*
 * Tests for RegisterActivity: form() opens the screen, waits for the country list, picks its first
 * country and fills every field, with the e-mail as the one value that changes. The first test
 * opens the terms in a bottom dialog fragment and registers. It then checks the success toast,
 * that the screen finishes and that no user id is stored, and registers the same address again
 * with different letter case to get the server's own message. The second test checks the field
 * errors raised before anything is sent, first on an empty form and then on a bad password pair.
 */
package net.lantavia.perfume.ui.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import net.lantavia.perfume.Backend;
import net.lantavia.perfume.R;
import net.lantavia.perfume.data.source.PrefManger;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Register: the country list and the terms come from the backend, and the form goes to User/Register. */
@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

    @Before
    public void setUp() throws Exception {
        Backend.restart();
        // Only the language id is stored here, not the app language that
        // ProductsActivityTest.english() also sets.
        new PrefManger(RuntimeEnvironment.getApplication()).setLang_id("5c7e9d496ef22a30341c8aa6");
    }

    private static void fill(RegisterActivity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private RegisterActivity form(String email) throws Exception {
        // Built with no intent, as a plain registration screen.
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        TextView country = activity.findViewById(R.id.country);
        // The country field gets its click listener only after the countries arrive, so having a
        // listener is the sign that the list is ready.
        Backend.waitFor("countries", country::hasOnClickListeners);
        country.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        // The first country in the list is expected to fill in +965 as the dial code.
        assertEquals("+965", ((TextView) activity.findViewById(R.id.countryCode)).getText().toString());
        fill(activity, R.id.full_name, "Lina Saleh");
        // The e-mail is the parameter so that the second registration can reuse the same form with
        // only its letter case changed.
        fill(activity, R.id.email, email);
        fill(activity, R.id.password, "lina12345");
        fill(activity, R.id.confirm_password, "lina12345");
        fill(activity, R.id.mobile, "99887766");
        return activity;
    }

    @Test
    public void registerShowsTheTermsAndSendsTheFormThenATakenEmailShowsTheServersMessage() throws Exception {
        RegisterActivity activity = form("lina@lantavia.net");
        activity.findViewById(R.id.terms_condition).performClick();
        // The terms are shown as a fragment tagged "BottomDialogFragment"; the wait lasts until
        // the fragment manager holds it.
        Backend.waitFor("terms", () -> activity.getSupportFragmentManager().findFragmentByTag("BottomDialogFragment") != null);
        DialogFragment terms = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("BottomDialogFragment");
        TextView body = terms.getDialog().findViewById(R.id.bottomDialogBody);
        // The body text is also passed as the failure message, so a failing run prints what was
        // actually shown.
        assertTrue(body.getText().toString(), body.getText().toString().startsWith("Orders are delivered"));
        terms.dismiss();

        activity.findViewById(R.id.Btn_register).performClick();
        // The screen finishing is the sign that registration succeeded.
        Backend.waitFor("registered", activity::isFinishing);
        assertEquals(activity.getString(R.string.reg_success), ShadowToast.getTextOfLatestToast());
        // registering does not log in
        assertNull(new PrefManger(activity).getUserID());

        // The address differs only in letter case from the first one, and the test expects the
        // server to treat it as already taken.
        RegisterActivity again = form("LINA@lantavia.net");
        again.findViewById(R.id.Btn_register).performClick();
        // The expected toast is the server's own text, not one of the app's string resources.
        Backend.waitFor("taken e-mail", () -> "This e-mail is already registered.".equals(ShadowToast.getTextOfLatestToast()));
        // After a refused registration the form stays open for correction.
        assertFalse(again.isFinishing());
    }

    @Test
    public void registerCatchesAMissingCountryAShortPasswordAndAMismatchBeforeSending() throws Exception {
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // An untouched form sets errors on the full name and on the country field, which is a
        // TextView rather than an EditText.
        activity.findViewById(R.id.Btn_register).performClick();
        assertEquals(activity.getString(R.string.fullName_req), ((EditText) activity.findViewById(R.id.full_name)).getError());
        assertEquals(activity.getString(R.string.required), ((TextView) activity.findViewById(R.id.country)).getError());

        activity = form("lina@lantavia.net");
        // Both password fields are made wrong at once, so one tap must report the length error and
        // the mismatch together.
        fill(activity, R.id.password, "short");
        fill(activity, R.id.confirm_password, "other");
        activity.findViewById(R.id.Btn_register).performClick();
        assertEquals(activity.getString(R.string.passwod_val), ((EditText) activity.findViewById(R.id.password)).getError());
        assertEquals(activity.getString(R.string.pass_notMatch), ((EditText) activity.findViewById(R.id.confirm_password)).getError());
        assertFalse(activity.isFinishing());
        // No toast at all: neither the success message nor a server message was shown.
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
