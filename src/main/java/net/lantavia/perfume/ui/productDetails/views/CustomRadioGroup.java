/*
 * Turns each value of a product attribute into a flat, selector-styled RadioButton inside a
 * horizontal RadioGroup, so only one value can be checked at a time. When a button becomes
 * checked, the id of the matching attribute value is passed to the ViewActions callback. The built
 * group is returned by getCustomView.
 */
package net.lantavia.perfume.ui.productDetails.views;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import net.lantavia.perfume.R;
import net.lantavia.perfume.data.models.ProductDetails.ProductAttribute;
import net.lantavia.perfume.utilities.Utiles;

public class CustomRadioGroup extends CustomView {

    public CustomRadioGroup(Context context, ProductAttribute productAttribute, ViewActions<String> actions) {
        super(context, productAttribute, actions);
        createView();
    }

    @Override
    void createView() {
        RadioGroup radioGroup = new RadioGroup(context);
        for (int i = 0; i < productAttribute.getValues().size(); i++) {
            RadioButton radioButton = new RadioButton(context);
            radioButton.setText(productAttribute.getValues().get(i).getName());
            radioButton.setTextSize(13);
            // Removes the round check mark, so the selected state is shown only by the selector
            // background and text colour set below.
            radioButton.setButtonDrawable(null);
            android.content.res.ColorStateList colorStateList = context.getResources().getColorStateList(R.color.radio_flat_text_selector);
            radioButton.setTextColor(colorStateList);
            radioButton.setBackground(context.getResources().getDrawable(R.drawable.radio_flat_selector));
            RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(Utiles.convertDpToPixel(5), Utiles.convertDpToPixel(5), Utiles.convertDpToPixel(5), Utiles.convertDpToPixel(5));
            radioButton.setLayoutParams(layoutParams);
            // RadioGroup tracks the checked button by view id, so each button gets a freshly
            // generated one where View.generateViewId exists.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
                radioButton.setId(View.generateViewId());
            radioButton.setPadding(Utiles.convertDpToPixel(10), Utiles.convertDpToPixel(12), Utiles.convertDpToPixel(10), Utiles.convertDpToPixel(12));
            radioGroup.addView(radioButton);
            // A final copy of the loop index, so the listener reports the value this button was
            // built from.
            final int pos = i;
            radioButton.setOnCheckedChangeListener((compoundButton, isChecked) -> {
                // The listener also fires when a button is unchecked, and this check skips that
                // case: switching from the first value to the second reports only the second
                // value's id.
                if (isChecked)
                    actions.makeAction(productAttribute.getValues().get(pos).getId());
            });
        }
        radioGroup.setOrientation(RadioGroup.HORIZONTAL);
        view = radioGroup;
    }


}
