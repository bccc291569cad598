/*
 * Binds a list of cart items into rows of the view_cart_items layout, each showing quantity, name,
 * and price with currency. The list comes from a constructor or is swapped later through setList,
 * which redraws every row. The app language is read from PrefManger on each bind to choose the
 * name's alignment.
 */
package net.lantavia.perfume.ui.new_checkout.checkout.adapters;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import net.lantavia.perfume.R;
import net.lantavia.perfume.data.models.Cart.CartItem;
import net.lantavia.perfume.data.source.PrefManger;

public class CartItemsAdapter extends RecyclerView.Adapter<CartItemsAdapter.mViewHolder> {

    private Context context;
    private List<CartItem> cartItems;
    private PrefManger prefManger;


    public CartItemsAdapter(Context context) {
        this.context = context;
        cartItems = new ArrayList<>();
        prefManger = new PrefManger(context);
    }

    public CartItemsAdapter(FragmentActivity context, List<CartItem> list) {
        this.context = context;
        cartItems = list;
        prefManger = new PrefManger(context);
    }

    /**
     * Keeps the given list reference rather than copying it, then redraws all rows. Later edits to
     * that same list only show after another notify call.
     */
    public void setList(List<CartItem> list) {
        this.cartItems = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public mViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_cart_items, parent, false);
        return new mViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull mViewHolder holder, int position) {
        CartItem item = cartItems.get(position);
        // Only the "ar" language changes the name's gravity, to END. Other languages leave the
        // gravity set in the layout.
        if (prefManger.getAppLanguage().equals("ar")) {
            holder.product_name.setGravity(Gravity.END);
        }
        // Concatenating with "" turns the quantity into a String, so setText shows it as text; for
        // example, 3 becomes "3".
        holder.product_qty.setText("" +item.getQuantity());
        holder.product_name.setText(" " + item.getProductName());
        holder.product_price.setText(item.getPrice()+ " "+item.getCurrency());
    }

    @Override
    public int getItemCount() {
        return cartItems.size();
    }

    class mViewHolder extends RecyclerView.ViewHolder {

        TextView product_name, product_price, product_qty;


        mViewHolder(@NonNull View itemView) {
            super(itemView);
            product_name = itemView.findViewById(R.id.TV_itemName);
            product_price = itemView.findViewById(R.id.TV_itemCost);
            product_qty = itemView.findViewById(R.id.TV_itemQty);

        }
    }
}
