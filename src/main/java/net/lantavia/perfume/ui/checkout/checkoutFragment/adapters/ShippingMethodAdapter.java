/*
 * Shows the shipping methods as a single-choice radio list with name and fee. The checked radio
 * button follows `pos_select` alone, while the click handler also keeps each item's select flag in
 * step. The `Actions` callback hears about the chosen method at construction and again on every
 * tap, and each tap redraws all rows.
 */
package net.lantavia.perfume.ui.checkout.checkoutFragment.adapters;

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
    private Context context;
    private List<ShippingMethod> list;
    private PrefManger prefManger;
    /**
     * The position of the checked row. It decides which radio button `onBindViewHolder` checks.
     */
    private int pos_select = 0;
    private Actions actions ;


    public ShippingMethodAdapter(Context context , List<ShippingMethod> list,  Actions actions) {
        this.context = context;
        this.list = list;
        this.actions = actions;
        prefManger = new PrefManger(context );

        // The constructor takes the first flagged item, or index 0 if none is flagged, and reports
        // it to `actions`. Unlike the payment adapter it does not set that item's flag. An empty
        // list reports nothing.
        if (list.size() !=0){
            for ( int i =0 ; i< list.size(); i++)
                if (list.get(i).isSelect()){
                    pos_select = i;
                    break;
                }
            actions.onShippingMethodClick(list.get(pos_select));
        }


    }

    @NonNull
    @Override
    public ShippingMethodAdapter.mViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.shipping_method_item , parent, false);

        return new mViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ShippingMethodAdapter.mViewHolder holder, int position) {
        ShippingMethod item = list.get(position);


        // Both states are set explicitly so a recycled holder drops the checked state of its
        // previous row.
        if (pos_select == position) {
           holder.radioButton.setChecked( true);
        }else {
            holder.radioButton.setChecked(false );
        }

        holder.radioButton.setText(item.getName() );
        holder.fee_txt.setText(item.getFee() );


        // A tap flags the tapped item, clears the old selection's flag if it is another row, and
        // moves `pos_select`. For example, going from row 0 to row 1 clears item 0 and checks row
        // 1 after the redraw.
        holder.root.setOnClickListener(v-> {
            if (!item.isSelect()) {
                item.setSelect(true);
            }
            if (pos_select != -1) {
                if (pos_select != position) {
                    list.get(pos_select).setSelect(false);
                }
            }

            pos_select = position;

            actions.onShippingMethodClick(item);
            // The redraw is what unchecks the radio button of the previous row.
            notifyDataSetChanged();
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }



    class mViewHolder extends RecyclerView.ViewHolder {
        TextView fee_txt;
        LinearLayout root ;
        RadioButton radioButton;
        mViewHolder(@NonNull View itemView) {
            super(itemView);

            fee_txt    =  itemView.findViewById(R.id.feeTxt);
            radioButton    =  itemView.findViewById(R.id.radioBtn);
            root    =  itemView.findViewById(R.id.root);

        }
    }

    public interface ClickOnListener {
        void  onClickOnPaymentMethod(PaymentMethod paymentMethod );
    }
    /**
     * Receives the chosen shipping method for the constructor's initial pick and for each tap.
     */
    public interface Actions {
        void  onShippingMethodClick (ShippingMethod shippingMethod);
    }

}
