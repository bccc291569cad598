/*
 * Shows search results through the generic product adapter, with size and count set by mode. In
 * compact mode it shows at most five items, each 100 pixels narrower than the screen. In view-all
 * mode it shows every item at the parent's full width.
 */
package net.lantavia.perfume.ui.search;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import java.util.List;

import net.lantavia.perfume.data.models.Product;
import net.lantavia.perfume.ui.products.ProductsAdapter;
import net.lantavia.perfume.ui.products.genericAdapter.GenericProductAdapter;

public class SearchProductsAdapter extends GenericProductAdapter {

    private boolean isViewAll;

    public SearchProductsAdapter(Context context, List<Product> productList, ProductsAdapter.mListener listener) {
        super(context, productList, listener);
    }

    /**
     * Every row is redrawn because both the item count and the item width depend on this flag.
     */
    public void setIsViewAll(boolean isViewAll){
        this.isViewAll = isViewAll;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull mViewHolder holder, int i) {
        super.onBindViewHolder(holder, i);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;
        if(!isViewAll)
            width -= 100;
        else
            width = ViewGroup.LayoutParams.MATCH_PARENT;

        holder.itemView.getLayoutParams().width = width;
    }

    @Override
    public int getItemCount() {
        // With 8 products, compact mode shows 5 and view-all mode shows 8.
        return !isViewAll && productList.size() > 5 ? 5 : productList.size();
    }
}
