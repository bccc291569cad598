/*
 * Shows a list of SiteMenu entries as image tiles with a name under each. Each bind sizes the
 * banner from the current screen height, sets the name and starts a Glide load of the entry's
 * image URL. A tap on the banner passes that entry's name and id to the listener given at
 * construction. The list is held by reference and the item count always follows its current size.
 */
package net.lantavia.perfume.ui.home.adapters;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

import net.lantavia.perfume.R;
import net.lantavia.perfume.data.models.Home.SiteMenu;

public class BloggersRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private List<SiteMenu> bloggersList;
    private mListener listener;

    /**
     * Package-private, so only code in this package can create the adapter. The list is kept as
     * passed, not copied.
     */
    BloggersRecyclerAdapter(Context mContext, List<SiteMenu> bloggersList, mListener listener) {
        this.bloggersList = bloggersList;
        this.mContext = mContext;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(mContext).inflate(R.layout.home_raw, parent, false);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        return new HomeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The entry is read once here so the click handler below uses the same name and id that
        // were shown.
        SiteMenu siteMenu = bloggersList.get(position);
        String image = bloggersList.get(position).getImageURL();

        HomeViewHolder homeViewHolder = (HomeViewHolder) holder;

        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels / 3;
        // Banner height is a quarter of the screen height in pixels, so a 2000 px tall screen
        // gives 500 px banners. It is reapplied on every bind.
        int height = displayMetrics.heightPixels / 4;

        homeViewHolder.banner.getLayoutParams().height = height;


        homeViewHolder.category_name.setText(siteMenu.getName());

        // Both Glide caches are turned off, so each bind fetches the image from its URL again. The
        // placeholder shows until that load finishes. A null URL starts no request.
        if (image != null)
            Glide.with(mContext)
                    .asBitmap()
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .load(image)
                    .placeholder(R.drawable.place_holder)
                    .into(homeViewHolder.banner);


        // Only the banner takes taps; the name text below it does not.
        homeViewHolder.banner.setOnClickListener(view -> {
            listener.onBloggerClicked(siteMenu.getName(), siteMenu.getId());

        });

    }

    @Override
    public int getItemCount() {
        return bloggersList.size();
    }

    public class HomeViewHolder extends RecyclerView.ViewHolder {
        final View mView;

        ImageView banner;
        TextView category_name;

        HomeViewHolder(View view) {
            super(view);
            this.mView = view;
            banner = view.findViewById(R.id.banner);
            category_name = view.findViewById(R.id.TV_cat_name);


        }
    }

    /**
     * Callers outside this package cannot implement this listener.
     */
    interface mListener {
        void onBloggerClicked(String name, String id);
    }
}
