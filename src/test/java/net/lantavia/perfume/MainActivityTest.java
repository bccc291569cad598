/*
 * Builds MainActivity against the shop server that Backend.restart starts afresh before each test,
 * waits until the home tab's three lists and the cart badge are filled, then prints their counts
 * and draws the window into a PNG. The badge is expected to show the sum of the cart's quantities,
 * so two of p102 and one of p203 give "3" rather than the line count 2. The fixed
 * w360dp-h640dp-xhdpi qualifiers give the decor view a known size, and createBitmap needs that
 * width and height to be greater than zero.
 */
package net.lantavia.perfume;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import net.lantavia.perfume.data.source.PrefManger;
import net.lantavia.perfume.ui.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: MainActivity, the launcher, opens on the home tab filled from the backend stand-in.
 * Run alone (README), it prints what the home tab shows and saves target/screenshots/home.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MainActivityTest {

    @Before
    public void startBackend() throws Exception {
        // Restarting before each test puts the server back on its seed data, so a cart or profile
        // changed by one test cannot leak into the next.
        Backend.restart();
    }

    /**
     * Answers 0 while no adapter is attached yet, so a wait condition can poll the list before the
     * fragment sets one, instead of throwing a NullPointerException.
     */
    private static int count(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    @Test
    public void homeTabShowsTheServersSectionsAndTheCartBadgeCountsQuantities() throws Exception {
        // the demo user of the stand-in's seed data: p102 x2 and p203 x1 in the cart
        new PrefManger(RuntimeEnvironment.getApplication()).setUserID("u1");
        // setup() takes the activity through create, start and resume, which lets the home tab
        // issue its requests.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView bestSellers = activity.findViewById(R.id.bestSeller_recyclerView);
        RecyclerView popular = activity.findViewById(R.id.popular_categories_recyclerView);
        RecyclerView banners = activity.findViewById(R.id.categories_recyclerView);
        TextView badge = activity.findViewById(R.id.badge);
        // All four checks sit in one wait because the requests answer independently; asserting any
        // of them earlier could catch a list that is still empty.
        Backend.waitFor("home sections and badge", () -> count(bestSellers) > 0 && count(popular) > 0
                && count(banners) > 0 && "3".equals(badge.getText().toString()));
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertTrue(activity.findViewById(R.id.fragmentContainer) != null);

        System.out.println("Home tab: " + count(bestSellers) + " best sellers, " + count(popular)
                + " popular categories, " + count(banners) + " banners; cart badge " + badge.getText());
        // The window is drawn only after the wait, so the image shows the filled lists and the
        // badge.
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // mkdirs does nothing if the folder already exists; the path is relative to the directory
        // the tests run in.
        new File("target/screenshots").mkdirs();
        try (OutputStream out = new FileOutputStream("target/screenshots/home.png")) {
            // PNG is lossless, so the quality argument of 100 has no effect on the result.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
