/*
 * Binds notification messages to list rows of image, title, body and date. The activity fills it
 * through setList, and a row tap is passed to the SliderAction callback with the parsed redirect
 * type and id.
 */
package net.lantavia.perfume.ui.notification;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import net.lantavia.perfume.R;
import net.lantavia.perfume.data.models.notification.Message;
import net.lantavia.perfume.ui.home.adapters.HomeSliderAdapter;
import net.lantavia.perfume.ui.main.MainIntents;

public class NotificationsAdapter extends RecyclerView.Adapter<NotificationsAdapter.mViewHolder> {


    private Context context;
    /**
     * Never null: it starts empty and setList replaces null with an empty list, so getItemCount
     * can call size directly.
     */
    private List<Message> notifications;
    private HomeSliderAdapter.SliderAction action;

    public NotificationsAdapter(Context context, HomeSliderAdapter.SliderAction action) {

        this.context = context;
        notifications = new ArrayList<>();
        this.action = action;
    }

    public void setList(List<Message> notifications) {
        this.notifications = notifications != null ? notifications : new ArrayList<>();
        // Redraws all rows, since the whole list is replaced.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public NotificationsAdapter.mViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_notification_item, parent, false);
        return new mViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull NotificationsAdapter.mViewHolder holder, int position) {
        Message m = notifications.get(position);
        // Empty or missing image URLs skip loading and show the placeholder.
        if (m.getImage() != null && !m.getImage().isEmpty())
            Picasso.get().load(m.getImage()).fit().placeholder(R.drawable.place_holder).into(holder.notification_IV);
        else {
            // A recycled row may still have a load pending for an earlier message; cancelling it
            // keeps that image from replacing the placeholder.
            Picasso.get().cancelRequest(holder.notification_IV);
            holder.notification_IV.setImageResource(R.drawable.place_holder);
        }
        holder.notification_title.setText(m.getTitle());
        holder.notification_body.setText(m.getMessage());
        holder.notification_date.setText(m.getSentDateTime());
        // The listener captures this row's message, so a tap acts on the message bound last.
        holder.itemView.setOnClickListener(view -> {
            // Messages without a redirect type do nothing when tapped.
            if (m.getRedirectType() != null)
                action.intentTONextPAge(MainIntents.parseRedirectType(m.getRedirectType()), m.getRedirectId());
        });

    }

    @Override
    public int getItemCount() {
        return notifications.size();
    }


    /**
     * Holds the row's views, looked up once per inflated row and reused on each bind.
     */
    class mViewHolder extends RecyclerView.ViewHolder {
        CircleImageView notification_IV;
        TextView notification_title;
        TextView notification_body;
        TextView notification_date;

        mViewHolder(@NonNull View itemView) {
            super(itemView);
            notification_IV = itemView.findViewById(R.id.notification_IV);
            notification_title = itemView.findViewById(R.id.notification_title);
            notification_body = itemView.findViewById(R.id.notification_body);
            notification_date = itemView.findViewById(R.id.notification_date);
        }
    }


}
