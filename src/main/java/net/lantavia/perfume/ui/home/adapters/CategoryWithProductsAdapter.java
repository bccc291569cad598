/*
 * Binds one row per category, each made of a title, a "view all" button and a nested horizontal
 * RecyclerView whose BestProductsAdapter gets the same listener. The listener type extends
 * ProductsAdapter.mListener, so one object handles both the category callbacks and the product
 * callbacks. The list may start null and is replaced as a whole through setList, which redraws
 * every row.
 */
package net.lantavia.perfume.ui.home.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import net.lantavia.perfume.R;
import net.lantavia.perfume.data.models.Home.HomePageCategoryWithProducts;
import net.lantavia.perfume.ui.products.ProductsAdapter;

/**
 * Home rows of categories, each with its products in a horizontal list; "view all" hands the
 * category to the listener and a product tap hands on the product id.
 */
public class CategoryWithProductsAdapter extends RecyclerView.Adapter<CategoryWithProductsAdapter.MyViewHolder> {
    private Context context;
    private List<HomePageCategoryWithProducts> list;
    private mListener listener;

    public CategoryWithProductsAdapter(Context context, List<HomePageCategoryWithProducts> list, mListener listener) {
        this.context = context;
        this.list = list;
        this.listener = listener;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.category_with_products_raw, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        HomePageCategoryWithProducts category = list.get(position);
        holder.category_name.setText(category.getName());
        // The lambda captures this position's category, so a recycled holder gets a new listener
        // on each bind instead of keeping the previous row's.
        holder.viewAllBtn.setOnClickListener(view -> listener.onCategoryClicked(category));
        // A category sent without products shows an empty row.
        holder.products.setAdapter(new BestProductsAdapter(context,
                category.getProducts() != null ? category.getProducts() : new ArrayList<>(), listener));
    }

    /**
     * The adapter is created before the list is checked, so it may start with none.
     */
    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * Stores the given reference as is. Null is accepted and shows no rows, through getItemCount.
     */
    public void setList(List<HomePageCategoryWithProducts> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView category_name, viewAllBtn;
        RecyclerView products;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            category_name = itemView.findViewById(R.id.title);
            viewAllBtn = itemView.findViewById(R.id.viewAllBtn);
            products = itemView.findViewById(R.id.products_RV);
            // The layout manager is set once per holder rather than once per bind, because the
            // holder's RecyclerView is reused across rows and only its adapter is swapped.
            products.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        }
    }

    /**
     * An implementer supplies onCategoryClicked plus whatever ProductsAdapter.mListener declares,
     * and the nested product adapters are handed this same object.
     */
    public interface mListener extends ProductsAdapter.mListener {
        void onCategoryClicked(HomePageCategoryWithProducts category);
    }
}
