/*
 * Fills a Spinner with the names of a product attribute's values, rendered from HTML to plain
 * text, and reports the position of each selection to the callback as an Integer. Because the
 * titles are added in the same order as productAttribute.getValues(), the reported position
 * indexes that list directly. The Spinner is kept in a field and returned through getCustomView.
 */
package net.lantavia.perfume.ui.productDetails.views;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.RadioGroup;
import android.widget.Spinner;

import java.util.ArrayList;
import java.util.List;

import net.lantavia.perfume.R;
import net.lantavia.perfume.data.models.ProductDetails.ProductAttribute;
import net.lantavia.perfume.utilities.Utiles;

public class DropdownList extends CustomView {
    private Spinner spinner;

    public DropdownList(Context context, ProductAttribute productAttribute, ViewActions<Integer> actions) {
        super(context, productAttribute, actions);

        createView();
    }

    @Override
    public void createView() {
        final List<String> spi_titles = new ArrayList<>();
        for (int i = 0; i < productAttribute.getValues().size(); i++) {
            // From API 24 the fromHtml overload that takes a mode is used, and older versions use
            // the single-argument form. String.valueOf keeps only the text, so an entity such as
            // "&amp;" shows as "&".
            spi_titles.add(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? String.valueOf(Html.fromHtml(productAttribute.getValues().get(i).getName(), Html.FROM_HTML_MODE_COMPACT))
                    : String.valueOf(Html.fromHtml(productAttribute.getValues().get(i).getName())));
        }
        spinner = new Spinner(context);
        spinner.setBackground(context.getResources().getDrawable(R.drawable.black_roundedbg_gray));
        ArrayAdapter spinnerArrayAdapter = new ArrayAdapter<>
                (context, android.R.layout.simple_spinner_dropdown_item, spi_titles);

        spinner.setAdapter(spinnerArrayAdapter);

        // RadioGroup.LayoutParams is a LinearLayout.LayoutParams subclass, and the spinner fills
        // its parent's width at 45dp high.
        RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(
                RadioGroup.LayoutParams.MATCH_PARENT,
                Utiles.convertDpToPixel(45)
        );
        spinner.setLayoutParams(layoutParams);
        Log.d("spinner_id", "createSpinner: " + spinner.getSelectedItemId());
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long id) {
                actions.makeAction(i);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }


        });
        view = spinner;
    }


}
