/*
 * Robolectric tests drive the categories tab of MainActivity, starting each test from
 * Backend.restart and English texts. The first test types into the search field to narrow the
 * category names, taps a category to list its sub-categories, then taps a sub-category and checks
 * the ProductsActivity intent it starts. The second test moves to a sub-category list before the
 * top-level answer is handled, then goes back and expects the top-level names. Both tests lean on
 * the categories helper, which finds the list and checks its adapter and its names in order.
 */
package net.lantavia.perfume.ui.categories;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;

import net.lantavia.perfume.Backend;
import net.lantavia.perfume.R;
import net.lantavia.perfume.ui.products.ProductsActivityTest;
import net.lantavia.perfume.ui.categories.CategoriesRecyclerAdapter;
import net.lantavia.perfume.ui.main.MainActivity;
import net.lantavia.perfume.ui.products.ProductsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 1: the categories tab, its text filter, sub-categories and the way on to the product list. */
@RunWith(RobolectricTestRunner.class)
public class CategoriesFragmentTest {

    @Before
    public void startBackend() throws Exception {
        Backend.restart();
        // The expected names and filter matches below are English, so the language must be set
        // before any activity is built.
        ProductsActivityTest.english();
    }

    private static RecyclerView categories(MainActivity activity, String... names) throws Exception {
        // A one-element array lets the lambda store the view it finds, because a lambda can only
        // capture effectively final locals.
        RecyclerView[] list = {null};
        Backend.waitFor("categories " + Arrays.toString(names), () -> {
            list[0] = activity.findViewById(R.id.home_recycler);
            // The list passes only when its adapter is a CategoriesRecyclerAdapter and the
            // TV_cat_name texts equal the given names in the same order; for example, the call
            // with "Floral", "Fruity" matches only a two-row list in that order.
            return list[0] != null && list[0].getAdapter() instanceof CategoriesRecyclerAdapter
                    && ProductsActivityTest.texts(list[0], R.id.TV_cat_name).equals(Arrays.asList(names));
        });
        return list[0];
    }

    @Test
    public void categoriesTabFiltersByNameOpensSubCategoriesAndThenProducts() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Tapping item_category switches MainActivity to the categories tab.
        activity.findViewById(R.id.item_category).performClick();
        RecyclerView list = categories(activity, "Women", "Men", "Oud & Oils");
        EditText filter = activity.findViewById(R.id.searchTxt);
        // "OU" keeps only "Oud & Oils", whose text has "Ou", so the filter is checked to ignore
        // case; "Women" and "Men" contain no "ou".
        filter.setText("OU");
        assertEquals(Arrays.asList("Oud & Oils"), ProductsActivityTest.texts(list, R.id.TV_cat_name));
        filter.setText("");
        // Clearing the filter must bring back all three categories, not just the last filtered
        // ones.
        assertEquals(3, list.getAdapter().getItemCount());

        ProductsActivityTest.texts(list, R.id.TV_cat_name);
        // Position 0 is Women; its sub-categories are expected to be Floral and Fruity.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        list = categories(activity, "Floral", "Fruity");
        // Position 1 is Fruity, which must start ProductsActivity with id c12, isSub true and its
        // parent c1.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProductsActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("c12", started.getStringExtra("id"));
        assertTrue(started.getBooleanExtra("isSub", false));
        assertEquals("c1", started.getStringExtra("catParentId"));
    }

    @Test
    public void categoriesAnsweredWhileOnTheBackStackShowOnReturn() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The NavHostFragment is fetched so the test can navigate on its controller directly.
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        activity.findViewById(R.id.item_category).performClick();
        // Running the pending transactions now makes the categories fragment exist, and its
        // request begin, before the test leaves it.
        host.getChildFragmentManager().executePendingTransactions();
        // left for a sub-category list before the categories' answer is handled
        Bundle women = new Bundle();
        women.putString("ID", "c1");
        women.putString("Name", "Women");
        // The bundle holds the ID and Name keys for Women (c1).
        host.getNavController().navigate(R.id.navigate_to_subCatgories, women);
        host.getChildFragmentManager().executePendingTransactions();
        categories(activity, "Floral", "Fruity");
        // Back returns to the categories fragment, which must show the answer that came while it
        // was on the back stack.
        activity.onBackPressed();
        categories(activity, "Women", "Men", "Oud & Oils");
    }
}
