/*
 * Shows each value of a product attribute either as a text label or as a solid colour swatch, lets
 * the user pick one, and reports the pick through ColorsActions. Only one value is selected at a
 * time, tracked by selectedPos and selectedHolder. Binding paints each row's highlight from
 * selectedPos. A click clears the previously selected holder's background, records the new
 * position and holder, and highlights the clicked row directly rather than asking the adapter to
 * rebind.
 */
package net.lantavia.perfume.ui.productDetails.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import net.lantavia.perfume.R;
import net.lantavia.perfume.data.models.ProductDetails.ProductAttribute;
import net.lantavia.perfume.data.models.ProductDetails.Value;

public class ColorsAdapter extends RecyclerView.Adapter<ColorsAdapter.MyViewHolder> {

    private List<Value> values;
    private ProductAttribute attribute;
    private Context context;
    private ColorsActions actions;
    /**
     * NO_POSITION means nothing has been picked yet, and the click handler checks for it before
     * un-highlighting.
     */
    private int selectedPos = RecyclerView.NO_POSITION;
    /**
     * Holds the view holder bound to selectedPos, so the next click can clear its background
     * without a rebind.
     */
    private MyViewHolder selectedHolder;



    public ColorsAdapter(ProductAttribute attribute, Context context,ColorsActions actions){
        // The adapter shows the attribute's own values list, so its order decides the row order.
        values = attribute.getValues();
        this.attribute = attribute;
        this.context = context;
        this.actions = actions;
    }
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.color_item, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        Value value = values.get(position);
        // A value with no RGB string falls back to its name; otherwise the string goes to
        // Color.parseColor, so it must be in a form that method accepts, such as "#FF0000".
        if(value.getColorSquaresRgb()==null){
            holder.name.setVisibility(View.VISIBLE);
            holder.view.setVisibility(View.GONE);
            holder.name.setText(value.getName());
        }else {
            holder.name.setVisibility(View.GONE);
            holder.view.setVisibility(View.VISIBLE);
            holder.view.setBackgroundColor(Color.parseColor(value.getColorSquaresRgb()));
        }
        // A recycled holder shows the highlight of the position it now binds.
        if (position == selectedPos)
            selectedHolder = holder;
        // The container background is the only selection marker: select_cr for the selected
        // position, un_select_cr for every other row.
        holder.container.setBackground(context.getResources().getDrawable(position == selectedPos ? R.drawable.select_cr : R.drawable.un_select_cr));
        // The listener captures this bind's position and value, so a click reports the item the
        // holder showed when it was last bound.
        holder.itemView.setOnClickListener(v -> {

            if (selectedPos != RecyclerView.NO_POSITION) {
                // We need to un-highlight
                selectedHolder.container.setBackground(context.getResources().getDrawable(R.drawable.un_select_cr));
            }

            // Now highlight the new selected item.
            selectedPos = position;         // In the OnClickListener
            selectedHolder = holder;

            holder.container.setBackground(context.getResources().getDrawable(R.drawable.select_cr));
            // The value id is passed first and the attribute id second, matching the parameter
            // order of selectedAttrbuit.
            actions.selectedAttrbuit(value.getId(),attribute.getId());
        });
    }

    @Override
    public int getItemCount() {
        return values.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        LinearLayout container;
        ImageView view;
        TextView name;
        public MyViewHolder(View view) {
            super(view);
            container = view.findViewById(R.id.container);
            this.view = view.findViewById(R.id.view);
            this.name = view.findViewById(R.id.name);
        }
    }

    /**
     * Callback to the host screen, receiving the chosen value's id and the id of the attribute it
     * belongs to.
     */
    public interface ColorsActions{
        void selectedAttrbuit(String valueID, String attributeID);
    }
}
