/*
 * Shows payment methods as tappable rows with a name and a logo, and reports the chosen one to a
 * ClickOnListener. The constructor picks the first method already flagged as selected, or index 0
 * if none is. It flags that method and reports it at once, so the caller learns the default before
 * any tap. A tap flags the tapped method, unflags the one at pos_select, moves pos_select, reports
 * the tapped method and redraws every row. Each row's background follows its own method's flag.
 */
package net.lantavia.perfume.ui.new_checkout.checkout.adapters;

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
    /**
     * Index of the selected method. It is 0 by default, so the first entry is chosen and flagged
     * when none is flagged.
     */
    private int pos_select = 0;
    private PrefManger prefManger;
    private ClickOnListener clickOnListener;

    /**
     * The listener is called from inside this constructor, so it must be ready to take a method
     * before the adapter is attached. An empty list skips both the flagging and the call.
     */
    public PaymentMethodsAdapter(Context context, List<PaymentMethod> paymentMethodList, ClickOnListener clickOnListener) {
        this.context = context;
        this.paymentMethodList = paymentMethodList;
        this.clickOnListener=clickOnListener;
        prefManger = new PrefManger(context);

        if (paymentMethodList.size() != 0) {
            for (int i = 0; i < paymentMethodList.size(); i++) {
                if (paymentMethodList.get(i).isSelect()){
                    pos_select=i;
                    break;
                }
            }
            paymentMethodList.get(pos_select).setSelect(true);
            clickOnListener.onClickOnPaymentMethod(paymentMethodList.get(pos_select));
        }
    }

    @NonNull
    @Override
    public mViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_item_payment_methods, parent, false);
        return new mViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull mViewHolder holder, int position) {
        PaymentMethod paymentMethod = paymentMethodList.get(position);
        // The background follows the model's flag rather than pos_select, so the selection lives
        // in the PaymentMethod objects of the shared list.
        if (paymentMethod.isSelect()) {
            holder.root.setBackground(context.getResources().getDrawable(R.drawable.curve_bg));
        } else
            holder.root.setBackground(context.getResources().getDrawable(R.drawable.badge_light));

        holder.payment_name.setText(paymentMethod.getDescription());

        // Loaded on every bind, since a holder may be reused for another position.
        Glide.with(context).asBitmap()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .load(paymentMethod.getLogoUrl()).into(holder.payment_img);
        // The lambda captures this bind's position and method. notifyDataSetChanged rebinds every
        // row, which sets fresh listeners with current values.
        holder.root.setOnClickListener(view -> {
            if (!paymentMethod.isSelect()) {
                paymentMethod.setSelect(true);
            }
            // Unflags the previous choice before pos_select moves. For example, tapping row 2
            // while row 0 is chosen clears row 0's flag, sets row 2's flag and makes pos_select 2.
            if (pos_select != -1 && pos_select != position)
                paymentMethodList.get(pos_select).setSelect(false);
            pos_select = position;
            clickOnListener.onClickOnPaymentMethod(paymentMethod);
            notifyDataSetChanged();
        });


    }

    @Override
    public int getItemCount() {
        return paymentMethodList.size();
    }

    class mViewHolder extends RecyclerView.ViewHolder {
        TextView payment_name;
        LinearLayout root;
        ImageView payment_img;

        mViewHolder(@NonNull View itemView) {
            super(itemView);
            payment_name = itemView.findViewById(R.id.payment_name);
            payment_img = itemView.findViewById(R.id.payment_image);
            root = itemView.findViewById(R.id.root);

        }
    }

    /**
     * Receives both the default method picked in the constructor and each method the user taps.
     */
    public interface ClickOnListener {
        void onClickOnPaymentMethod(PaymentMethod paymentMethod);
    }
}
