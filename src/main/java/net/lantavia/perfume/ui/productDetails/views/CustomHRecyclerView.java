/*
 * Builds a horizontal RecyclerView around the adapter the caller passes in and stores it in the
 * inherited view field. The adapter decides how each of the attribute's values is drawn.
 */
package net.lantavia.perfume.ui.productDetails.views;

import android.content.Context;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import net.lantavia.perfume.data.models.ProductDetails.ProductAttribute;
import net.lantavia.perfume.utilities.Utiles;

/**
 * Shows an attribute's values in a horizontal list, each drawn by the given adapter (colours or
 * images).
 */
public class CustomHRecyclerView extends CustomView {
    private RecyclerView.Adapter<?> adapter;

    public CustomHRecyclerView(Context context, ProductAttribute productAttribute, RecyclerView.Adapter<?> adapter) {
        super(context, productAttribute);
        this.adapter = adapter;
        // createView runs only after the adapter is stored, because it attaches that adapter to
        // the new list.
        createView();
    }

    @Override
    void createView() {
        RecyclerView recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        recyclerView.setAdapter(adapter);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Adds 5dp above and below, converted to pixels, the same spacing CustomCheckBox uses.
        layoutParams.setMargins(0, Utiles.convertDpToPixel(5), 0, Utiles.convertDpToPixel(5));
        recyclerView.setLayoutParams(layoutParams);
        view = recyclerView;
    }
}
