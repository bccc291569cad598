/*
 * Holds a list of categories, draws each as a row with its name, and passes a tapped row's
 * SiteMenu to the listener given at construction. setCategories swaps the whole list and redraws
 * every row.
 */
package net.lantavia.perfume.ui.search;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import net.lantavia.perfume.R;
import net.lantavia.perfume.data.models.Home.SiteMenu;

/**
 * The categories that a search found; tapping one hands it to the listener, which searches in it.
 */
public class CategoriesProductsAdapter extends RecyclerView.Adapter<CategoriesProductsAdapter.mViewHolder> {

    /**
     * Starts empty so getItemCount works before any results arrive; setCategories keeps the
     * caller's list object itself, not a copy.
     */
    private List<SiteMenu> categories = new ArrayList<>();
    private mListener listener;

    public CategoriesProductsAdapter(mListener listener) {
        this.listener = listener;
    }

    public void setCategories(List<SiteMenu> categories) {
        this.categories = categories;
        // Redraws every row, because the new list may differ in both length and order.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public mViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_search_category_raw, parent, false);
        return new mViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull mViewHolder holder, int position) {
        SiteMenu category = categories.get(position);
        holder.category_name.setText(category.getName());
        // The click handler is set on every bind and captures this position's category, so a
        // recycled row reports the item it currently shows.
        holder.itemView.setOnClickListener(view -> listener.onCategoryClicked(category));
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    class mViewHolder extends RecyclerView.ViewHolder {
        TextView category_name;

        mViewHolder(@NonNull View itemView) {
            super(itemView);
            category_name = itemView.findViewById(R.id.TV_cat_name);
        }
    }

    public interface mListener {
        void onCategoryClicked(SiteMenu category);
    }
}
