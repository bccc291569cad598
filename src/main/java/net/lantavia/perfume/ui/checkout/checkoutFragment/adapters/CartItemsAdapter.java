/*
 * Lists the cart's lines for checkout, one row per item, showing quantity, product name, and price
 * with currency. The list comes either from the constructor or later from `setList`, which swaps
 * the list and redraws every row. The app language is read from preferences on each bind to set
 * the text alignment.
 */
package net.lantavia.perfume.ui.checkout.checkoutFragment.adapters;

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



    public CartItemsAdapter(FragmentActivity context  ,List<CartItem> cartItems) {
        this.context = context;
        this.cartItems = cartItems;
        // The preferences object is used only in `onBindViewHolder` to read the app language.
        prefManger = new PrefManger(context );
    }

    public CartItemsAdapter(Context context) {
        this.context = context;
        // Starts with an empty list so `getItemCount` returns 0 until `setList` supplies data.
        this.cartItems = new ArrayList<>();
        prefManger = new PrefManger(context );
    }

    public void setList(List<CartItem> list) {
        // The given list is kept by reference, not copied. `notifyDataSetChanged` rebinds all
        // rows, since no per-item change information is available.
        this.cartItems = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public CartItemsAdapter.mViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_cart_items , parent, false);

        return new mViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull mViewHolder holder, int position) {
        CartItem cartItem = cartItems.get(position);

        // For the Arabic interface the product name is aligned to the end of the row.
        if (prefManger.getAppLanguage().equals("ar")){
            holder.product_name.setGravity( Gravity.END);
        }
        // Appending "" turns the quantity into text. Passing an int straight to `setText` would be
        // read as a resource id.
        holder.product_qty.setText(  cartItem.getQuantity()+"" );
        holder.product_name.setText(" "+cartItem.getProductName() );
        // For example, a price of "120" and a currency of "USD" display as "120 USD".
        holder.product_price.setText(cartItem.getPrice()+" "+cartItem.getCurrency());
    }

    @Override
    public int getItemCount() {
        return cartItems.size();
    }



    /**
     * Holds the three text views of a row, looked up once when the row is created.
     */
    class mViewHolder extends RecyclerView.ViewHolder {
        TextView  product_name ,product_price,product_qty ;

        mViewHolder(@NonNull View itemView) {
            super(itemView);

             product_name   = itemView.findViewById(R.id.TV_itemName);
            product_price  = itemView.findViewById(R.id.TV_itemCost);
            product_qty    = itemView.findViewById(R.id.TV_itemQty);
        }
    }

}
