/*
 * Tests for WishlistActivity reach the wishlist the way a user does: set user u1, open
 * MainActivity, switch to the account tab and tap its wishlist row. openWishlist waits until the
 * wishlist list has the expected number of items and laid-out children, so the tests can read rows
 * by index. One test opens a product's details and removes that product through the confirm
 * dialog. The other adds a second product through the backend first, then checks how a recycled
 * row binds.
 */
package net.lantavia.perfume.ui.wishlist;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;


import net.lantavia.perfume.Backend;
import net.lantavia.perfume.R;
import net.lantavia.perfume.data.source.PrefManger;
import net.lantavia.perfume.ui.cart.CartTest;
import net.lantavia.perfume.ui.main.MainActivity;
import net.lantavia.perfume.ui.productDetails.ProductDetailsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The wishlist screen, reached as a user reaches it: the account tab of MainActivity, then its
 * wishlist row.
 */
@RunWith(RobolectricTestRunner.class)
public class WishlistActivityTest {

    @Before
    public void setUp() throws Exception {
        Backend.restart();
    }

    /** Opens u1's wishlist from the account tab and waits for its rows. */
    private static MainActivity openWishlist(int rows) throws Exception {
        // The user id is stored before MainActivity is built, so the account tab opens for a
        // logged-in user.
        new PrefManger(RuntimeEnvironment.getApplication()).setUserID("u1");   // wishlist: p301
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.item_user).performClick();
        Backend.waitFor("account list", () -> activity.findViewById(R.id.account_list) != null);
        ListView account = activity.findViewById(R.id.account_list);
        // The wishlist row is found by position, at index 5 of the account list.
        shadowOf(account).performItemClick(5);
        Backend.waitFor("wishlist", () -> {
            RecyclerView list = activity.findViewById(R.id.wishlist_RV);
            // Both the adapter count and the child count must match, so getChildAt(0) in the tests
            // returns a laid-out row.
            return list != null && list.getAdapter().getItemCount() == rows && list.getChildCount() == rows;
        });
        return activity;
    }

    @Test
    public void theAccountTabsWishlistListsOpensAndRemovesItems() throws Exception {
        MainActivity activity = openWishlist(1);
        View row = ((RecyclerView) activity.findViewById(R.id.wishlist_RV)).getChildAt(0);

        row.findViewById(R.id.root).performClick();
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProductDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("p301", details.getStringExtra("product_id"));

        // The wishlist heart on the row asks for confirmation before removing the product.
        row.findViewById(R.id.addtoWish).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The confirm button's id comes from the SweetAlert library's resources.
        confirm.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        Backend.waitFor("empty wishlist", () -> activity.findViewById(R.id.shoping_empty).getVisibility() == View.VISIBLE);
        // Once the only item is removed, the empty view shows and the list is hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.wishlist_RV).getVisibility());
    }

    @Test
    public void aRowBoundAgainForAnItemWithNoDescriptionShowsNone() throws Exception {
        // Adds p104 to u1's wishlist before the screen opens, so the list holds two rows.
        CartTest.call("POST", "Wishlist/AddToWishlist", "{\"CustomerId\":\"u1\",\"ProductId\":\"p104\"}");
        RecyclerView list = openWishlist(2).findViewById(R.id.wishlist_RV);
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
        ((RecyclerView.Adapter) list.getAdapter()).onBindViewHolder(row, 1);
        // Row 0 is reused for p104, and the empty text shows that binding cleared the earlier
        // description.
        assertEquals("", ((TextView) row.itemView.findViewById(R.id.product_description)).getText().toString());
    }
}
