/*
 * Tests for ForgetPasswordActivity after Backend.restart and a fixed language id: a known e-mail
 * gets the server's confirmation toast and finishes the screen, a blank or malformed e-mail is
 * caught by field errors without any toast, and an unknown e-mail shows the server's message while
 * the screen stays open.
 */
package net.lantavia.perfume.ui.forgetPassword;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.widget.EditText;

import net.lantavia.perfume.Backend;
import net.lantavia.perfume.R;
import net.lantavia.perfume.data.source.PrefManger;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Forgotten password: the e-mail goes to User/ForgetPassword and the server's answer is shown. */
@RunWith(RobolectricTestRunner.class)
public class ForgetPasswordActivityTest {

    @Before
    public void setUp() throws Exception {
        Backend.restart();
        new PrefManger(RuntimeEnvironment.getApplication()).setLang_id("5c7e9d496ef22a30341c8aa6");
    }

    /**
     * Builds a fresh activity, fills in the e-mail and taps reset, then returns without waiting;
     * each caller waits for what it expects.
     */
    private ForgetPasswordActivity reset(String email) {
        ForgetPasswordActivity activity = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.email)).setText(email);
        activity.findViewById(R.id.Btn_reset).performClick();
        return activity;
    }

    @Test
    public void resetLinkIsSentAndTheScreenFinishes() throws Exception {
        ForgetPasswordActivity activity = reset("demo@lantavia.net");
        Backend.waitFor("reset", activity::isFinishing);
        assertEquals("A link to reset your password was sent to demo@lantavia.net.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void emptyOrInvalidEmailIsCaughtAndAnUnknownOneShowsTheServersMessage() throws Exception {
        // Two spaces give email_req, so whitespace alone counts as an empty e-mail.
        ForgetPasswordActivity activity = reset("  ");
        EditText email = activity.findViewById(R.id.email);
        assertEquals(activity.getString(R.string.email_req), email.getError());
        // "demo@" has no domain, so the format check gives email_invalid.
        email.setText("demo@");
        activity.findViewById(R.id.Btn_reset).performClick();
        assertEquals(activity.getString(R.string.email_invalid), email.getError());
        // Neither local refusal showed a toast.
        assertNull(ShadowToast.getTextOfLatestToast());

        ForgetPasswordActivity unknown = reset("nobody@lantavia.net");
        Backend.waitFor("error", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("No account uses this e-mail.", ShadowToast.getTextOfLatestToast());
        // An unknown e-mail must leave the screen open.
        assertFalse(unknown.isFinishing());
    }
}
