/*
 * Shared base for the programmatic product-detail inputs, holding the context, attribute, callback
 * and label. Each subclass builds its widget in createView and stores it in view for getCustomView
 * to return.
 */
package net.lantavia.perfume.ui.productDetails.views;

import android.content.Context;
import android.view.View;

import net.lantavia.perfume.data.models.ProductDetails.ProductAttribute;

public abstract class CustomView {
    Context context;
    ProductAttribute productAttribute;
    View view;
    ViewActions actions;
    String name;

    public CustomView(Context context, String name) {
        this(context, null, null,name);
    }

    public CustomView(Context context, ProductAttribute productAttribute, ViewActions actions) {

        this(context, productAttribute, actions,null);
    }

    public CustomView(Context context, ProductAttribute productAttribute) {
        this(context, productAttribute, null);
    }

    public CustomView(Context context, ProductAttribute productAttribute, ViewActions actions,String name) {
        this.productAttribute = productAttribute;
        this.context = context;
        this.actions = actions;
        this.name=name;
    }

    /**
     * These constructors never call it. Each subclass calls it at the end of its own constructor,
     * after its own fields are set, and getCustomView returns null before then.
     */
    abstract void createView();

    public interface ViewActions<T> {
        void makeAction(T row);
    }

    public View getCustomView() {
        return view;
    }
}
