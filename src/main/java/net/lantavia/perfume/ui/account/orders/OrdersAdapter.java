/*
 * Binds a list of orders to rows of view_order_raw, showing number, creation time, status and
 * total, with the status coloured by its value. The hosting fragment creates the adapter with an
 * empty list, replaces the list through setList once orders arrive, and receives row taps through
 * mListener.
 */
package net.lantavia.perfume.ui.account.orders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import net.lantavia.perfume.R;
import net.lantavia.perfume.data.models.Orders.Order;

public class OrdersAdapter extends RecyclerView.Adapter<OrdersAdapter.mViewHolder> {

    private Context context;
    private List<Order> orderList;
    private mListener listener;

    OrdersAdapter(Context context, List<Order> orderList, mListener listener)
    {
        this.context = context;
        this.orderList = orderList;
        this.listener = listener;
    }

    /**
     * Swaps in the new list reference and redraws every row; the list must not be null, since
     * getItemCount reads its size.
     */
    public void setList(List<Order> orderList)
    {
        this.orderList = orderList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public mViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_order_raw,parent,false);
        return new mViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull mViewHolder holder, int position) {

        Order order = orderList.get(position);
        // Built as the localized label, a space, a hash sign and the number, so order 125 gives
        // the label followed by " #125".
        String order_no = context.getString(R.string.order_noo)+" #"+ order.getOrderNumber();
        holder.order_no.setText(order_no);
        // createdOn must contain a space, or reading index 1 throws; the row itself shows the
        // whole createdOn string.
        String[] datetime  = order.getCreatedOn().split(" ");
        String time = datetime[1];
        String date = datetime[0];
        // Two spaces separate the label from the total, which is printed as getOrderTotal returns
        // it.
        String send = context.getString(R.string.order_total_txt) + "  " +order.getOrderTotal();
        holder.order_date.setText(order.getCreatedOn());
        // The status must be non-null, because the switch below throws on null.
        holder.order_status.setText(order.getOrderStatus());
        holder.order_total.setText(send);

        // Matches the status text in English or Arabic; any other status is shown in black.
        switch (order.getOrderStatus())
        {
            case "قيد الانتظار":
            case "Pending":
                holder.order_status.setTextColor(context.getResources().getColor(R.color.pending));
                break;
            case "Complete":
            case "مكتمل":
                holder.order_status.setTextColor(context.getResources().getColor(R.color.complete));
                break;
            case "Processing":
            case "معالجة":
                holder.order_status.setTextColor(context.getResources().getColor(R.color.processing));
                break;
            default:
                holder.order_status.setTextColor(context.getResources().getColor(R.color.black));
        }

        // The listener receives this row's order number as text, captured when the row is bound.
        holder.root.setOnClickListener(v -> listener.onOrderClicked(String.valueOf(order.getOrderNumber())));

    }

    @Override
    public int getItemCount() {
        return orderList.size();
    }

    public interface mListener {
        void onOrderClicked(String orderID);
    }


    /**
     * Looks up the four text views and the clickable root once per inflated row, so binding only
     * sets values.
     */
    class mViewHolder extends RecyclerView.ViewHolder
    {
        TextView order_no,order_date,order_status,order_total;
        LinearLayout root;
        mViewHolder(View itemView)
        {
            super(itemView);
            order_no = itemView.findViewById(R.id.TV_order_number);
            order_date = itemView.findViewById(R.id.TV_order_date);
            order_status = itemView.findViewById(R.id.TV_order_status);
            order_total = itemView.findViewById(R.id.TV_order_total);
            root = itemView.findViewById(R.id.order_root);
        }
    }
}
