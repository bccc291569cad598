/*
 * Lists shipping methods as radio-button rows with name and fee, and reports the chosen one
 * through Actions. The constructor picks the first method already flagged as selected, or index 0
 * if none is, and reports it immediately. Unlike the payment list, it leaves that default's flag
 * unchanged. A row's radio is checked from pos_select. A tap sets the tapped model's flag, clears
 * the previous one, reports the tapped method and redraws every row.
 */
package net.lantavia.perfume.ui.new_checkout.checkout.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import net.lantavia.perfume.R;
import net.lantavia.perfume.data.models.Cart.ShippingMethod;
import net.lantavia.perfume.data.models.payMethods.PaymentMethod;
import net.lantavia.perfume.data.source.PrefManger;

public class ShippingMethodAdapter extends RecyclerView.Adapter<ShippingMethodAdapter.mViewHolder> {

    public interface ClickOnListener {
        void onClickOnPaymentMethod(PaymentMethod paymentMethod);
    }

    private Context context;
    private List<ShippingMethod> list;
    private int pos_select = 0;
    private PrefManger prefManger;
    private Actions actions;

    public ShippingMethodAdapter(Context context,
                                 List<ShippingMethod> shippingMethodList,
                                 Actions actions) {
        this.context = context;
        this.list = shippingMethodList;
        this.actions = actions;
        prefManger = new PrefManger(context);
        // An empty list reports no default, and pos_select stays 0.
        if (shippingMethodList.size() != 0) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).isSelect()){
                    pos_select=i;
                    break;
                }
            }
            actions.onShippingMethodClick(list.get(pos_select));

        }
    }

    @NonNull
    @Override
    public mViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.shipping_method_item, parent, false);
        return new mViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull mViewHolder holder, int position) {
        ShippingMethod model = list.get(position);

        // The checked state comes from pos_select rather than the model flag. So the constructor's
        // default shows as checked even when its flag is false.
        if (pos_select == position) {
            holder.radioButton.setChecked(true);
        } else {
            holder.radioButton.setChecked(false);
        }

        holder.radioButton.setText(model.getName());
        holder.fee_txt.setText(model.getFee());
        holder.root.setOnClickListener(view -> {
            if (!model.isSelect()) {
                model.setSelect(true);
            }
            // Unflags the previous choice before pos_select moves. For example, tapping row 1
            // while row 0 is chosen clears row 0's flag, and after the redraw only row 1's radio
            // is checked.
            if (pos_select != -1 && pos_select != position)
                list.get(pos_select).setSelect(false);
            pos_select = position;
            actions.onShippingMethodClick(model);
            notifyDataSetChanged();
        });
    }

    @Override
    public int getItemCount() { return list.size();}

    class mViewHolder extends RecyclerView.ViewHolder {
        LinearLayout root;
        TextView fee_txt;
        RadioButton radioButton;


        mViewHolder(@NonNull View itemView) {
            super(itemView);
            fee_txt = itemView.findViewById(R.id.feeTxt);
            radioButton = itemView.findViewById(R.id.radioBtn);
            root = itemView.findViewById(R.id.root);

        }
    }


    /**
     * Called with the constructor's default method and again with each tapped method.
     */
    public interface Actions {
        void onShippingMethodClick(ShippingMethod shippingMethod);
    }
}
