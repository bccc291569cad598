/*
 * Shows home-page slider entries, each as an image with its description as the title. Each bind
 * starts a Glide load when the URL is present and not empty. It also sets a tap handler that turns
 * the entry's link data into a call on the SliderAction given at construction. A custom link takes
 * precedence over the redirect type and id, and an entry with neither does nothing on tap.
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
import net.lantavia.perfume.data.models.Home.HomePageSlider;
import net.lantavia.perfume.ui.main.MainIntents;
import net.lantavia.perfume.utilities.Constants;

public class HomeSliderAdapter extends RecyclerView.Adapter<HomeSliderAdapter.MyViewHolder> {

    private Context context;
    private List<HomePageSlider> list;
    private SliderAction action;

    public HomeSliderAdapter(Context context, List<HomePageSlider> list, SliderAction action) {
        this.context = context;
        this.list = list;
        this.action = action;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_slider_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Set the data to the views here
        String image = list.get(position).getImageURL();

        // Both null and empty URLs are skipped. Loads that do run bypass the disk and memory
        // caches.
        if (image != null && !image.isEmpty()) {
            Glide.with(context)
                    .asBitmap()
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .load(image)
                    .placeholder(R.drawable.place_holder)
                    .into(holder.slide_image);
        }
        holder.categories_title.setText(list.get(position).getDescription());

        // The handler reads the entry again at tap time, using the position this row was bound
        // with.
        holder.itemView.setOnClickListener(view -> {
            // With no custom link, the redirect type string is mapped to a SliderEnum and sent
            // with the redirect id. If the redirect type is also null, the tap is ignored.
            if (list.get(position).getCustomLink() == null) {
                if (list.get(position).getRedirectType() != null)
                    action.intentTONextPAge(MainIntents.parseRedirectType(list.get(position).getRedirectType()),list.get(position).getRedirectId());
            } else {
                // With a custom link set, the type is always customLink and the link itself goes
                // in the second argument. The redirect fields are not read.
                action.intentTONextPAge(Constants.SliderEnum.customLink, list.get(position).getCustomLink());
            }
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {


        ImageView slide_image;
        TextView categories_title, viewAll;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            slide_image = itemView.findViewById(R.id.image);

            categories_title = itemView.findViewById(R.id.categories_title);
            // Only looked up here; no code in this adapter sets its text or a listener.
            viewAll = itemView.findViewById(R.id.categories_viewAll_btn);
        }
    }

    public interface SliderAction {
        /**
         * The second argument carries either the redirect id or the custom link.
         */
        void intentTONextPAge(Constants.SliderEnum type, String typeValue);
    }
}
