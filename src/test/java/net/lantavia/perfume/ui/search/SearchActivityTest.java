/*
 * Tests for SearchActivity: its first answer is five most-searched products, typing text replaces
 * them with results and category chips, and tapping a chip narrows those results. Sort and filter
 * use the same round trip as ProductsActivityTest: capture the intent-for-result, build
 * SortActivity or FilterActivity from it, click, and hand the result back with receiveResult. The
 * checks show that sorting and filtering keep the typed text and the chosen chip, and that
 * filtering works with an empty search box. The last test pages the view-all list and checks that
 * going back and opening it again starts from the first page. Language setup and row reading come
 * from ProductsActivityTest.
 */
package net.lantavia.perfume.ui.search;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;
import java.util.List;

import net.lantavia.perfume.Backend;
import net.lantavia.perfume.R;
import net.lantavia.perfume.ui.products.ProductsActivityTest;
import net.lantavia.perfume.ui.filter.FilterActivity;
import net.lantavia.perfume.ui.main.MainActivity;
import net.lantavia.perfume.ui.search.SearchActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** Job 7: search by text, by a category chip, and filtered on FilterActivity. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    @Before
    public void startBackend() throws Exception {
        Backend.restart();
        // Same preferences as the products tests, so names and titles come back in English.
        ProductsActivityTest.english();
    }

    private static List<String> names(RecyclerView list) {
        // Gives product names in adapter order, after laying out every row.
        return ProductsActivityTest.texts(list, R.id.product_name);
    }

    /** Opens the search screen once its first answer, the most searched products, shows. */
    private static Activity openSearch() throws Exception {
        Activity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        RecyclerView products = activity.findViewById(R.id.product_search);
        // Five items is the size of the first answer, the most searched products.
        Backend.waitFor("most searched products", () -> products.getAdapter().getItemCount() == 5);
        return activity;
    }

    @Test
    public void typedTextFindsProductsAndACategoryChipNarrowsThem() throws Exception {
        // reached from the home tab's search box
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The home tab's search box starts SearchActivity, and the test builds that screen from
        // the intent MainActivity started.
        main.findViewById(R.id.searchTxt).performClick();
        Activity activity = Robolectric.buildActivity(SearchActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView products = activity.findViewById(R.id.product_search);
        TextView title = activity.findViewById(R.id.searchTitle);
        Backend.waitFor("most searched products", () -> products.getAdapter().getItemCount() == 5);
        // Before anything is typed, the title names the most searched products.
        assertEquals(activity.getString(R.string.mostSerachProducts), title.getText().toString());

        ((EditText) activity.findViewById(R.id.search_ET)).setText("oud");
        // The wait needs both the results title and two rows, so it ends only after the answer for
        // "oud" has replaced the five first items.
        Backend.waitFor("results for oud", () -> activity.getString(R.string.results).equals(title.getText().toString())
                && products.getAdapter().getItemCount() == 2);
        assertEquals(Arrays.asList("Royal Oud Oil", "Amber Musk Oil"), names(products));
        RecyclerView chips = activity.findViewById(R.id.most_product_category_search);
        // The chips for "oud" are Perfume Oils, then Oud & Oils.
        assertEquals(Arrays.asList("Perfume Oils", "Oud & Oils"), ProductsActivityTest.texts(chips, R.id.TV_cat_name));

        // Chip 0 is Perfume Oils, which keeps only Royal Oud Oil out of the two oud results.
        chips.findViewHolderForAdapterPosition(0).itemView.performClick();
        Backend.waitFor("oud in Perfume Oils", () -> names(products).equals(Arrays.asList("Royal Oud Oil")));
    }

    @Test
    public void sortAndFilterOnACategoryChipKeepTheSearchText() throws Exception {
        Activity activity = openSearch();
        RecyclerView products = activity.findViewById(R.id.product_search);
        ((EditText) activity.findViewById(R.id.search_ET)).setText("oud");
        RecyclerView chips = activity.findViewById(R.id.most_product_category_search);
        // Waits for both chips for "oud" before any of them is touched.
        Backend.waitFor("chips for oud", () -> chips.getAdapter().getItemCount() == 2);
        // The returned names are not needed; without this layout, findViewHolderForAdapterPosition
        // below would give null.
        ProductsActivityTest.texts(chips, R.id.TV_cat_name); // lays the chips out
        // Chip 1 is Oud & Oils, which holds both oud results in their default order.
        chips.findViewHolderForAdapterPosition(1).itemView.performClick();
        Backend.waitFor("oud in Oud & Oils", () -> names(products).equals(Arrays.asList("Royal Oud Oil", "Amber Musk Oil")));

        activity.findViewById(R.id.sort_root).performClick();
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        Activity sort = Robolectric.buildActivity(net.lantavia.perfume.ui.sort.SortActivity.class, request.intent).setup().get();
        ViewGroup options = sort.findViewById(R.id.radio_group);
        Backend.waitFor("sort options", () -> options.getChildCount() == 7);
        // Option 3 is "Price: low to high", as asserted in ProductsActivityTest.
        options.getChildAt(3).performClick();
        sort.findViewById(R.id.BTN_result).performClick();
        shadowOf(activity).receiveResult(request.intent, shadowOf(sort).getResultCode(), shadowOf(sort).getResultIntent());
        // The same two oud products, now with Amber Musk Oil first, so sorting kept both the
        // search text and the chip.
        Backend.waitFor("cheapest first", () -> names(products).equals(Arrays.asList("Amber Musk Oil", "Royal Oud Oil")));

        assertEquals(View.VISIBLE, activity.findViewById(R.id.filter_root).getVisibility());
        // The filter screen lists Oud & Oils before Perfume Oils, the reverse of the chips, so its
        // second category is Perfume Oils and only Royal Oud Oil remains.
        assertEquals(Arrays.asList("Oud & Oils", "Perfume Oils"), filterBySecondCategory(activity));
        Backend.waitFor("oud in Perfume Oils", () -> names(products).equals(Arrays.asList("Royal Oud Oil")));
    }

    /** Opens the filter screen, ticks its second category and hands the result back; returns the categories listed. */
    private static List<String> filterBySecondCategory(Activity activity) throws Exception {
        activity.findViewById(R.id.filter_root).performClick();
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        Activity filter = Robolectric.buildActivity(FilterActivity.class, request.intent).setup().get();
        RecyclerView categories = filter.findViewById(R.id.categoryRV);
        // Reading the names also lays out the rows, which the click on position 1 below needs.
        List<String> listed = ProductsActivityTest.texts(categories, R.id.TV_cat_name);
        categories.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.checkBox).performClick();
        ViewGroup root = (ViewGroup) ((ViewGroup) filter.findViewById(android.R.id.content)).getChildAt(0);
        // As in ProductsActivityTest, the apply button is the last child of the layout's root
        // view.
        root.getChildAt(root.getChildCount() - 1).performClick();
        // The filter screen finishing is the sign that its result is set before it is handed back.
        Backend.waitFor("filter result", filter::isFinishing);
        shadowOf(activity).receiveResult(request.intent, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
        return listed;
    }

    @Test
    public void filterWithAnEmptySearchBoxShowsOnlyTheFilteredProducts() throws Exception {
        Activity activity = openSearch();
        RecyclerView products = activity.findViewById(R.id.product_search);
        RecyclerView chips = activity.findViewById(R.id.most_product_category_search);
        // The chip's position is looked up by its text, because the most-searched list fixes no
        // place for Oud & Oils.
        Backend.waitFor("most searched categories", () -> ProductsActivityTest.texts(chips, R.id.TV_cat_name).contains("Oud & Oils"));
        chips.findViewHolderForAdapterPosition(ProductsActivityTest.texts(chips, R.id.TV_cat_name).indexOf("Oud & Oils")).itemView.performClick();
        Backend.waitFor("Oud & Oils", () -> names(products).equals(Arrays.asList("Royal Oud Oil", "Amber Musk Oil")));

        filterBySecondCategory(activity);
        // With nothing typed, filtering to the second category still shows only Royal Oud Oil, and
        // this is asserted at once with no wait.
        assertEquals(Arrays.asList("Royal Oud Oil"), names(products));
    }

    @Test
    public void backFromAPagedViewAllShowsTheFirstPageAgain() throws Exception {
        Activity activity = openSearch();
        RecyclerView products = activity.findViewById(R.id.product_search);
        ((EditText) activity.findViewById(R.id.search_ET)).setText("e");
        TextView title = activity.findViewById(R.id.searchTitle);
        Backend.waitFor("first page", () -> activity.getString(R.string.results).equals(title.getText().toString()));
        activity.findViewById(R.id.viewAllBtn).performClick();
        // Six rows is the size of the first page that view-all shows.
        assertEquals(6, products.getAdapter().getItemCount());
        // A 500 by 300 pixel box is smaller than six rows, so the scroll below moves the list and
        // reaches its end.
        products.measure(View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        products.layout(0, 0, 500, 300);
        // Scrolling 20000 pixels goes past the last row, and reaching the end is expected to load
        // the next page, giving more than six rows.
        products.scrollBy(0, 20000);
        Backend.waitFor("second page", () -> products.getAdapter().getItemCount() > 6);
        // After going back, view-all must show the first six rows again rather than the pages
        // already loaded.
        activity.findViewById(R.id.backBtn).performClick();
        activity.findViewById(R.id.viewAllBtn).performClick();
        Backend.waitFor("first page again", () -> products.getAdapter().getItemCount() == 6);
    }
}
