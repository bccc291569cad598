/*
 * Builds BrandsActivity, waits for the three seed brands, checks their names in order and taps the
 * third, Desert Oud. The intent that the tap records must carry the type "brands" and is handed to
 * ProductsActivityTest.open, which expects the brand's two products; the product screen's title
 * must then be the brand's name. ProductsActivityTest.english() is called once the server has been
 * restarted.
 */
package net.lantavia.perfume.ui.brands;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;

import net.lantavia.perfume.Backend;
import net.lantavia.perfume.R;
import net.lantavia.perfume.ui.products.ProductsActivityTest;
import net.lantavia.perfume.ui.brands.BrandsActivity;
import net.lantavia.perfume.ui.home.adapters.HomePopularCategoryAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 5: the brands screen opens the product list of a brand. */
@RunWith(RobolectricTestRunner.class)
public class BrandsActivityTest {

    @Before
    public void startBackend() throws Exception {
        Backend.restart();
        ProductsActivityTest.english();
    }

    @Test
    public void brandOpensTheListOfItsProducts() throws Exception {
        Activity activity = Robolectric.buildActivity(BrandsActivity.class).setup().get();
        RecyclerView brands = activity.findViewById(R.id.brandsList);
        // The adapter's type is checked as well as its count, so the wait passes only once the
        // brands adapter itself holds all three.
        Backend.waitFor("brands", () -> brands.getAdapter() instanceof HomePopularCategoryAdapter
                && brands.getAdapter().getItemCount() == 3);
        assertEquals(Arrays.asList("Rose Atelier", "Cedar House", "Desert Oud"), ProductsActivityTest.texts(brands, R.id.text));
        // Position 2 is Desert Oud, the last of the three names listed above.
        brands.findViewHolderForAdapterPosition(2).itemView.performClick();

        Intent products = shadowOf(activity).getNextStartedActivity();
        // The type extra tells the product list that it is showing a brand.
        assertEquals("brands", products.getStringExtra("type"));
        Activity list = ProductsActivityTest.open(products, "Royal Oud Oil", "Amber Musk Oil");
        // The product screen's title is the name of the brand that was tapped.
        assertEquals("Desert Oud", ((android.widget.TextView) list.findViewById(R.id.title)).getText().toString());
    }
}
