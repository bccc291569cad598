/*
 * Lists the user's shipment records as rows, each showing a tracking number, shipping status and
 * order number after a localized label. The list comes from the constructor and can later be
 * swapped through setList, which redraws every row. Both getItemCount and onBindViewHolder read
 * whichever list is current, so it must never be null. Each holder looks up its three text views
 * once when the row is inflated.
 */
package net.lantavia.perfume.ui.account.tracking;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import net.lantavia.perfume.R;
import net.lantavia.perfume.data.models.TrackingResponse;

public class TrackingAdapter extends RecyclerView.Adapter<TrackingAdapter.mViewHolder> {

    private Context context;
    private List<TrackingResponse> trackingList;

    public TrackingAdapter(Context context, List<TrackingResponse> trackingList) {
        this.context = context;
        this.trackingList = trackingList;
    }

    /**
     * Keeps the given list reference without copying it. With no item-level change events,
     * notifyDataSetChanged makes the recycler rebind all visible rows.
     */
    public void setList(List<TrackingResponse> trackingList){
        this.trackingList=trackingList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public mViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.view_tracking_raw, parent, false);


        return new mViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull mViewHolder holder, int position) {
            TrackingResponse data = trackingList.get(position);

            // Each text is the label resource, one space, then the value; a number 123 gives
            // "<label> 123". A null value appears as the text "null" through Java string
            // concatenation.
            String tracking=context.getString(R.string.trackin_no)+" "+ data.getTrackingNumber();
            String status=context.getString(R.string.shipping_status)+" "+data.getShippingStatus();
            String orderNumber=context.getString(R.string.order_noo) +" "+ data.getOrderNumber();

            holder.tracking_no.setText(tracking);
            holder.order_status.setText(status);
            holder.order_no.setText(orderNumber);
    }

    @Override
    public int getItemCount() {
        return trackingList.size();
    }

    /**
     * Finds the three views once per inflated row, so binding only sets their text.
     */
    class mViewHolder extends RecyclerView.ViewHolder {
        TextView tracking_no, order_status,order_no;
        mViewHolder(@NonNull View itemView) {
            super(itemView);

            order_no = itemView.findViewById(R.id.order_no);
            tracking_no = itemView.findViewById(R.id.tracking_no);
            order_status = itemView.findViewById(R.id.order_status);

        }
    }

    /**
     * Declares a callback that receives a product id.
     */
    public interface mListener {
        void onProductClicked(String id);
    }

}
