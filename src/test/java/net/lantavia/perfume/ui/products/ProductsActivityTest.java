/*
 * Tests for ProductsActivity run under Robolectric: they open one category's product list, tap a
 * row, and carry sort and filter choices back from SortActivity and FilterActivity. Robolectric
 * does not pass results between activities by itself. So each round trip captures the
 * intent-for-result the list started, builds the second screen from that intent, works its views,
 * and hands its result code and intent back with receiveResult. Every check reads the product
 * names of all rows, in adapter order, through texts(). The public static helpers english(),
 * texts() and open() are also used by SearchActivityTest.
 */
package net.lantavia.perfume.ui.products;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lantavia.perfume.Backend;
import net.lantavia.perfume.R;
import net.lantavia.perfume.data.source.PrefManger;
import net.lantavia.perfume.ui.filter.FilterActivity;
import net.lantavia.perfume.ui.productDetails.ProductDetailsActivity;
import net.lantavia.perfume.ui.products.ProductsActivity;
import net.lantavia.perfume.ui.products.ProductsAdapter;
import net.lantavia.perfume.ui.sort.SortActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Jobs 2-4: the product list of a category, sorted on SortActivity and filtered on FilterActivity. */
@RunWith(RobolectricTestRunner.class)
public class ProductsActivityTest {

    @Before
    public void startBackend() throws Exception {
        // Runs before every test: the backend is restarted first, then the stored language is set,
        // so each test opens its screens with the same preferences.
        Backend.restart();
        english();
    }

    /** The app's English language, as the language screen stores it. */
    public static void english() {
        // Both the language code and the language id are stored here, and the id is passed as it
        // stands; RegisterActivityTest sets only the id.
        PrefManger prefs = new PrefManger(RuntimeEnvironment.getApplication());
        prefs.setAppLanguage("en");
        prefs.setLang_id("5c7e9d496ef22a30341c8aa6");
    }

    /** The texts of one view in every row of a list, laid out tall enough to bind them all. */
    public static List<String> texts(RecyclerView list, int id) {
        // Measures the list at 20000 by 20000 pixels so every row fits on screen and gets a bound
        // view holder. Without this, findViewHolderForAdapterPosition gives null for rows that
        // were never laid out, and the loop below would throw a NullPointerException.
        list.measure(View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        // Measuring alone creates no view holders; layout is the step that binds the rows.
        list.layout(0, 0, 20000, 20000);
        List<String> texts = new ArrayList<>();
        // Positions run from 0 to the adapter's count, so the returned list keeps adapter order,
        // and the equality checks in the tests also check that order.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++)
            texts.add(((TextView) list.findViewHolderForAdapterPosition(i).itemView.findViewById(id)).getText().toString());
        return texts;
    }

    /** Opens the list as the categories tab and home do, and waits for its first page. */
    public static Activity open(Intent intent, String... names) throws Exception {
        // setup() takes the activity through create, start and resume, so its views exist and any
        // first request has been started before the wait.
        Activity activity = Robolectric.buildActivity(ProductsActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.main_recycler);
        // The instanceof check skips any other adapter the list holds before the products arrive.
        // The names must match exactly and in order, so a partly filled or differently sorted list
        // keeps the wait going.
        Backend.waitFor("products " + Arrays.toString(names), () -> list.getAdapter() instanceof ProductsAdapter
                && texts(list, R.id.product_name).equals(Arrays.asList(names)));
        return activity;
    }

    private static Activity openWomen() throws Exception {
        // The category id goes in extra "id" and the title text in extra "name"; the first test
        // asserts that the title shows "Women".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductsActivity.class)
                .putExtra("id", "c1").putExtra("name", "Women");
        // The expected order of the category's products before any sort.
        return open(intent, "Rose Garden", "Jasmine Morning", "Peach Bloom", "Berry Kiss");
    }

    /** Hands what the started screen returned back to the list. */
    private static void returnResult(Activity list, ShadowActivity.IntentForResult request, Activity screen) {
        // receiveResult finds the started request by its intent and calls the list's
        // onActivityResult with that request's code, so the request's own intent must be passed,
        // not a copy of it.
        shadowOf(list).receiveResult(request.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    @Test
    public void categoryListShowsItsProductsAndOpensOne() throws Exception {
        Activity activity = openWomen();
        assertEquals("Women", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        RecyclerView list = activity.findViewById(R.id.main_recycler);
        // Position 2 holds Peach Bloom, the third of the four names, and tapping it must start the
        // details screen with product id p103.
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProductDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("p103", details.getStringExtra("product_id"));

        // a row bound again for a product with no description shows none
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
        ((RecyclerView.Adapter) list.getAdapter()).onBindViewHolder(row, 3);
        // The reused holder was first bound for position 0, so an empty string shows that binding
        // overwrote the old text and did not skip the empty case.
        assertEquals("", ((TextView) row.itemView.findViewById(R.id.product_description)).getText().toString());
    }

    @Test
    public void sortChosenOnTheSortScreenReloadsTheList() throws Exception {
        Activity activity = openWomen();
        // The sort row starts SortActivity for a result, which is why it is read with
        // getNextStartedActivityForResult.
        activity.findViewById(R.id.sort_root).performClick();
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(SortActivity.class.getName(), request.intent.getComponent().getClassName());

        // The sort screen is built from the exact intent the list sent, so it gets whatever extras
        // the list put on it.
        Activity sort = Robolectric.buildActivity(SortActivity.class, request.intent).setup().get();
        RadioGroup options = sort.findViewById(R.id.radio_group);
        // The radio buttons arrive after setup; seven are expected, and index 3 is the price
        // option asserted next.
        Backend.waitFor("sort options", () -> options.getChildCount() == 7);
        assertEquals("Price: low to high", ((TextView) options.getChildAt(3)).getText().toString());
        options.getChildAt(3).performClick();
        // This button sets the result code and intent that returnResult reads from the sort
        // screen's shadow.
        sort.findViewById(R.id.BTN_result).performClick();
        returnResult(activity, request, sort);

        RecyclerView list = activity.findViewById(R.id.main_recycler);
        // Cheapest first gives Peach Bloom, Jasmine Morning, Berry Kiss, Rose Garden; the wait
        // ends only when the reloaded list has exactly this order.
        Backend.waitFor("products by price", () -> list.getAdapter() instanceof ProductsAdapter && texts(list, R.id.product_name)
                .equals(Arrays.asList("Peach Bloom", "Jasmine Morning", "Berry Kiss", "Rose Garden")));
    }

    @Test
    public void filterBySubCategoryAndProductTypeShowsOnlyTheMatchingProducts() throws Exception {
        Activity activity = openWomen();
        View filterButton = activity.findViewById(R.id.filter_root);
        // The filter row must be visible on a category list before it can be tapped.
        assertEquals(View.VISIBLE, filterButton.getVisibility());
        filterButton.performClick();
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        Activity filter = Robolectric.buildActivity(FilterActivity.class, request.intent).setup().get();

        // product types are asked for the ticked categories only
        filter.findViewById(R.id.product_name).performClick();
        // With no category ticked yet, the tap only shows this toast and the product-type list
        // stays unrequested.
        assertEquals(filter.getString(R.string.select_cat_str), ShadowToast.getTextOfLatestToast());

        RecyclerView categories = filter.findViewById(R.id.categoryRV);
        // Index 2 in this list is Fruity, the category ticked next.
        assertEquals(Arrays.asList("Women", "Floral", "Fruity"), texts(categories, R.id.TV_cat_name));
        categories.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.checkBox).performClick();
        // rows bound again, for another item and back, keep what was ticked and report no other
        RecyclerView.ViewHolder fruity = categories.findViewHolderForAdapterPosition(2);
        ((RecyclerView.Adapter) categories.getAdapter()).onBindViewHolder(fruity, 1);
        ((RecyclerView.Adapter) categories.getAdapter()).onBindViewHolder(fruity, 2);
        // The tick survives the holder being bound for Floral and then again for Fruity, so it is
        // kept per item, not per view.
        assertTrue(((CheckBox) fruity.itemView.findViewById(R.id.checkBox)).isChecked());
        // With Fruity now ticked, the same tap asks for Fruity's product types.
        filter.findViewById(R.id.product_name).performClick();
        RecyclerView types = filter.findViewById(R.id.ProductTypeRV);
        // The type list becomes visible only once its answer is shown, so the test waits on
        // visibility.
        Backend.waitFor("product types of Fruity", () -> types.getVisibility() == View.VISIBLE);
        assertEquals(Arrays.asList("Eau de Parfum", "Eau de Toilette"), texts(types, R.id.TV_cat_name));
        // Ticks Eau de Parfum, at index 0.
        types.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.checkBox).performClick();
        RecyclerView.ViewHolder type = types.findViewHolderForAdapterPosition(0);
        ((RecyclerView.Adapter) types.getAdapter()).onBindViewHolder(type, 1);
        // The holder now bound for Eau de Toilette must show unchecked, so the tick on item 0 does
        // not leak into a recycled row.
        assertFalse(((CheckBox) type.itemView.findViewById(R.id.checkBox)).isChecked());
        ((RecyclerView.Adapter) types.getAdapter()).onBindViewHolder(type, 0);

        // The apply button is found by position, as the last child of the layout's root view, so
        // changing the layout's child order would break this lookup.
        ViewGroup root = (ViewGroup) ((ViewGroup) filter.findViewById(android.R.id.content)).getChildAt(0);
        root.getChildAt(root.getChildCount() - 1).performClick();
        // The filter screen finishing is taken as the sign that its result has been set.
        Backend.waitFor("filter result", filter::isFinishing);
        returnResult(activity, request, filter);
        RecyclerView list = activity.findViewById(R.id.main_recycler);
        // Fruity together with Eau de Parfum leaves only Berry Kiss.
        assertEquals(Arrays.asList("Berry Kiss"), texts(list, R.id.product_name));

        // applying with nothing ticked brings the whole category back
        activity.findViewById(R.id.filter_root).performClick();
        // A new FilterActivity is built from the new request, so it starts with nothing ticked.
        request = shadowOf(activity).getNextStartedActivityForResult();
        filter = Robolectric.buildActivity(FilterActivity.class, request.intent).setup().get();
        root = (ViewGroup) ((ViewGroup) filter.findViewById(android.R.id.content)).getChildAt(0);
        root.getChildAt(root.getChildCount() - 1).performClick();
        returnResult(activity, request, filter);
        // Four rows means the full Women category is back.
        Backend.waitFor("the whole category", () -> list.getAdapter() instanceof ProductsAdapter
                && list.getAdapter().getItemCount() == 4);
    }
}
