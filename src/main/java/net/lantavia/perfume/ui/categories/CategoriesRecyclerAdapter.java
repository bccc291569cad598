/*
 * Renders categories as rows with a name, an optional badge and an image, and reports taps to an
 * mListener. setList stores one list as both the shown and the original list. filter replaces only
 * the shown list with matches taken from the original, so each search starts from the full set.
 * Images load through Glide with both disk and memory caching turned off.
 */
package net.lantavia.perfume.ui.categories;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;
import java.util.List;

import net.lantavia.perfume.R;
import net.lantavia.perfume.data.models.Home.SiteMenu;
import net.lantavia.perfume.utilities.LocaleHelper;

public class CategoriesRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * Has to be an Activity, because onBindViewHolder casts it to reach the window manager.
     */
    private Context mContext;
    private List<SiteMenu> homePageCategories = new ArrayList<>();
    /**
     * Full list from the last setList; filter reads it but builds a new list for the matches, so
     * it is never changed here.
     */
    private List<SiteMenu> originalList = new ArrayList<>();
    private mListener listener;

    public CategoriesRecyclerAdapter(Context mContext, mListener listener) {
        this.mContext = mContext;
        this.listener = listener;

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View mView = LayoutInflater.from(mContext).inflate(R.layout.home_raw, viewGroup, false);
        new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        return new HomeViewHolder(mView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder Vholder, int position) {
        SiteMenu siteMenu = homePageCategories.get(position);
        String imageURL = homePageCategories.get(position).getImageURL();
        HomeViewHolder holder = (HomeViewHolder) Vholder;
        // The cast means an adapter built with a non-Activity Context fails here with a
        // ClassCastException.
        Display display = ((Activity) mContext).getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        holder.category_name.setText(siteMenu.getName());
        // A non-empty flag shows the badge with that text and a background that LocaleHelper picks
        // from the flag style; otherwise the badge is hidden, so a recycled row doesn't keep an
        // old badge.
        if (siteMenu.getFlag() != null && !siteMenu.getFlag().isEmpty()) {
            holder.badge.setText(siteMenu.getFlag());
            holder.badge.setBackground(mContext.getResources().getDrawable(LocaleHelper.getBadgeBg(siteMenu.getFlagStyle())));
            holder.badge.setVisibility(View.VISIBLE);
        } else
            holder.badge.setVisibility(View.GONE);

        // With a null URL nothing is loaded and a recycled holder's earlier image is cleared.
        if (imageURL != null) {
            // Since both caches are skipped, every bind downloads the image again, and the
            // placeholder shows until it arrives.
            RequestBuilder<Bitmap> thumbnailRequest = Glide
                    .with(mContext)
                    .asBitmap().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true)
                    .load(imageURL).placeholder(R.drawable.place_holder);
            thumbnailRequest.into(holder.banner);
        } else
            Glide.with(mContext).clear(holder.banner);

        // The lambda captures this row's item, so a tap reports the item bound at that moment.
        holder.itemView.setOnClickListener(v -> listener.onCategoryClicked(siteMenu));
    }

    /**
     * Stores the same list reference as both lists and redraws every row, which drops any earlier
     * filter.
     */
    public void setList(List<SiteMenu> homePageCategories) {
        this.homePageCategories = homePageCategories;
        this.originalList = homePageCategories;
        this.notifyDataSetChanged();
    }

    public void filter(String query) {
        List<SiteMenu> filteredList = new ArrayList<>();
        // An empty query (or no list set) shows the full list again; otherwise the match is a
        // case-insensitive substring of the name, e.g. "ou" matches "Oud".
        if (query.isEmpty() || originalList == null) {
            filteredList = originalList;
        } else {
            for (SiteMenu siteMenu : originalList)
                if (siteMenu.getName().toLowerCase().contains(query.toLowerCase()))
                    filteredList.add(siteMenu);
        }
        this.homePageCategories = filteredList;
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, which also covers filter passing through a null original
        // list.
        return homePageCategories == null ? 0 : homePageCategories.size();
    }

    /**
     * Row-tap callback; CategoriesFragment implements it.
     */
    public interface mListener {
        void onCategoryClicked(SiteMenu siteMenu);
    }

    public class HomeViewHolder extends RecyclerView.ViewHolder {
        final View mView;
        ImageView banner;
        TextView category_name;
        TextView badge;

        HomeViewHolder(View itemView) {
            super(itemView);
            mView = itemView;
            banner = itemView.findViewById(R.id.banner);
            category_name = itemView.findViewById(R.id.TV_cat_name);
            badge = itemView.findViewById(R.id.TV_badge);

        }
    }

}
