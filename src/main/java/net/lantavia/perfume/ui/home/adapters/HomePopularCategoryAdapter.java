/*
 * Lists home-page categories, each shown as an image with its name. Binding reads the category at
 * the position, loads its image through Glide with caching off, and hands the whole category
 * object to the listener on tap. setList replaces the list reference and addList appends into the
 * current one. Both redraw every row.
 */
package net.lantavia.perfume.ui.home.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

import net.lantavia.perfume.R;
import net.lantavia.perfume.data.models.Home.HomePageCategoryWithProducts;

public class HomePopularCategoryAdapter extends RecyclerView.Adapter<HomePopularCategoryAdapter.MyViewHolder> {
    private Context context;
    private List<HomePageCategoryWithProducts> list;
    private mListener listener;

    public HomePopularCategoryAdapter(Context context, List<HomePageCategoryWithProducts> list, mListener listener) {
        this.context = context;
        this.list = list;
        this.listener = listener;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.popular_category_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // The category is captured here so the click handler reports the object that was bound to
        // this row.
        HomePageCategoryWithProducts category = list.get(position);
        holder.category_name.setText(category.getName());

        String image = category.getImageURL();
        // When the URL is null no load starts and the row shows the placeholder.
        if (image != null) {
            // Disk and memory caching are both off, so each bind downloads the image again.
            Glide.with(context)
                    .asBitmap()
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .load(image)
                    .placeholder(R.drawable.place_holder)
                    .into(holder.imageView);
        } else {
            // A recycled holder may still have a load running from an earlier bind. Clearing it
            // first stops that image from landing on this row later. The placeholder is then set
            // directly.
            Glide.with(context).clear(holder.imageView);
            holder.imageView.setImageResource(R.drawable.place_holder);
        }
        // The whole row is clickable, not only the image.
        holder.itemView.setOnClickListener(view -> listener.onCategoryClicked(category));

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView;
        TextView category_name;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            imageView = itemView.findViewById(R.id.image);
            category_name = itemView.findViewById(R.id.text);

        }
    }

    /**
     * Swaps in the given list reference. Later addList calls then append into this same list
     * object.
     */
    public void setList(List<HomePageCategoryWithProducts> productsList) {
        this.list = productsList;
        notifyDataSetChanged();
    }

    /**
     * Appends into the list the adapter already holds, so that list must accept additions. An
     * unmodifiable list would throw UnsupportedOperationException here.
     */
    public void addList(List<HomePageCategoryWithProducts> productsList) {
        this.list.addAll(productsList);
        notifyDataSetChanged();
    }

    public interface mListener {
        void onCategoryClicked(HomePageCategoryWithProducts category);
    }
}
