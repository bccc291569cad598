/*
 * Shows time-slot strings in a list where one row at a time carries a selection mark. A tap
 * reports the row's string through TimeAction and moves the mark to that row.
 */
package net.lantavia.perfume.ui.checkout.checkoutFragment.deliveryDate.dateDialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import net.lantavia.perfume.R;

public class TimeListAdapter extends RecyclerView.Adapter<TimeListAdapter.MyViewHolder> {
    private List<String> list = new ArrayList<>();
    /**
     * Starts at 0 to match the first entry, which the constructor reports as the initial choice.
     */
    private int selectedPosition = 0;
    private TimeAction action;

    public interface TimeAction {
        void onTimeClick(String str);
    }

    /**
     * Appends four identical slot strings to the list it is given, so the caller's list is
     * changed. It then reports the first entry at once, so the host holds a slot before any tap.
     */
    public TimeListAdapter(List<String> list, TimeAction action) {
        this.list = list;
        this.action = action;
        this.list.add("2 pm - 6 pm");
        this.list.add("2 pm - 6 pm");
        this.list.add("2 pm - 6 pm");
        this.list.add("2 pm - 6 pm");
        this.action.onTimeClick(list.get(0));
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.time_item_view, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // INVISIBLE rather than GONE keeps the mark's space, so text in every row stays aligned.
        if (selectedPosition == position)
            holder.selectedImg.setVisibility(View.VISIBLE);
        else
            holder.selectedImg.setVisibility(View.INVISIBLE);
        holder.txt.setText(list.get(position));
        // Uses the bound position. notifyDataSetChanged rebinds every row, so the mark on the
        // previously selected row is cleared.
        holder.itemView.setOnClickListener(view -> {
            action.onTimeClick(list.get(position));
            selectedPosition = position;
            notifyDataSetChanged();
        });
    }


    @Override
    public int getItemCount() {
        return list.size();
    }


  public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView selectedImg;
        TextView txt;

        public MyViewHolder(View v) {
            super(v);
            txt = v.findViewById(R.id.timeTxt);
            selectedImg = v.findViewById(R.id.selectedImg);
        }

    }
}
