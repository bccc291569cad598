/*
 * Shows a product's media list, where the first entry may be a YouTube video and every other entry
 * is an image URL. The isVideo flag together with the position picks the view type, and setList
 * swaps both the list and the flag before rebinding all rows. On each bind the row width is set
 * from the screen width, then either an image is loaded with Glide and wired to
 * Actions.onImgClick, or a video ID is cut from the URL and cued in the YouTube player view. The
 * bind casts the context to Activity, so the adapter must be created with an Activity.
 */
package net.lantavia.perfume.ui.productDetails.adapters;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import java.util.List;

import net.lantavia.perfume.R;

public class ProductsDetailsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<String> productList;
    private Actions actions;
    /**
     * View type codes returned by getItemViewType and tested in onCreateViewHolder and
     * onBindViewHolder.
     */
    private static int TYPE_VIDEO =1;
    private static int TYPE_IMAGE =2;

    class mViewHolder extends RecyclerView.ViewHolder {
        TextView product_name, product_price;
        ImageView product_IV;

        mViewHolder(@NonNull View itemView) {
            super(itemView);
            product_IV = itemView.findViewById(R.id.product_image);
        }
    }

    class mVideoViewHolder extends RecyclerView.ViewHolder {
        TextView product_name, product_price;
        YouTubePlayerView product_Video;

        mVideoViewHolder(@NonNull View itemView) {
            super(itemView);
            product_Video = itemView.findViewById(R.id.product_video);
        }
    }
    /**
     * When true, only position 0 is treated as a video; all later entries stay images.
     */
    private boolean isVideo;
    public ProductsDetailsAdapter(Context context, List<String> productList,boolean isVideo,Actions actions) {
        this.context = context;
        this.productList = productList;
        this.isVideo = isVideo;
        this.actions = actions;
    }

    /**
     * Replaces the list and the video flag together, then rebinds every row so that view types are
     * worked out again.
     */
    public void setList(List<String> list, boolean isVideo){
        productList = list;
        this.isVideo = isVideo;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // For example, with isVideo true, position 0 gives TYPE_VIDEO and position 1 gives
        // TYPE_IMAGE; with isVideo false, every position gives TYPE_IMAGE.
        if (isVideo && position == 0) {
            return TYPE_VIDEO;
        } else {
            return TYPE_IMAGE;
        }
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_VIDEO) {
            View view = LayoutInflater.from(context).inflate(R.layout.products_deatils_video_raw, parent, false);
            return new mVideoViewHolder(view);

        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.products_deatils_raw, parent, false);
            return new mViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        DisplayMetrics metrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // The first and last items are 30 pixels narrower than the screen; middle items are 70
        // narrower. On a 1080-pixel screen with three items, positions 0 and 2 get 1050 and
        // position 1 gets 1010.
        int itemWidth = metrics.widthPixels - 30;
        // The second condition exempts the last item only when the list has more than one entry,
        // so with two items both get the wider width.
        if (position > 0 && (!(position == productList.size() - 1 && productList.size() > 1))) {
            itemWidth = metrics.widthPixels - 70;
        }
        // A single item keeps its layout's own width and padding; the computed width is applied
        // only when there are at least two items.
        if (productList.size()>1) {
            holder.itemView.setPaddingRelative(0, 0, 5, 0);
            holder.itemView.getLayoutParams().width = itemWidth;
        }
        if (getItemViewType(position) == TYPE_IMAGE) {
            mViewHolder h = ((mViewHolder) holder);
            Glide.with(context)
                    .asBitmap()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .skipMemoryCache(false)
                    .load(productList.get(position))
                    .placeholder(R.drawable.place_holder)
                    .error(R.drawable.place_holder)
                    .into(h.product_IV);
            // The click hands over the tapped position together with the whole list, so the
            // receiver can open the full set starting at that image.
            h.product_IV.setOnClickListener(v-> actions.onImgClick(position,productList));
        } else {
            mVideoViewHolder h = ((mVideoViewHolder) holder);
            Log.e("video_url",productList.get(position));
            // Stays empty when the URL matches neither pattern below, and the empty ID is still
            // cued.
            String videoID = "";
            // For example, "embed/abc123?rel=0" gives "abc123", because the text is cut at the
            // first "?" or "&".
            if (productList.get(position).contains("embed/")) {
                int start = productList.get(position).indexOf("embed/");
                // The ID runs from after "embed/" (6 characters) up to any query string.
                videoID = productList.get(position).substring(start + 6).split("[?&]")[0];
                Log.d("videoID",videoID);
            } else if (productList.get(position).contains("watch?v=")) {
                int start = productList.get(position).indexOf("watch?v=");
                // The ID runs from after "watch?v=" (8 characters) up to extra parameters such as
                // "&t=".
                videoID = productList.get(position).substring(start + 8).split("[?&]")[0];
                Log.d("videoID",videoID);

            }
            String finalVideoID = videoID;
            // The video is cued once the player is ready, with no listener left on the view per
            // bind; cueVideo loads the video without starting playback.
            h.product_Video.getYouTubePlayerWhenReady(youTubePlayer -> youTubePlayer.cueVideo(finalVideoID, 0));

            // Each bind of the video row asks the player view to enter full screen.
            h.product_Video.enterFullScreen();

        }
    }

    @Override
    public int getItemCount() {
        return productList.size();
    }

    /**
     * Host callback for image taps, receiving the tapped position and the current media list.
     */
    public interface Actions{
        void onImgClick(int pos,List<String> list);
    }
}
