/*
 * Stores u1 as a social log-in with a current Facebook access token, builds MainActivity, switches
 * to the account tab through the bottom navigation and clicks the last row of the account list. It
 * then checks that the click cleared the stored user, the social flag, the Facebook token and the
 * cart count, and that the same row now offers log-in. There is no @Before method here, so the
 * server is restarted inside the test itself.
 */
package net.lantavia.perfume.ui.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.widget.ListView;

import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.Collections;

import net.lantavia.perfume.Backend;
import net.lantavia.perfume.R;
import net.lantavia.perfume.data.source.PrefManger;
import net.lantavia.perfume.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Log out: the last row of the account tab ends the Facebook session and clears the stored user. */
@RunWith(RobolectricTestRunner.class)
public class LogOutTest {

    @Test
    public void logOutFromTheAccountTabClearsTheUserAndTheFacebookSession() throws Exception {
        Backend.restart();
        PrefManger prefs = new PrefManger(RuntimeEnvironment.getApplication());
        prefs.setUserID("u1");
        prefs.setIsSocail(true);
        // The token's values only need to form a valid token, so that log-out has a current
        // session to end.
        AccessToken.setCurrentAccessToken(new AccessToken("fb-token-77", "0000000000", "77",
                Collections.singletonList("email"), null, null, AccessTokenSource.FACEBOOK_APPLICATION_WEB, null, null, null));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waiting for "3" first shows that the later "0" comes from the log-out and not from a
        // count that was never loaded.
        Backend.waitFor("the cart count", () -> "3".equals(prefs.getAmount()));
        ((BottomNavigationView) activity.findViewById(R.id.nav)).setSelectedItemId(R.id.item_user);
        Backend.waitFor("account tab", () -> activity.findViewById(R.id.account_list) != null
                && ((ListView) activity.findViewById(R.id.account_list)).getAdapter() != null);
        ListView list = activity.findViewById(R.id.account_list);
        // The last position is taken from the adapter rather than from a constant, so the test
        // does not depend on how many rows come before it.
        int last = list.getAdapter().getCount() - 1;
        assertEquals(activity.getString(R.string.account_logout), list.getAdapter().getItem(last));

        // ListView.performItemClick calls the listener directly, so it needs no row view; its
        // effects are checked without any wait.
        list.performItemClick(null, last, last);
        assertNull(prefs.getUserID());
        assertFalse(prefs.getIsSocail());
        assertNull(AccessToken.getCurrentAccessToken());
        assertEquals("0", prefs.getAmount());
        // The same position now reads as log-in, which shows that the list was rebuilt for a
        // guest.
        assertEquals(activity.getString(R.string.account_login), list.getAdapter().getItem(last));
    }
}
