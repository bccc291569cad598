/*
 * Shows each value of a product attribute as a picture swatch loaded with Picasso and keeps a
 * single selection, reporting picks through ColorsAdapter.ColorsActions. Selection works as in
 * ColorsAdapter: selectedPos drives the highlight on bind. A click un-highlights the stored
 * holder, stores the clicked one, and highlights it without a rebind.
 */
package net.lantavia.perfume.ui.productDetails.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.List;

import net.lantavia.perfume.R;
import net.lantavia.perfume.data.models.ProductDetails.ProductAttribute;
import net.lantavia.perfume.data.models.ProductDetails.Value;

public class ImagesAdapter extends RecyclerView.Adapter<ImagesAdapter.MyViewHolder> {


    private List<Value> values;
    private ProductAttribute attribute;
    private Context context;
    /**
     * Reuses the colour adapter's callback type, so one host listener can receive picks from both
     * colour and image attributes.
     */
    private ColorsAdapter.ColorsActions actions;
    /**
     * Holder bound to selectedPos, kept so the next click can clear its background directly.
     */
    private ImagesAdapter.MyViewHolder selectedHolder;
    private int selectedPos = RecyclerView.NO_POSITION;


    public ImagesAdapter(ProductAttribute attribute, Context context,ColorsAdapter.ColorsActions actions){
        values = attribute.getValues();
        this.attribute = attribute;
        this.context = context;
        this.actions = actions;
    }
    @Override
    public ImagesAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.img_item, parent, false);

        return new ImagesAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ImagesAdapter.MyViewHolder holder, int position) {
        Value value = values.get(position);
        // A value with no picture model hides the image but still shows the container, so the row
        // can still be clicked and highlighted.
        if(value.getImageSquaresPictureModel()==null){
            holder.view.setVisibility(View.GONE);
        }else {
            holder.view.setVisibility(View.VISIBLE);

            // Picasso scales the picture to 100 by 100 pixels and shows place_holder while loading
            // and on error.
            Picasso.get().load(value.getImageSquaresPictureModel().getImageUrl()).resize(100,100).error(R.drawable.place_holder).placeholder(R.drawable.place_holder).into(holder.view);
        }
        // A recycled holder shows the highlight of the position it now binds.
        if (position == selectedPos)
            selectedHolder = holder;
        // The selected position gets select_cr and every other row un_select_cr, so a recycled
        // holder drops any highlight from its previous position.
        holder.container.setBackground(context.getResources().getDrawable(position == selectedPos ? R.drawable.select_cr : R.drawable.un_select_cr));
        holder.itemView.setOnClickListener(v -> {

            if (selectedPos != RecyclerView.NO_POSITION) {
                // We need to un-highlight
                selectedHolder.container.setBackground(context.getResources().getDrawable(R.drawable.un_select_cr));
            }

            // Now highlight the new selected item.
            selectedPos = position;         // In the OnClickListener
            selectedHolder = holder;

            holder.container.setBackground(context.getResources().getDrawable(R.drawable.select_cr));
            // Reports the clicked value's id, then the owning attribute's id.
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
        public MyViewHolder(View view) {
            super(view);
            container = view.findViewById(R.id.container);
            this.view = view.findViewById(R.id.view);
        }
    }
}
