/*
 * The adapter owns one growing list. addWalletPoints appends a page and sets each entry's
 * showDate_ flag, onBindViewHolder reads that flag to show or hide the date, and clearList empties
 * everything before a fresh first page. Because each flag is set by comparing with the last entry
 * already held, pages must be appended in order, and the first entry of a page is compared across
 * the page boundary.
 */
package net.lantavia.perfume.ui.account.wallet.walletHistory.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import net.lantavia.perfume.R;
import net.lantavia.perfume.data.models.points.RewardPointsModel;

/**
 * Reward points history, one page appended after another; the date shows above the first entry of
 * each day.
 */
public class PaymentHistoryAdapter extends RecyclerView.Adapter<PaymentHistoryAdapter.mViewHolder> {

    private Context context;
    private List<RewardPointsModel> pointsList = new ArrayList<>();

    public PaymentHistoryAdapter(Context context) {
        this.context = context;
    }

    /**
     * Appends a page; an entry starts a new day when its date differs from the entry before it. A
     * null page adds nothing.
     */
    public void addWalletPoints(List<RewardPointsModel> points) {
        if (points == null)
            return;
        int start = pointsList.size();
        for (RewardPointsModel model : points) {
            // Compares with the entry just added, which may be the last one of an earlier page.
            // For example, dates A, A, B give flags true, false, true, and a next page starting
            // with B gets false.
            String previousDate = pointsList.isEmpty() ? null : pointsList.get(pointsList.size() - 1).getActionDate();
            // A null date on the previous entry always starts a new date. A null date on this
            // entry after a non-null one also starts one, since equals(null) is false.
            model.setShowDate_(previousDate == null || !previousDate.equals(model.getActionDate()));
            pointsList.add(model);
        }
        // Only the new range is announced, so earlier rows are not rebound. The count is the page
        // size, which matches the number of adds in the loop.
        notifyItemRangeInserted(start, points.size());
    }

    public void clearList() {
        // Also resets the date chain: the next first entry finds an empty list, so its date shows.
        pointsList.clear();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public mViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_points_history_raw, parent, false);
        return new mViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull mViewHolder holder, int position) {
        RewardPointsModel model = pointsList.get(position);

        holder.dateTxt.setText(model.getActionDate());
        // Visibility is set both ways, because a recycled holder keeps the previous row's state.
        holder.dateTxt.setVisibility(model.getShowDate_() ? View.VISIBLE : View.GONE);
        holder.message.setText(model.getMessage());
        holder.points.setText(model.getPoints());
        holder.time.setText(model.getActionTime());
        // A null or empty image falls back to the placeholder. The else branch is needed so a
        // recycled view does not keep another row's picture.
        if (model.getImage() != null && !model.getImage().isEmpty()) {
            Glide.with(context)
                    .load(model.getImage())
                    .placeholder(R.drawable.place_holder)
                    .into(holder.image);
        } else
            holder.image.setImageResource(R.drawable.place_holder);
    }

    @Override
    public int getItemCount() {
        return pointsList.size();
    }

    class mViewHolder extends RecyclerView.ViewHolder {
        TextView dateTxt, message, points, time;
        ImageView image;

        mViewHolder(@NonNull View itemView) {
            super(itemView);
            dateTxt = itemView.findViewById(R.id.dateTxt);
            message = itemView.findViewById(R.id.text);
            points = itemView.findViewById(R.id.point_balance);
            time = itemView.findViewById(R.id.time);
            image = itemView.findViewById(R.id.image);
        }
    }
}
