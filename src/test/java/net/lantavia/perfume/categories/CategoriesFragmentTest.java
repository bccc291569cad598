package net.lantavia.perfume.categories;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import net.lantavia.perfume.Backend;
import net.lantavia.perfume.R;
import net.lantavia.perfume.data.source.PrefManger;
import net.lantavia.perfume.ui.main.MainActivity;
import net.lantavia.perfume.ui.products.ProductsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 1: the categories tab, its text filter, sub-categories and the way on to the product list. */
@RunWith(RobolectricTestRunner.class)
public class CategoriesFragmentTest {

    @Before
    public void startBackend() throws Exception {
        Backend.restart();
        new PrefManger(RuntimeEnvironment.getApplication()).setAppLanguage("en");
    }

    static int count(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    static String textAt(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return ((android.widget.TextView) holder.itemView.findViewById(R.id.TV_cat_name)).getText().toString();
    }

    @Test
    public void categoriesTabFiltersByNameOpensSubCategoriesAndThenProducts() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.item_category).performClick();
        RecyclerView[] list = {null};
        Backend.waitFor("top categories", () -> {
            list[0] = activity.findViewById(R.id.home_recycler);
            return list[0] != null && list[0].getAdapter() instanceof net.lantavia.perfume.ui.categories.CategoriesRecyclerAdapter
                    && count(list[0]) == 3;
        });
        EditText filter = activity.findViewById(R.id.searchTxt);
                filter.setText("OU");
        assertEquals(1, count(list[0]));
        filter.setText("");
        assertEquals(3, count(list[0]));

        list[0].measure(0, 0);
        list[0].layout(0, 0, 1000, 2000);
        assertEquals("Women", textAt(list[0], 0));
        list[0].findViewHolderForAdapterPosition(0).itemView.performClick();
        Backend.waitFor("sub-categories of Women", () -> {
            list[0] = activity.findViewById(R.id.home_recycler);
            return count(list[0]) == 2 && list[0].getAdapter() instanceof net.lantavia.perfume.ui.categories.CategoriesRecyclerAdapter;
        });
        list[0].measure(0, 0);
        list[0].layout(0, 0, 1000, 2000);
        assertEquals("Fruity", textAt(list[0], 1));
        list[0].findViewHolderForAdapterPosition(1).itemView.performClick();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProductsActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("c12", started.getStringExtra("id"));
        assertTrue(started.getBooleanExtra("isSub", false));
        assertEquals("c1", started.getStringExtra("catParentId"));
    }
}
