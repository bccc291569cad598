/*
 * Lists product types, each a Message with a name and an id, as rows with a checkbox. Ticked ids
 * live in checkedIds, which each bind reads to set the box, so a tick follows the item rather than
 * the recycled row. Each user tick or untick updates the set and reports the id to the listener.
 */
package net.lantavia.perfume.ui.filter.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.lantavia.perfume.R;
import net.lantavia.perfume.data.models.Message;
import net.lantavia.perfume.data.source.PrefManger;

public class ProductTypeAdapter extends RecyclerView.Adapter<ProductTypeAdapter.mViewHolder> {
    private List<Message> productTypes;
    private Context context;
    private PrefManger prefManger;
    private OnProductTypeClickListner listner;
    /**
     * Kept across setList, so an id ticked in an earlier list shows as ticked again if it appears
     * in a new one.
     */
    private Set<String> checkedIds = new HashSet<>();

    public ProductTypeAdapter(Context context, List<Message> productTypes, OnProductTypeClickListner listner) {


        this.context = context;
        this.productTypes = productTypes;
        this.listner = listner;
        prefManger = new PrefManger(context);

    }


    /**
     * Redraws every row. The list must be non-null because getItemCount reads its size.
     */
    public void setList(List<Message> productTypes) {
        this.productTypes = productTypes;
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public mViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {


        View view = LayoutInflater.from(context).inflate(R.layout.view_product_type, parent, false);
        return new mViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ProductTypeAdapter.mViewHolder holder, int position) {
        Message productType = productTypes.get(position);
        holder.category_name.setText(productType.getName());
        // The box shows whether this item's id was ticked, also on a row recycled from another
        // item; the previous row's listener is dropped first so setting it reports nothing.
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setChecked(checkedIds.contains(productType.getId()));
        // The lambda keeps this bind's productType, so it reports the item currently shown in the
        // row until the next bind replaces the listener.
        holder.checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            Log.d("jdjdjdjdjdjdjdjdj",productType.getId());
            if (isChecked)
            {
                checkedIds.add(productType.getId());
                listner.onClickProductType(productType.getId());
            }
            else
            {
                checkedIds.remove(productType.getId());
                listner.removeFromProductType(productType.getId());
            }
        });

    }

    @Override
    public int getItemCount() {
        return productTypes.size();
    }

    /**
     * Both callbacks get only the id of the type whose box changed.
     */
    public interface OnProductTypeClickListner {
        void onClickProductType(String id);

        void removeFromProductType(String id);
    }

    class mViewHolder extends RecyclerView.ViewHolder {
        TextView category_name;
        CheckBox checkBox;
        mViewHolder(View itemView) {
            super(itemView);
            category_name = itemView.findViewById(R.id.TV_cat_name);
            checkBox = itemView.findViewById(R.id.checkBox);
        }
    }
}
