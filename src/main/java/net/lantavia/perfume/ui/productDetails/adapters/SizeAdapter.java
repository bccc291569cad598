/*
 * Lists size strings as tappable text boxes. A tap hands the tapped TextView itself to mListener,
 * leaving it to the listener to read the size and mark the choice.
 */
package net.lantavia.perfume.ui.productDetails.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import net.lantavia.perfume.R;

public class SizeAdapter extends RecyclerView.Adapter<SizeAdapter.mViewHolder> {

    Context context;
    private List<String> sizeList;
    /**
     * Package-level listener supplied by the caller; every tap goes to it.
     */
    mListener listener;


    public SizeAdapter(Context context, List<String> sizeList,mListener listener) {
        this.context = context;
        this.sizeList = sizeList;
        this.listener = listener;
    }

    class mViewHolder extends RecyclerView.ViewHolder{
        TextView size_name;

        mViewHolder(@NonNull View itemView) {
            super(itemView);
            size_name = itemView.findViewById(R.id.sizeTV);
        }
    }

    @NonNull
    @Override
    public mViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.size_box_raw,parent, false);
        return new mViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull mViewHolder holder, int position) {
        String size = sizeList.get(position);
        holder.size_name.setText(size);
        // Passes the view rather than the position or the string, so the listener reads the size
        // from the view's text.
        holder.size_name.setOnClickListener(v-> listener.onSizeClicked(holder.size_name));
    }

    @Override
    public int getItemCount() {
        return sizeList.size();
    }

    /**
     * Package-private, so only classes in this package can supply the listener the constructor
     * needs.
     */
    interface mListener {
        void onSizeClicked(TextView tv);
    }
}
