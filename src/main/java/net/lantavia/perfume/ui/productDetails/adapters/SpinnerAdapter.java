/*
 * Spinner adapter over Fonts that shows each font as an image loaded from its URL, both in the
 * closed spinner and in its drop-down list, with both paths going through getCustomView. Each call
 * inflates a new row instead of reusing convertView. Glide loads the image with the memory and
 * disk caches both turned off, so the image is fetched every time a row is shown.
 */
package net.lantavia.perfume.ui.productDetails.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

import net.lantavia.perfume.R;
import net.lantavia.perfume.data.models.ProductDetails.Fonts;

public class SpinnerAdapter extends ArrayAdapter<Fonts> {

    List<Fonts> fonts;
    private Context ctx;
    private String[] contentArray;
    private Integer[] imageArray;

    public SpinnerAdapter(Context ctx,List<Fonts> fonts) {
        // Passing the list to ArrayAdapter lets its item count and getItem come from the same
        // fonts list used here.
        super(ctx, R.layout.spinner_value_layout,fonts);
        this.ctx = ctx;
        this.fonts = fonts;
    }

    @Override
    public View getDropDownView(int position, View cnvtView, ViewGroup prnt) {
        // The drop-down rows use the same font-image layout as the closed spinner.
        return getCustomView(position, cnvtView, prnt);
    }

    @Override
    public View getView(int pos, View cnvtView, ViewGroup prnt) {
        return getCustomView(pos, cnvtView, prnt);
    }

    public View getCustomView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.spinner_value_layout, parent, false);
        ImageView fontImage = layout.findViewById(R.id.imageFont);
        // Only a placeholder is set, with no error drawable, so a failed load leaves whatever
        // Glide shows by default for that case.
        Glide.with(ctx)
                .asBitmap()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .load(fonts.get(position).getImageUrl())
                .placeholder(R.drawable.place_holder)
                .into(fontImage);

        return layout;
    }
}
