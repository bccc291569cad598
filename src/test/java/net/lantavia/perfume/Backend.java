package net.lantavia.perfume;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.facebook.internal.FacebookInitProvider;
import com.google.firebase.provider.FirebaseInitProvider;
import com.squareup.picasso.PicassoProvider;

import java.net.URL;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

import shopstub.ShopServer;

/**
 * Test helper: runs the backend stand-in (stubs/server) on the port of the app's BuildConfig.BASE_URL,
 * and waits on the main looper for the app's answers.
 */
public final class Backend {
    private static final String KEY = "perfume.test.backend";

    private Backend() {
    }

    /**
     * Starts the stand-in with its seed data, stopping the one an earlier test started (that one may
     * live in another Robolectric class loader, so it is kept in the system properties). Then creates
     * the manifest's SDK providers, as a device does at the app's start (Robolectric only on demand).
     */
    public static void restart() throws Exception {
        Object old = System.getProperties().get(KEY);
        // Reflection is used because the old server's class may come from another loader, where a
        // cast to ShopServer would fail.
        if (old != null) old.getClass().getMethod("stop").invoke(old);
        // getPort is -1 when BASE_URL names no explicit port.
        System.getProperties().put(KEY, ShopServer.start(new URL(BuildConfig.BASE_URL).getPort()));
        Robolectric.setupContentProvider(FirebaseInitProvider.class);
        Robolectric.setupContentProvider(FacebookInitProvider.class);
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    /** Idles the main looper until the condition holds, failing after ten seconds. */
    public static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            // Gives background network threads time to answer.
            Thread.sleep(10);
        }
        // Throws AssertionError, so the test fails here.
        fail("timed out waiting for " + what);
    }
}
