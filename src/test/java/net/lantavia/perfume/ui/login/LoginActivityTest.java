/*
 * Tests for LoginActivity after Backend.restart and a fixed language id: e-mail login, field
 * errors and a wrong password, a guest session that a later e-mail login replaces, and Google and
 * Facebook sign-in. Each flow ends with prefs read for the user id and the guest and social flags,
 * and with the screen finishing. The Google test builds a GoogleSignInAccount from a parcel and
 * delivers it as the sign-in result; the Facebook test builds an AccessToken and passes it to
 * handleFacebookAccessToken. profileStatus calls the backend over HTTP to check whether a guest's
 * profile still exists.
 */
package net.lantavia.perfume.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

import net.lantavia.perfume.Backend;
import net.lantavia.perfume.BuildConfig;
import net.lantavia.perfume.R;
import net.lantavia.perfume.data.source.PrefManger;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The sign-in jobs of LoginActivity: e-mail, guest, Google and Facebook, each ending with the user
 * id stored and the screen finished.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    /**
     * Shared preferences the activity writes; each test reads the user id and flags back from it.
     */
    private PrefManger prefs;

    @Before
    public void setUp() throws Exception {
        Backend.restart();
        prefs = new PrefManger(RuntimeEnvironment.getApplication());
        prefs.setLang_id("5c7e9d496ef22a30341c8aa6");
    }

    /**
     * Fills both fields and taps login on a new activity, returning without waiting for the
     * answer.
     */
    private LoginActivity login(String email, String password) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.email)).setText(email);
        ((EditText) activity.findViewById(R.id.password)).setText(password);
        activity.findViewById(R.id.Btn_login).performClick();
        return activity;
    }

    /**
     * Looks only among the children of Btn_login's parent for a Button whose text contains the
     * given word, such as "Google"; anything else fails with an AssertionError.
     */
    private static Button button(Activity activity, String text) {
        ViewGroup form = (ViewGroup) activity.findViewById(R.id.Btn_login).getParent();
        for (int i = 0; i < form.getChildCount(); i++) {
            View v = form.getChildAt(i);
            if (v instanceof Button && ((Button) v).getText().toString().contains(text)) return (Button) v;
        }
        throw new AssertionError("no " + text + " button");
    }

    @Test
    public void emailLoginStoresTheUserAndFinishes() throws Exception {
        LoginActivity activity = login("demo@lantavia.net", "demo1234");
        Backend.waitFor("login", activity::isFinishing);
        assertEquals("u1", prefs.getUserID());
        assertFalse(prefs.getIsGuest());
        // A successful login sets RESULT_OK for the screen that started it.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(activity.getString(R.string.login_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void emailLoginRejectsEmptyFieldsAndShowsTheServersMessageForAWrongPassword() throws Exception {
        LoginActivity activity = login("", "");
        assertEquals(activity.getString(R.string.required), ((EditText) activity.findViewById(R.id.email)).getError());
        // Both empty fields get the required error before any request.
        assertEquals(activity.getString(R.string.required), ((EditText) activity.findViewById(R.id.password)).getError());

        activity = login("demo@lantavia.net", "wrong-pass");
        Backend.waitFor("error toast", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("The e-mail or password is incorrect.", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // A refused login leaves no user id stored.
        assertNull(prefs.getUserID());
    }

    @Test
    public void guestSessionIsStoredAndALaterEmailLoginTakesItOver() throws Exception {
        // No Firebase project is reachable here, so the installation token stays null.
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        activity.findViewById(R.id.guest).performClick();
        Backend.waitFor("guest session", activity::isFinishing);
        String guestId = prefs.getUserID();
        // Guest ids start with "g".
        assertTrue(guestId, guestId.startsWith("g"));
        assertTrue(prefs.getIsGuest());
        assertEquals(activity.getString(R.string.login_success_guest), ShadowToast.getTextOfLatestToast());
        // The guest's profile exists on the server right after the session starts.
        assertEquals(200, profileStatus(guestId));

        // A different account logs in on top of the guest session.
        activity = login("sara@lantavia.net", "sara1234");
        Backend.waitFor("login", activity::isFinishing);
        assertEquals("u2", prefs.getUserID());
        assertFalse(prefs.getIsGuest());
        // the stand-in ends a guest whose id came with a login
        assertEquals(404, profileStatus(guestId));
    }

    /**
     * Asks the backend at BuildConfig.BASE_URL for the user's profile and returns only the HTTP
     * status; try-with-resources closes the response, and a failed connection throws.
     */
    private static int profileStatus(String userId) throws Exception {
        Request request = new Request.Builder().url(BuildConfig.BASE_URL + "User/GetProfile?userId=" + userId).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return response.code();
        }
    }

    @Test
    public void googleSignInResultGoesThroughFirebaseToTheBackend() throws Exception {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        button(activity, "Google").performClick();
        // The sign-in intent is kept so the result can be delivered to the activity for it.
        Intent signIn = shadowOf(activity).getNextStartedActivityForResult().intent;

        // what Google's sign-in screen answers: the account with the ID token the options asked for
        Parcel parcel = Parcel.obtain();
        // Each write tags a value with a field id inside one object header, and the creator reads
        // the parcel back by those ids.
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, 3);
        SafeParcelWriter.writeString(parcel, 2, "g-1001", false);
        SafeParcelWriter.writeString(parcel, 3, "google-id-token-1001", false);
        SafeParcelWriter.writeString(parcel, 4, "lina@gmail.example", false);
        SafeParcelWriter.writeTypedList(parcel, 10, new ArrayList<Scope>(), false);
        SafeParcelWriter.finishObjectHeader(parcel, header);
        // The read must start at the beginning, not at the end where writing stopped.
        parcel.setDataPosition(0);
        GoogleSignInAccount account = GoogleSignInAccount.CREATOR.createFromParcel(parcel);
        // The account goes to the activity's result handler under the "googleSignInAccount" extra.
        shadowOf(activity).receiveResult(signIn, Activity.RESULT_OK, new Intent().putExtra("googleSignInAccount", account));

        Backend.waitFor("social login", activity::isFinishing);
        String userId = prefs.getUserID();
        assertTrue(userId, userId.startsWith("u"));
        // A new social user is made, not the existing u1.
        assertNotEquals("u1", userId);
        assertTrue(prefs.getIsSocail());
        assertEquals(activity.getString(R.string.login_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void facebookAccessTokenGoesThroughFirebaseToTheBackend() throws Exception {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        button(activity, "Facebook").performClick();
        // The Facebook button starts an activity, which the test does not answer.
        assertTrue(shadowOf(activity).getNextStartedActivity() != null);

        // what Facebook's FacebookCallback.onSuccess hands on
        AccessToken token = new AccessToken("fb-token-77", activity.getString(R.string.facebook_app_id), "77",
                Collections.singletonList("email"), null, null, AccessTokenSource.FACEBOOK_APPLICATION_WEB, null, null, null);
        // The token is handed straight to handleFacebookAccessToken in place of the Facebook
        // callback.
        activity.handleFacebookAccessToken(token);
        Backend.waitFor("social login", activity::isFinishing);
        assertTrue(prefs.getUserID().startsWith("u"));
        assertTrue(prefs.getIsSocail());
        // A social login is not a guest session.
        assertFalse(prefs.getIsGuest());
    }
}
