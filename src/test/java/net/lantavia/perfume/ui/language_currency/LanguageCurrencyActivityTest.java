/*
 * One test walks the language and currency screen opened from the toolbar globe in MainActivity.
 * It checks the defaults, picks English and the second currency, saves, and builds MainActivity
 * from the restart intent to see the English locale, English tag names and prices in USD on the
 * offers tab. It then switches back to Arabic and checks the home title and right-to-left layout
 * of the bottom navigation. Each restart is followed by building the activity from the intent the
 * previous screen started.
 */
package net.lantavia.perfume.ui.language_currency;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import net.lantavia.perfume.Backend;
import net.lantavia.perfume.R;
import net.lantavia.perfume.ui.flashSale.OfferAdapter;
import net.lantavia.perfume.ui.flashSale.OfferTagsAdapter;
import net.lantavia.perfume.ui.language_currency.Language_Currency_Activity;
import net.lantavia.perfume.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The toolbar globe's Language_Currency_Activity: the chosen language and currency show on the
 * restarted screens.
 */
@RunWith(RobolectricTestRunner.class)
public class LanguageCurrencyActivityTest {

    @Test
    public void theChosenLanguageAndCurrencyShowOnTheScreens() throws Exception {
        Backend.restart();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The globe button starts Language_Currency_Activity; its intent is used to build that
        // screen.
        main.findViewById(R.id.world_lang).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        Language_Currency_Activity screen = Robolectric.buildActivity(Language_Currency_Activity.class, intent).setup().get();
        Spinner currencies = screen.findViewById(R.id.currency_spinner);
        // Three currencies come from the server; KWD is selected first and Arabic is checked by
        // default.
        Backend.waitFor("currencies", () -> currencies.getCount() == 3);
        assertEquals("KWD", currencies.getSelectedItem());
        assertTrue(((RadioButton) screen.findViewById(R.id.lang_ar)).isChecked());

        ((RadioButton) screen.findViewById(R.id.lang_en)).performClick();
        // Index 1 of the currency list is USD.
        currencies.setSelection(1);
        assertEquals("USD", currencies.getSelectedItem());
        screen.findViewById(R.id.Btn_save_lang).performClick();
        // Saving starts MainActivity again, which the test builds from this intent as the
        // restarted screen.
        Intent restart = shadowOf(screen).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());

        main = Robolectric.buildActivity(MainActivity.class, restart).setup().get();
        // The restarted activity's first locale must be English.
        assertEquals("en", main.getResources().getConfiguration().getLocales().get(0).getLanguage());
        ((BottomNavigationView) main.findViewById(R.id.nav)).setSelectedItemId(R.id.item_offers);
        // An effectively final copy for the lambda, since main is reassigned later.
        MainActivity shown = main;
        Backend.waitFor("offers tab", () -> shown.findViewById(R.id.products_RV) != null);
        RecyclerView tags = main.findViewById(R.id.tags_RV), products = main.findViewById(R.id.products_RV);
        // the real rows, not the loading skeleton's
        Backend.waitFor("offers", () -> tags.getAdapter() instanceof OfferTagsAdapter && tags.getChildCount() > 0
                && products.getAdapter() instanceof OfferAdapter && products.getChildCount() > 0);
        assertEquals("Floral", ((TextView) tags.getChildAt(0).findViewById(R.id.text)).getText().toString());
        TextView price = products.getChildAt(0).findViewById(R.id.product_price);
        // The price text must end with the chosen currency code.
        assertTrue(price.getText().toString(), price.getText().toString().endsWith(" USD"));

        // back to Arabic: the restarted home tab's labels are Arabic, laid out right to left
        main.findViewById(R.id.world_lang).performClick();
        // Back to the screen from the restarted MainActivity, built from the intent its globe
        // started.
        screen = Robolectric.buildActivity(Language_Currency_Activity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        ((RadioButton) screen.findViewById(R.id.lang_ar)).performClick();
        screen.findViewById(R.id.Btn_save_lang).performClick();
        main = Robolectric.buildActivity(MainActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        BottomNavigationView nav = main.findViewById(R.id.nav);
        // The home item's title must be the Arabic one and the navigation laid out right to left.
        assertEquals("الرئيسية", nav.getMenu().findItem(R.id.item_home).getTitle().toString());
        assertEquals(View.LAYOUT_DIRECTION_RTL, nav.getLayoutDirection());
    }
}
