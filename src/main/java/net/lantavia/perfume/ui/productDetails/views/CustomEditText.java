/*
 * Builds a single-line-by-default EditText for a product attribute that takes free text and passes
 * the whole current text to the ViewActions callback as a String after every edit. The constructor
 * stores the line limit before calling createView, and the base class's getCustomView then returns
 * the finished field.
 */
package net.lantavia.perfume.ui.productDetails.views;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import net.lantavia.perfume.R;
import net.lantavia.perfume.data.models.ProductDetails.ProductAttribute;

public class CustomEditText extends CustomView {
    private int lines = 1;

    public CustomEditText(Context context, ProductAttribute productAttribute, int lines, ViewActions<String> actions) {
        super(context, productAttribute, actions);
        // Must be assigned before createView below, because the line limit is read while the field
        // is built.
        this.lines = lines;
        createView();
    }

    @Override
    void createView() {
        EditText editText = new EditText(context);
        editText.setHint(context.getString(R.string.enter_text) + " " + productAttribute.getName());
        editText.setMaxLines(lines);
        editText.setTextSize(13);
        editText.setTextColor(context.getResources().getColor(R.color.red_color));
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after each edit with the complete text, so typing "ab" reports "a" and then
                // "ab".
                actions.makeAction(s.toString());
            }
        });
        view = editText;
    }
}
