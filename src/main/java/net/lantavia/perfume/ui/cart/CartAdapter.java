/*
 * Cart list adapter that binds each cart item's image, name, price, quantity, attributes and
 * warnings, and turns row taps into callbacks. Each bind builds an UpdateCart with the customer
 * and cart ids and a one-element quantity counter. The increase and decrease handlers change that
 * counter and then call onUpdateClicked with the row position. updateQuantity and deleteItem
 * change the held list and notify the RecyclerView.
 */
package net.lantavia.perfume.ui.cart;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import net.lantavia.perfume.R;
import net.lantavia.perfume.data.models.Cart.CartItem;
import net.lantavia.perfume.data.models.Cart.UpdateCart;
import net.lantavia.perfume.data.source.PrefManger;

public class CartAdapter extends RecyclerView.Adapter<CartAdapter.mViewHolder> {
    private Context context;
    /**
     * Starts empty; setList keeps the given list itself, so later updates and deletes change the
     * caller's list too.
     */
    private List<CartItem> cartItems;
    private mCallbacks mCallbacks;
    private PrefManger prefManger;

    CartAdapter(Context context, mCallbacks mCallbacks) {
        cartItems = new ArrayList<>();
        this.context = context;
        this.mCallbacks = mCallbacks;
        prefManger = new PrefManger(context);
    }

    public void setList(List<CartItem> cartList) {
        this.cartItems = cartList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public mViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.cart_item_raw, parent, false);

        return new mViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull mViewHolder holder, int position) {

        CartItem item = cartItems.get(position);
        // Built afresh on each bind; only the quantity is filled in when a button is tapped.
        UpdateCart updateCart = new UpdateCart();
        updateCart.setCustomerId(prefManger.getUserID());
        updateCart.setCartId(item.getId());

        Picasso.get().load(item.getProductImage())
                .placeholder(R.drawable.place_holder)
                .fit()

                .into(holder.product_IV);
        // One-element array so the click handlers can change the count captured at bind time; it
        // starts from the item's stored quantity.
        int[] amount = {item.getQuantity()};
        holder.product_name.setText(item.getProductName());
        holder.product_price.setText(item.getPrice()+" "+item.getCurrency());
        holder.product_quantity.setText(String.valueOf(item.getQuantity()));


        if (item.isOffer()){
            holder.offerWarning.setVisibility(View.VISIBLE);
        }else {
            holder.offerWarning.setVisibility(View.GONE);
        }

        if (item.isVendorBusy()){
            holder.vendorBusyWarning.setVisibility(View.VISIBLE);
            holder.vendorBusyWarning.setText(item.getVendorBusyMessage());

        }else {
            holder.vendorBusyWarning.setVisibility(View.GONE);

        }

        // Android N and later use the flag form of fromHtml; older versions use the
        // single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            holder.product_info.setText(Html.fromHtml(item.getAttributeInfo(),Html.FROM_HTML_SEPARATOR_LINE_BREAK_DIV|Html.FROM_HTML_OPTION_USE_CSS_COLORS|Html.FROM_HTML_MODE_COMPACT|Html.FROM_HTML_MODE_LEGACY));
        }else {
            holder.product_info.setText(Html.fromHtml(item.getAttributeInfo()));

        }

        // A reused holder may come with decrease disabled by another item's tap at quantity 1.
        holder.decrease.setEnabled(true);
        holder.increase.setOnClickListener(new CartAdapterOnClickListener(this, holder, item, amount, updateCart, position));
        holder.decrease.setOnClickListener(v -> {
            holder.decrease.setEnabled(true);

            // The quantity never drops below 1 here: a tap at 2 sends "1", and a tap at 1 only
            // disables the button.
            if (amount[0] > 1) {
                holder.decrease.setEnabled(true);
                amount[0]--;
                updateCart.setQuantity(String.valueOf(amount[0]));
                mCallbacks.onUpdateClicked(updateCart, position);
            } else {
                holder.decrease.setEnabled(false);
            }
        });

        // Every bind overwrites this value, so it holds the quantity of the row bound last.
        prefManger.setAmount(String.valueOf(amount[0]));
        holder.delete_item.setOnClickListener(v -> mCallbacks.onDeleteItemClicked(prefManger.getUserID(), item.getId(), position));

        holder.itemView.setOnClickListener(view -> mCallbacks.onProductClicked(item.getProductId()));

        // Runs after the listeners are set, so an out-of-stock item keeps increase disabled and a
        // restocked one gets it back on rebind.
        if (item.getStockQuantity() > 0) {
            holder.notAvailable.setVisibility(View.GONE);
            holder.increase.setEnabled(true);
        } else {
            holder.notAvailable.setVisibility(View.VISIBLE);
            holder.increase.setEnabled(false);
        }
    }

    /** The increase button's click, through CartAdapterOnClickListener with the values of bind time. */
    void onIncreaseClicked(mViewHolder holder, CartItem item, int[] amount, UpdateCart updateCart, int position, View v) {
        // Enabled first so that a decrease button left disabled at quantity 1 works again after an
        // increase.
        holder.decrease.setEnabled(true);

        // For example, with stock 3 a count of 2 becomes 3 and is sent; at 3 the button is
        // disabled and a toast is shown instead.
        if (item.getStockQuantity() > amount[0]) {
            amount[0]++;
            updateCart.setQuantity(String.valueOf(amount[0]));
            mCallbacks.onUpdateClicked(updateCart, position);
        } else {
            holder.increase.setEnabled(false);
            Toast.makeText(context, context.getString(R.string.toast_quantity), Toast.LENGTH_SHORT).show();
        }
        Log.d("quantity", "increase : " + String.valueOf(amount[0]));
    }

    @Override
    public int getItemCount() {
        return cartItems.size();
    }

    /**
     * Applies a quantity the server accepted; quantity must be an integer string, and out-of-range
     * positions are ignored.
     */
    public List<CartItem> updateQuantity(String quantity, int position) {
        // Returns the held list whether or not the position was in range.
        if (cartItems.size() > position) {
            cartItems.get(position).setQuantity(Integer.parseInt(quantity));
            notifyItemChanged(position);
        }
        return cartItems;
    }

    public int deleteItem(int position) {
        if (cartItems.size() > position) {
            cartItems.remove(position);
            notifyItemRemoved(position);
            // The full refresh rebinds the remaining rows, so the positions captured by their
            // listeners match the list again.
            notifyDataSetChanged();
        }
        // Returns the remaining count, for example 0 after the last item is removed.
        return cartItems.size();
    }

    /**
     * Looks up each row's views once, when the holder is created.
     */
    class mViewHolder extends RecyclerView.ViewHolder {
        ImageView product_IV;
        TextView product_name, product_price, product_info, product_quantity,notAvailable,vendorBusyWarning,offerWarning;
        Button increase, decrease;
        ImageView delete_item;

        mViewHolder(@NonNull View itemView) {
            super(itemView);

            product_IV = itemView.findViewById(R.id.product_image);
            product_name = itemView.findViewById(R.id.product_name);
            product_price = itemView.findViewById(R.id.product_price);
            product_quantity = itemView.findViewById(R.id.TV_Quantity);
            product_info = itemView.findViewById(R.id.product_info);
            notAvailable = itemView.findViewById(R.id.notAvailable);
            offerWarning = itemView.findViewById(R.id.offerCartWarning);
            vendorBusyWarning = itemView.findViewById(R.id.vendorBusyWarning);
            increase = itemView.findViewById(R.id.Btn_increase);
            decrease = itemView.findViewById(R.id.Btn_decrease);
            delete_item = itemView.findViewById(R.id.delete_item);

        }
    }

    /**
     * Callbacks to the cart screen; positions are those captured when the row was bound.
     */
    interface mCallbacks {
        void onDeleteItemClicked(String user_id, String cart_id, int position);

        void onUpdateClicked(UpdateCart updateCart, int position);

        void onProductClicked(String id);
    }
}
