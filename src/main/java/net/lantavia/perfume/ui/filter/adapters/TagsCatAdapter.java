/*
 * Shows each string of a list as a row with its text and a delete icon, reading the list by
 * position both on bind and for the item count.
 */
package net.lantavia.perfume.ui.filter.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import net.lantavia.perfume.R;
import net.lantavia.perfume.data.source.PrefManger;

public class  TagsCatAdapter extends RecyclerView.Adapter<TagsCatAdapter.mViewHolder> {
    private List<String> stringList ;
    private Context context;
    private PrefManger prefManger;

    public TagsCatAdapter(Context context, List<String> stringList)
    {
        this.context = context;
        this.stringList = stringList;
        prefManger = new PrefManger(context);

    }


    /**
     * Swaps the list without notifying the adapter, so rows change only after the caller triggers
     * a redraw, for example with notifyDataSetChanged. A null list makes getItemCount throw.
     */
    public void setStringList(List<String> list)
    {
        stringList = list;
    }

    @NonNull
    @Override
    public mViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {


        View view = LayoutInflater.from(context).inflate(R.layout.size_box_raw, parent, false);
        return new mViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull mViewHolder holder, int position) {
        holder.category_name.setText(stringList.get(position));
        holder.delete.setOnClickListener(v -> {

        });

    }

    @Override
    public int getItemCount() {
        return stringList.size();
    }


    class mViewHolder extends RecyclerView.ViewHolder {
        TextView category_name;
        ImageView delete;

        /**
         * Each row comes from size_box_raw: the text goes to sizeTV and the icon is delete_cat.
         */
        mViewHolder(View itemView) {
            super(itemView);
            category_name = itemView.findViewById(R.id.sizeTV);
            delete = itemView.findViewById(R.id.delete_cat);

        }
    }
}
