/*
 * Stretches each product row to almost the full screen width. Binding is done by the inherited
 * generic product adapter; this class then resizes each row. setList swaps the whole backing list
 * and redraws every row.
 */
package net.lantavia.perfume.ui.home.adapters;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;

import androidx.annotation.NonNull;

import java.util.List;

import net.lantavia.perfume.data.models.Product;
import net.lantavia.perfume.ui.products.ProductsAdapter;
import net.lantavia.perfume.ui.products.genericAdapter.GenericProductAdapter;

public class BestProductsAdapter extends GenericProductAdapter {

    public BestProductsAdapter(Context activity, List<Product> productsList, ProductsAdapter.mListener listener) {
        super(activity, productsList, listener);
    }

    /**
     * Replaces the inherited list reference rather than copying into it, so later changes the
     * caller makes to the passed list show up on the next redraw.
     */
    public void setList(List<Product> productsList) {
        this.productList = productsList;
        Log.d("dddjdjdjd55", productList.size() + "");
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull mViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // Row width is the screen width in pixels minus a fixed 100 pixels. A 1080 px screen gives
        // rows 980 px wide. The cast needs the context to be an Activity.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels - 100;

        holder.itemView.getLayoutParams().width = width;


    }

}
