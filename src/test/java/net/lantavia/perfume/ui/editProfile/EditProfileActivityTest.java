/*
 * Tests for EditProfileActivity, opened as the account tab opens it and built from the intent
 * MainActivity started, after Backend.restart. One test reads the e-mail loaded from the server,
 * sees a taken e-mail refused with a toast while the screen stays open, then saves a new name and
 * reopens the screen to find it stored. The other checks that mismatched passwords are caught on
 * the form and that a social user gets no password fields and cannot edit the e-mail.
 */
package net.lantavia.perfume.ui.editProfile;

import static net.lantavia.perfume.ui.account.AccountScreensTest.EDIT_PROFILE;
import static net.lantavia.perfume.ui.account.AccountScreensTest.openRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;

import net.lantavia.perfume.Backend;
import net.lantavia.perfume.R;
import net.lantavia.perfume.data.source.PrefManger;
import net.lantavia.perfume.ui.editProfile.EditProfileActivity;
import net.lantavia.perfume.ui.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Edit profile, opened from the account tab, filled from the server and saved to it. */
@RunWith(RobolectricTestRunner.class)
public class EditProfileActivityTest {

    @Before
    public void startBackend() throws Exception {
        Backend.restart();
    }

    private static EditProfileActivity open() throws Exception {
        // openRow, from AccountScreensTest, signs in as u1 and taps the EDIT_PROFILE row; the
        // intent MainActivity then starts becomes the edit screen's intent.
        MainActivity main = openRow("u1", EDIT_PROFILE);
        EditProfileActivity activity = Robolectric.buildActivity(EditProfileActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        EditText name = activity.findViewById(R.id.full_name);
        // A non-empty full_name is taken as the sign that the profile answer has filled the form.
        Backend.waitFor("the profile", () -> name.getText().length() > 0);
        return activity;
    }

    @Test
    public void theProfileIsLoadedAndSavedAndARefusalIsShown() throws Exception {
        // English is set so the toast texts match the English strings asserted below.
        new PrefManger(RuntimeEnvironment.getApplication()).setAppLanguage("en");
        EditProfileActivity activity = open();
        EditText email = activity.findViewById(R.id.email);
        assertEquals("demo@lantavia.net", email.getText().toString());
        // This e-mail belongs to another account, so the server refuses the save.
        email.setText("sara@lantavia.net");
        activity.findViewById(R.id.Btn_register).performClick();
        Backend.waitFor("refused", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("This e-mail is already registered.", ShadowToast.getTextOfLatestToast());
        // A refusal must leave the screen open for another try.
        assertFalse(activity.isFinishing());

        // The own e-mail goes back so that this save differs only by the name.
        email.setText("demo@lantavia.net");
        ((EditText) activity.findViewById(R.id.full_name)).setText("Demo Person");
        activity.findViewById(R.id.Btn_register).performClick();
        // A saved profile finishes the screen.
        Backend.waitFor("saved", activity::isFinishing);
        assertEquals("Saved.", ShadowToast.getTextOfLatestToast());

        // A fresh open() loads the profile from the server again, so the name shows it was stored
        // there.
        assertEquals("Demo Person", ((EditText) open().findViewById(R.id.full_name)).getText().toString());
    }

    @Test
    public void aNewPasswordMustMatchAndASocialUserHasNone() throws Exception {
        EditProfileActivity activity = open();
        EditText password = activity.findViewById(R.id.password), confirm = activity.findViewById(R.id.confirm_password);
        password.setText("newpass123");
        confirm.setText("newpass124");
        activity.findViewById(R.id.Btn_register).performClick();
        // The mismatch is caught locally, without any wait, and the error sits on the confirm
        // field.
        assertEquals(activity.getString(R.string.pass_notMatch), confirm.getError().toString());
        assertFalse(activity.isFinishing());

        // The social flag is set before opening, since it decides how the form is laid out.
        new PrefManger(RuntimeEnvironment.getApplication()).setIsSocail(true);
        EditProfileActivity social = open();
        assertEquals(View.GONE, social.findViewById(R.id.password).getVisibility());
        assertEquals(View.GONE, social.findViewById(R.id.confirm_password).getVisibility());
        assertFalse(social.findViewById(R.id.email).isEnabled());
    }
}
