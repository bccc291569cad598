/*
 * Shows flash-sale products in a RecyclerView, each row with name, price, struck-through old
 * price, image and a live hours:minutes:seconds countdown to the product's UTC end time.
 * onBindViewHolder fills a row, stops any countdown the reused holder still runs and starts a new
 * one through setTimer, so each MyViewHolde owns at most one CountDownTimer. Row taps and the buy
 * button go to the OfferAction passed in the constructor. setList replaces the rows, addList
 * appends to them, and setDetach makes running countdowns cancel themselves on their next tick.
 */
package net.lantavia.perfume.ui.flashSale;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.os.CountDownTimer;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import net.lantavia.perfume.R;
import net.lantavia.perfume.data.models.Product;
import net.lantavia.perfume.ui.products.ProductsAdapter;

public class OfferAdapter extends RecyclerView.Adapter<OfferAdapter.MyViewHolde> {

    private Context context;
    /**
     * Starts empty, so getItemCount is 0 until setList or addList gives it rows.
     */
    private List<Product> list = new ArrayList<>();
    private OfferAction offerAction;

    public void setList(List<Product> list) {
        // Keeps the caller's list object itself, so a later addList appends into that same list.
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Read by every ticking timer; once true, each countdown cancels itself at its next tick.
     */
    private boolean isDetach = false;

    public OfferAdapter(Context context, OfferAction offerAction) {
        this.context = context;
        this.offerAction = offerAction;
    }

    @NonNull
    @Override
    public MyViewHolde onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.offer_item, parent, false);
        return new MyViewHolde(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull MyViewHolde holde, int position) {
        // A rebound holder's countdown belongs to its previous product, so it is stopped first.
        if (holde.timer != null)
            holde.timer.cancel();
        // Clearing the field is what lets setTimer's null check start a fresh countdown for this
        // bind.
        holde.timer = null;
        try {
            // The end time is a 24-hour UTC time.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            // Parsing in UTC turns the end time into epoch millis; subtracting now gives the time
            // left, e.g. an end 90 minutes away gives 5,400,000 ms.
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            Date date = Calendar.getInstance().getTime();
            setTimer(holde, (format.parse(list.get(position).getAvailableEndDateTimeUtc()).getTime()) - date.getTime());
        } catch (Exception e) {
            // Any parse failure, including a missing end time, only skips the countdown; the rest
            // of the row is still filled below.
            Log.d("ndndndndndndn", e + "...........000...");
        }
        holde.product_name.setText(list.get(position).getProductName());
        holde.product_price.setText(list.get(position).getProductPrice() + "");
        // Only the old price carries the currency; the current price is shown as the bare number.
        holde.old_price.setText(list.get(position).getOldPrice() + " " + list.get(position).getCurrency());
        Picasso.get().load(list.get(position).getProductImage()).placeholder(R.drawable.place_holder).into(holde.product_IV);
        // Both listeners capture the position from bind time and read the product from the list
        // when tapped.
        holde.buyNow.setOnClickListener(view -> {
            // getGoToDetails true opens the product like a row tap; otherwise buyNowClick gets
            // both id and name.
            if (list.get(position).getGoToDetails())
                offerAction.onProductClicked(list.get(position).getProductId());
            else {
                offerAction.buyNowClick(list.get(position).getProductId(), list.get(position).getProductName());
            }
        });
        holde.itemView.setOnClickListener(view -> offerAction.onProductClicked(list.get(position).getProductId()));
    }

    public void setDetach(boolean detach) {
        isDetach = detach;
    }

    /**
     * Starts a countdown only when the holder has none; onBindViewHolder stops and drops a rebound
     * holder's timer first, so each bind counts down for its own product.
     */
    void setTimer(MyViewHolde holder, Long milisUntilFinished) {
        if (holder.timer == null) {
            // Ticks once a second for the whole remaining time.
            holder.timer = new CountDownTimer(milisUntilFinished, 1000) {

                @SuppressLint("SetTextI18n")
                public void onTick(long millisUntilFinished) {
                    // cancel() stops later ticks, but the rest of this tick still runs and writes
                    // the text once more.
                    if (isDetach) cancel();
                    // Worked example: 3,725,000 ms gives 3725 s, hours 1, 125 s left, minutes 2,
                    // seconds 5, shown as "01:02:05"; hours are not capped, so 100 hours shows
                    // "100".
                    Long totalSeconds = millisUntilFinished / 1000;
                    int hours = (int) (totalSeconds / 3600);
                    Long secondsAfterHours = totalSeconds - hours * 60L * 60;
                    int minutes = (int) (secondsAfterHours / 60);
                    Long seconds = secondsAfterHours - minutes * 60;
                    // Locale.US keeps Western digits whatever the app language.
                    String timer = String.format(Locale.US, "%02d", hours) + ":" + String.format(Locale.US, "%02d", minutes) + ":" + String.format(Locale.US, "%02d", seconds);
                    holder.time.setText(timer);
                }


                public void onFinish() {
                    setTerminatedBidding(holder);

                }
            };
            holder.timer.start();
        }
    }

    private void setTerminatedBidding(MyViewHolde holder) {
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Appends a later page and redraws, so its rows show.
     */
    public void addList(List<Product> productList) {
        list.addAll(productList);
        notifyDataSetChanged();
    }

    public class MyViewHolde extends RecyclerView.ViewHolder {
        ImageView product_IV;
        Button buyNow;
        TextView product_name, product_price, time, old_price;
        /**
         * The countdown for the product this holder is bound to now; null between binds.
         */
        CountDownTimer timer;


        public MyViewHolde(@NonNull View itemView) {
            super(itemView);
            product_IV = itemView.findViewById(R.id.product_image);
            product_name = itemView.findViewById(R.id.product_name);
            product_price = itemView.findViewById(R.id.product_price);
            time = itemView.findViewById(R.id.timeValue);
            buyNow = itemView.findViewById(R.id.buyNow);
            old_price = itemView.findViewById(R.id.old_price);
            // The strike-through is set once per holder, so every product bound to it shows it.
            old_price.setPaintFlags(old_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            DisplayMetrics displayMetrics = new DisplayMetrics();
            ((Activity) itemView.getContext()).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            int width = displayMetrics.widthPixels;

        }
    }


    /**
     * Inherits onProductClicked, which row taps and the details case of the buy button both use.
     */
    public interface OfferAction extends ProductsAdapter.mListener {
        void buyNowClick(String id, String name);
    }
}
