/*
 * Shows the payment methods as a single-choice list with a logo and description. The selection is
 * tracked twice, in each item's select flag and in `pos_select`, and the click handler keeps the
 * two in step. The listener hears about the chosen method once at construction and again on every
 * tap. Each tap redraws all rows so that the old and new backgrounds both change.
 */
package net.lantavia.perfume.ui.checkout.checkoutFragment.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

import net.lantavia.perfume.R;
import net.lantavia.perfume.data.models.payMethods.PaymentMethod;
import net.lantavia.perfume.data.source.PrefManger;

public class PaymentMethodsAdapter extends RecyclerView.Adapter<PaymentMethodsAdapter.mViewHolder> {
    private Context context;
    private List<PaymentMethod> paymentMethodList;
    private PrefManger prefManger;
    /**
     * The index of the item whose select flag is true. The click handler uses it to find and clear
     * the previously chosen item.
     */
    private int pos_select = 0;
    private ClickOnListener clickOnListener;


    public PaymentMethodsAdapter(Context context , List<PaymentMethod> list,  ClickOnListener clickOnListener) {
        this.context = context;
        this.paymentMethodList = list;
        this.clickOnListener = clickOnListener;
        prefManger = new PrefManger(context );

        // Picks the first item flagged as selected, else index 0 (flagging it), and reports it at
        // once so the caller always has a method when the list is non-empty; an empty list reports
        // nothing.
        if (paymentMethodList.size() !=0){
            for ( int i =0 ; i< paymentMethodList.size(); i++)
                if (paymentMethodList.get(i).isSelect()){
                    pos_select = i;
                    break;
                }
            paymentMethodList.get(pos_select).setSelect(true);
            clickOnListener.onClickOnPaymentMethod(paymentMethodList.get(pos_select));
        }


    }

    @NonNull
    @Override
    public PaymentMethodsAdapter.mViewHolder onCreateViewHolder (@NonNull ViewGroup parent, int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_item_payment_methods , parent, false);

        return new mViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PaymentMethodsAdapter.mViewHolder holder, int position) {
        PaymentMethod payment = paymentMethodList.get(position);


        // Both branches set a background, so a recycled holder never keeps the highlight of the
        // row it showed before.
        if (payment.isSelect()) {
            holder.root.setBackground( context.getResources().getDrawable(R.drawable.curve_bg));
        }else {
            holder.root.setBackground( context.getResources().getDrawable(R.drawable.badge_light));
        }

        holder.payment_name.setText(payment.getDescription() );
        // The logo loads on every bind, since a recycled holder may show another position.
        Glide.with(context)
                .asBitmap()
                .diskCacheStrategy( DiskCacheStrategy. NONE)
                .skipMemoryCache(true)
                .load( payment.getLogoUrl())
                .into(holder.payment_img);

        // A tap flags the tapped item, clears the flag of the old selection if it is a different
        // row, records the new index, then notifies and redraws. For example, with `pos_select` 0,
        // tapping row 2 flags item 2, clears item 0 and sets `pos_select` to 2. Tapping the
        // already chosen row changes nothing but still notifies the listener.
        holder.root.setOnClickListener(v-> {
            if (!payment.isSelect()) {
                payment.setSelect(true);
            }
            if (pos_select != -1) {
                if (pos_select != position) {
                    paymentMethodList.get(pos_select).setSelect(false);
                }
            }

            pos_select = position;

            clickOnListener.onClickOnPaymentMethod(payment);
            // A full redraw is needed because two rows change background.
            notifyDataSetChanged();
        });

    }

    @Override
    public int getItemCount() {
        return paymentMethodList.size();
    }



    class mViewHolder extends RecyclerView.ViewHolder {
        TextView  payment_name  ;
        ImageView payment_img ;
        LinearLayout root ;
        mViewHolder(@NonNull View itemView) {
            super(itemView);

            payment_name    =  itemView.findViewById(R.id.payment_name);
            payment_img    =  itemView.findViewById(R.id.payment_image);
            root    =  itemView.findViewById(R.id.root);

        }
    }

    /**
     * Receives the chosen method, both for the constructor's initial pick and for each tap.
     */
    public interface ClickOnListener {
        void  onClickOnPaymentMethod(PaymentMethod paymentMethod );
    }

    /**
     * Menu-style listener that the constructor takes as a ClickOnListener: a click is handed on to
     * onMenuClicked.
     */
    public interface IOnPaymentMenuClicked extends ClickOnListener {
        void onMenuClicked(PaymentMethod paymentMethod);

        @Override
        default void onClickOnPaymentMethod(PaymentMethod paymentMethod) {
            onMenuClicked(paymentMethod);
        }
    }

}
