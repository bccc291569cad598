/*
 * Builds a plain label showing the given name in the given colour at 15sp, with a 16dp top margin
 * and a bottom margin of 5 pixels when placed in a LinearLayout.
 */
package net.lantavia.perfume.ui.productDetails.views;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.lantavia.perfume.utilities.Utiles;

public class CustomTextView  extends CustomView {
   private int color;

    public CustomTextView(Context context, String name, int color) {
        super(context,name);
        // Stored before createView because the colour is applied while the TextView is built.
        this.color=color;
        createView();
    }


    @Override
    void createView() {
        TextView textView = new TextView(context);
        textView.setText(name);
        textView.setTextSize(15f);
        textView.setTextColor(color);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, Utiles.convertDpToPixel(16), 0, 5);
        textView.setLayoutParams(layoutParams);
        view = textView;
    }


}
