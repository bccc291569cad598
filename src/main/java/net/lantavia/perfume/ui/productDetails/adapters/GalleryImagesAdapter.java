/*
 * Fills a gallery list with one ImageView per image URL string. Each row is loaded through Glide,
 * which caches the image on disk and shows place_holder both while loading and when the load
 * fails.
 */
package net.lantavia.perfume.ui.productDetails.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

import net.lantavia.perfume.R;

public class GalleryImagesAdapter extends RecyclerView.Adapter<GalleryImagesAdapter.mViewHolder> {
    private Context context;
    /**
     * The list is kept by reference; changes made to it later appear only once the adapter is told
     * to refresh.
     */
    private List<String> adImageList;

    class mViewHolder extends RecyclerView.ViewHolder{
        ImageView ad_image;

        mViewHolder(@NonNull View itemView) {
            super(itemView);
            ad_image = itemView.findViewById(R.id.ad_image);
        }
    }

    public GalleryImagesAdapter(Context context, List<String> adImageList) {
        this.context = context;
        this.adImageList = adImageList;
    }

    @NonNull
    @Override
    public mViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the context given to the constructor rather than the parent's context.
        View view = LayoutInflater.from(context).inflate(R.layout.view_item_gallery_image, parent, false);
        return new mViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull GalleryImagesAdapter.mViewHolder holder, int position) {
        String image = adImageList.get(position);
        // Every row is decoded as a bitmap, with both the memory and disk caches allowed, so
        // scrolling back to a row can reuse the earlier load.
        Glide.with(context)
                .asBitmap()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .skipMemoryCache(false)
                .load(image)
                .placeholder(R.drawable.place_holder)
                .error(R.drawable.place_holder)
                .into(holder.ad_image);
    }

    @Override
    public int getItemCount() {
        // The row count is the number of URL strings, one image per row.
        return adImageList.size();
    }

}
