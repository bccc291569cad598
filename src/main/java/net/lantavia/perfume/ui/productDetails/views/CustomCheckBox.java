package net.lantavia.perfume.ui.productDetails.views;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import net.lantavia.perfume.utilities.Utiles;

/**
 * One attribute value as a check box captioned with its name; the caller listens to its checked
 * state.
 */
public class CustomCheckBox extends CustomView {

    public CustomCheckBox(Context context, String name) {
        super(context, name);
        createView();
    }

    @Override
    void createView() {
        CheckBox checkBox = new CheckBox(context);
        checkBox.setText(name);
        checkBox.setTextSize(13f);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // These are LinearLayout params, so the 5 dp top and bottom margins only take effect when
        // the parent is a LinearLayout.
        layoutParams.setMargins(0, Utiles.convertDpToPixel(5), 0, Utiles.convertDpToPixel(5));
        checkBox.setLayoutParams(layoutParams);
        // The caller adds view to its layout and listens to its checked state.
        view = checkBox;
    }
}
