/*
 * Shows a fixed run of flash-sale rows from the flash_sale_item layout with no data behind them.
 * The adapter takes only a context. Every row keeps whatever its layout defines, except that the
 * old price text is drawn struck through.
 */
package net.lantavia.perfume.ui.home.adapters;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import net.lantavia.perfume.R;

public class FlashSaleAdapter extends RecyclerView.Adapter<FlashSaleAdapter.MyViewHolder> {
    private Context activity;

    public FlashSaleAdapter(Context activity) {
        this.activity = activity;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.flash_sale_item,parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // The count is fixed at seven and does not depend on any data.
        return 7 ;
    }

    /**
     * Nothing is bound, so each of the seven rows shows the layout's own default image and text.
     */
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView image;
        private TextView price,old_price;
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            image=itemView.findViewById(R.id.image);
            price=itemView.findViewById(R.id.price);
            old_price=itemView.findViewById(R.id.old_price);

            // The strike-through flag is ORed into the existing paint flags so the other flags on
            // the text stay set. It is applied once per holder, so recycled rows keep it.
            old_price.setPaintFlags(old_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
    }
}
