/*
 * Shows the flash-sale tag chips from a list of SiteMenu items and keeps one of them selected by
 * index. The selected chip gets the filled background and white text; the others get the plain
 * background and black text. Tapping a chip, or setting a non-empty list, reports that tag's id to
 * mListener so the caller can load its products, then redraws every row so the highlight moves.
 */
package net.lantavia.perfume.ui.flashSale;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import net.lantavia.perfume.R;
import net.lantavia.perfume.data.models.Home.SiteMenu;

public class OfferTagsAdapter extends RecyclerView.Adapter<OfferTagsAdapter.MyViewHolde> {
    private Context context;
    private mListener listener;
    /**
     * Index of the highlighted tag; setList resets it to 0 and a tap sets it to the tapped row.
     */
    private int pos = 0;
    /**
     * May become null through setList, which getItemCount allows for.
     */
    private List<SiteMenu> list = new ArrayList<>();

    public OfferTagsAdapter(Context context, mListener mListener) {
        this.context = context;
        this.listener = mListener;
    }

    /**
     * A non-empty list reports its first tag as clicked right away so the caller loads it, and
     * that first tag is drawn as selected; any list redraws the rows.
     */
    public void setList(List<SiteMenu> list) {
        this.list = list;
        pos = 0;
        if (list != null && !list.isEmpty()) {
            listener.onTagClicked(list.get(0).getId());
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyViewHolde onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.offer_tag_item, parent, false);
        return new MyViewHolde(view);
    }

    @Override
    public void onBindViewHolder(@NonNull OfferTagsAdapter.MyViewHolde holde, int position) {
        // Both branches set the background and text colour because a recycled holder would
        // otherwise keep the previous row's style.
        if (position == pos) {
            holde.textView.setBackground(context.getResources().getDrawable(R.drawable.ic_bg_tags1));
            holde.textView.setTextColor(Color.parseColor("#ffffff"));
        } else {
            holde.textView.setBackground(context.getResources().getDrawable(R.drawable.ic_bg_tags));
            holde.textView.setTextColor(Color.parseColor("#000000"));
        }
        holde.textView.setText(list.get(position).getName());
        holde.itemView.setOnClickListener(view -> {
            // Redrawing all rows is what clears the highlight from the tag that was selected
            // before.
            pos = position;
            listener.onTagClicked(list.get(position).getId());
            notifyDataSetChanged();
        });

    }

    @Override
    public int getItemCount() {
        // A null list counts as no tags instead of failing.
        if (list != null) {
            return list.size();
        } else {
            return 0;
        }
    }

    public class MyViewHolde extends RecyclerView.ViewHolder {
        private TextView textView;

        public MyViewHolde(@NonNull View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.text);

        }
    }


    /**
     * Package-private, so only classes in this package can implement it.
     */
    interface mListener {
        void onTagClicked(String id);
    }
}
