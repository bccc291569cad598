/*
 * Opens ProductDetailsActivity for one product id per test, after a backend restart with English
 * and a language id stored, and waits until the product name is shown. The tests then tap the
 * gallery, 360 view, share, attributes, upload, cart, wishlist and notify buttons and check
 * started intents, toasts, dialogs and the shown price. Attribute controls are found by scanning
 * the children of the root view by type. Price changes go through waitForPrice, which moves the
 * main looper's clock past the screen's delay before waiting for the server's figure.
 */
package net.lantavia.perfume.ui.productDetails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;


import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import net.lantavia.perfume.Backend;
import net.lantavia.perfume.R;
import net.lantavia.perfume.data.source.PrefManger;
import net.lantavia.perfume.ui.login.LoginActivity;
import net.lantavia.perfume.ui.productDetails.GalleryActivity;
import net.lantavia.perfume.ui.productDetails.ProductDetailsActivity;
import net.lantavia.perfume.ui.productDetails.WebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Product jobs on ProductDetailsActivity, started as the product lists start it (extra product_id),
 * against the backend stand-in, in English.
 */
@RunWith(RobolectricTestRunner.class)
public class ProductDetailsActivityTest {
    /**
     * Kept as a field so tests can store a user id after setUp and before opening the screen.
     */
    private PrefManger prefs;

    @Before
    public void setUp() throws Exception {
        Backend.restart();
        prefs = new PrefManger(RuntimeEnvironment.getApplication());
        prefs.setAppLanguage("en");
        prefs.setLang_id("5c7e9d496ef22a30341c8aa6");
    }

    /**
     * Starts the screen with the product_id extra and returns once the name text is filled,
     * meaning the details have loaded.
     */
    private ProductDetailsActivity open(String productId) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductDetailsActivity.class).putExtra("product_id", productId);
        ProductDetailsActivity activity = Robolectric.buildActivity(ProductDetailsActivity.class, intent).setup().get();
        Backend.waitFor("product details", () -> text(activity, R.id.product_name).length() > 0);
        return activity;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Lets the screen's 500 ms price debounce pass, then waits for the server's price. */
    private static void waitForPrice(Activity activity, String price) throws Exception {
        // idleFor moves the Robolectric main looper's clock forward by 500 ms, so the delayed
        // price request runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Backend.waitFor("price " + price, () -> text(activity, R.id.product_price).equals(price));
    }

    private static int heart(Activity activity) {
        // Returns the resource id the heart's drawable was created from, so filled and empty
        // hearts can be compared by resource.
        return shadowOf(((ImageView) activity.findViewById(R.id.addtoWish)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void detailsShowTheProductWithItsGalleryThreeSixtyViewAndSharing() throws Exception {
        ProductDetailsActivity activity = open("p101");
        ShadowActivity shadow = shadowOf(activity);
        assertEquals("Rose Garden", text(activity, R.id.product_name));
        assertEquals("25.000 KWD", text(activity, R.id.product_price));
        assertEquals("30.000 KWD", text(activity, R.id.product_price_sale));
        assertEquals(activity.getString(R.string.available_stock), text(activity, R.id.TV_product_status));
        RecyclerView related = activity.findViewById(R.id.related_RV);
        assertTrue(related.getAdapter().getItemCount() > 0);

        RecyclerView images = activity.findViewById(R.id.viewpager);
        assertEquals(2, images.getAdapter().getItemCount());
        // Tapping the second image (position 1) opens the gallery at that same position.
        images.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.product_image).performClick();
        Intent gallery = shadow.getNextStartedActivity();
        assertEquals(GalleryActivity.class.getName(), gallery.getComponent().getClassName());
        assertEquals(1, gallery.getIntExtra("position", -1));

        activity.findViewById(R.id.image360).performClick();
        assertEquals(WebViewActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());

        activity.findViewById(R.id.share).performClick();
        // Sharing starts a chooser, and the intent it wraps under EXTRA_INTENT holds the product
        // link.
        Intent share = shadow.getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("product/p101"));
    }

    @Test
    public void aProductVideoIsTheSlidersFirstPage() throws Exception {
        RecyclerView pages = open("p302").findViewById(R.id.viewpager);
        // The first page's holder exists only after layout, so the test waits for it.
        Backend.waitFor("pages", () -> pages.findViewHolderForAdapterPosition(0) != null);
        assertEquals(2, pages.getAdapter().getItemCount());
        assertTrue(pages.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.product_video) != null);
    }

    /** A value's holder with no swatch or picture (the third), chosen, then bound again for the first value. */
    @Test
    public void aRecycledValueShowsItsSwatchOrPictureAndNoOldHighlight() throws Exception {
        // Runs the same checks for two products; the loop keeps the last RecyclerView child of
        // root as the values list.
        for (String id : new String[]{"p102", "p301"}) {
            ViewGroup root = open(id).findViewById(R.id.root);
            RecyclerView values = null;
            for (int i = 0; i < root.getChildCount(); i++)
                if (root.getChildAt(i) instanceof RecyclerView) values = (RecyclerView) root.getChildAt(i);
            RecyclerView list = values;
            Backend.waitFor("values of " + id, () -> list.findViewHolderForAdapterPosition(2) != null);
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(2);
            // Choosing the third value and then binding the same holder to position 0 acts as the
            // holder being reused for the first value.
            holder.itemView.performClick();
            ((RecyclerView.Adapter) list.getAdapter()).onBindViewHolder(holder, 0);
            View name = holder.itemView.findViewById(R.id.name);
            assertTrue(name == null || name.getVisibility() == View.GONE);
            assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.view).getVisibility());
            // The un_select_cr background shows that the earlier choice's highlight did not carry
            // over to the rebound value.
            assertEquals(R.drawable.un_select_cr, shadowOf(holder.itemView.getBackground()).getCreatedFromResId());
        }
    }

    @Test
    public void choosingAttributesShowsTheServersPriceForTheChoice() throws Exception {
        ProductDetailsActivity activity = open("p101");
        ViewGroup root = activity.findViewById(R.id.root);
        RadioGroup sizes = null;
        CheckBox firstBox = null;
        EditText engraving = null;
        // The root's children are scanned by type; only the first CheckBox is kept, while the last
        // RadioGroup and the last EditText win.
        for (int i = 0; i < root.getChildCount(); i++) {
            View v = root.getChildAt(i);
            if (v instanceof RadioGroup) sizes = (RadioGroup) v;
            else if (v instanceof CheckBox && firstBox == null) firstBox = (CheckBox) v;
            else if (v instanceof EditText) engraving = (EditText) v;
        }
        // 25 + 12 = 37.
        sizes.getChildAt(1).performClick();          // 100 ml, +12
        waitForPrice(activity, "37.000 KWD");
        firstBox.performClick();                     // gift box, +2
        ((CheckBox) root.getChildAt(root.indexOfChild(firstBox) + 1)).performClick(); // card, +1
        // 37 + 2 + 1 = 40.
        waitForPrice(activity, "40.000 KWD");
        engraving.setText("For Mona");               // +3
        // 40 + 3 = 43.
        waitForPrice(activity, "43.000 KWD");
        engraving.setText(" ");                      // blank text drops the engraving
        // The engraving price is removed again: 43 - 3 = 40.
        waitForPrice(activity, "40.000 KWD");
    }

    @Test
    public void aChosenFileUploadsAndCountsInThePrice() throws Exception {
        // With the permission granted, the upload tap opens a file chooser for a result.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        ProductDetailsActivity activity = open("p201");
        activity.findViewById(R.id.uploadBtn).performClick();
        ShadowActivity.IntentForResult chooser = shadowOf(activity).getNextStartedActivityForResult();
        File label = new File(activity.getCacheDir(), "label.png");
        // Writes a small file so the chosen URI points to real content for the upload.
        Files.write(label.toPath(), new byte[]{1, 2, 3, 4});
        // receiveResult delivers the chooser's result to the activity as RESULT_OK, with the
        // file's URI as the data.
        shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(label)));

        // The remove button shows once the upload is done.
        Backend.waitFor("upload", () -> activity.findViewById(R.id.removeFileBtn).getVisibility() == View.VISIBLE);
        assertEquals("label.png", text(activity, R.id.fileName));
        waitForPrice(activity, "39.000 KWD");        // 35 + 4 for the label
    }

    @Test
    public void addToCartReloadsTheCartShowsTheDialogAndCountsUp() throws Exception {
        prefs.setUserID("u1");                       // cart: 3 items
        ProductDetailsActivity activity = open("p103");
        Backend.waitFor("cart badge", () -> text(activity, R.id.hotlist_hot).equals("3"));
        activity.findViewById(R.id.Btn_addToBag).performClick();
        // After adding, the cart is loaded again and the badge goes from 3 to 4.
        Backend.waitFor("cart badge", () -> text(activity, R.id.hotlist_hot).equals("4"));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aRequiredAttributeLeftEmptyIsRefusedWithTheServersMessage() throws Exception {
        prefs.setUserID("u1");
        ProductDetailsActivity activity = open("p101");
        Backend.waitFor("cart badge", () -> text(activity, R.id.hotlist_hot).equals("3"));
        activity.findViewById(R.id.Btn_addToBag).performClick();
        // No size was chosen for p101, so the server refuses and its message is shown; the badge
        // stays at 3.
        Backend.waitFor("refusal", () -> "Please choose: Size".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("3", text(activity, R.id.hotlist_hot));
    }

    @Test
    public void withoutAStoredUserCartWishlistAndNotifyOpenLogin() throws Exception {
        // setUp stores no user, so each of the three taps must open login.
        ProductDetailsActivity activity = open("p104");
        ShadowActivity shadow = shadowOf(activity);
        // Each tap starts one intent, and getNextStartedActivity takes it, so each check sees only
        // its own tap.
        for (int id : new int[]{R.id.Btn_addToBag, R.id.addtoWish, R.id.Btn_notifyME}) {
            activity.findViewById(id).performClick();
            assertEquals(LoginActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void theHeartRemovesAndAddsTheProductOnTheWishlist() throws Exception {
        prefs.setUserID("u1");                       // wishlist: p301
        ProductDetailsActivity activity = open("p301");
        // The filled heart shows that p301 is already on the wishlist.
        Backend.waitFor("filled heart", () -> heart(activity) == R.drawable.ic_like);
        activity.findViewById(R.id.addtoWish).performClick();
        // The toast is the product name followed by the deleted_wishlist text, and the heart turns
        // empty.
        Backend.waitFor("removed", () -> ("Royal Oud Oil " + activity.getString(R.string.deleted_wishlist)).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(R.drawable.ic_wishlist, heart(activity));
        activity.findViewById(R.id.addtoWish).performClick();
        Backend.waitFor("added", () -> ("Royal Oud Oil " + activity.getString(R.string.added_toWish)).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(R.drawable.ic_like, heart(activity));
    }

    @Test
    public void notifyMeForAProductOutOfStockShowsTheServersMessage() throws Exception {
        prefs.setUserID("u1");
        ProductDetailsActivity activity = open("p104");
        // p104 is out of stock, so the add button is hidden and only notify is offered.
        assertEquals(View.GONE, activity.findViewById(R.id.Btn_addToBag).getVisibility());
        activity.findViewById(R.id.Btn_notifyME).performClick();
        Backend.waitFor("message", () -> "We will tell you when Berry Kiss is back in stock.".equals(ShadowToast.getTextOfLatestToast()));
    }
}
