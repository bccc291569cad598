/*
 * Binds wishlist entries to rows showing an image, name, HTML description and price, and reports
 * taps back to a listener. The list starts empty and is swapped out whole by setList, which
 * redraws every row. In each row, the heart icon reports the entry's wishlist id for deletion,
 * while a tap on the row reports its product id for opening the product.
 */
package net.lantavia.perfume.ui.wishlist;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import net.lantavia.perfume.R;
import net.lantavia.perfume.data.models.WishList.WishlistItem;

public class WishListProductsAdapter extends RecyclerView.Adapter<WishListProductsAdapter.mViewHolder> {

    private Context context;
    private List<WishlistItem> wishlistItems;
    private mListener listener;

    public WishListProductsAdapter(Context context, mListener listener) {
        this.context = context;
        // Starting with an empty list lets the adapter report zero rows until setList supplies
        // data.
        this.wishlistItems = new ArrayList<>();
        this.listener = listener;
    }

    public void setList(List<WishlistItem> wishlistItems) {
        // The given list is stored as the adapter's data and every visible row is rebound.
        this.wishlistItems = wishlistItems;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public mViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_wishlist_row, parent, false);

        return new mViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull mViewHolder holder, int position) {
        WishlistItem wishlistItem = wishlistItems.get(position);

        // Picasso shows the placeholder drawable until the image loads, so a recycled row does not
        // briefly show another product's picture.
        Picasso.get().load(wishlistItem.getProductImage()).placeholder(R.drawable.place_holder).into(holder.product_IV);


        holder.product_name.setText(wishlistItem.getProductName());

        // A row with no description is cleared, so a recycled row keeps no previous row's text.
        if (wishlistItem.getDescription() != null && !wishlistItem.getDescription().isEmpty())
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                holder.product_description.setText(Html.fromHtml(wishlistItem.getDescription(), Html.FROM_HTML_MODE_COMPACT));
            } else {
                holder.product_description.setText(Html.fromHtml(wishlistItem.getDescription()));
            }
        else
            holder.product_description.setText("");

        // Price and currency are joined by a space, e.g. price 120 with currency "X" shows "120
        // X".
        holder.product_price.setText(wishlistItem.getPrice() + " " + wishlistItem.getCurrency());

        // Deletion uses the wishlist entry's own id while opening the product uses its product id,
        // so the two listener methods receive different ids for the same row.
        holder.fav_btn.setOnClickListener(v -> listener.onDeleteClicked(wishlistItem.getId()));
        holder.root.setOnClickListener(v -> listener.onProductClicked(wishlistItem.getProductId()));
    }


    @Override
    public int getItemCount() {
        return wishlistItems.size();
    }


    /**
     * Looks up the row's views once at creation so binding does not search the layout again.
     */
    class mViewHolder extends RecyclerView.ViewHolder {
        ImageView product_IV;
        TextView product_name;
        TextView product_description;
        TextView product_price;
        ImageView fav_btn;
        FrameLayout root;

        mViewHolder(@NonNull View itemView) {
            super(itemView);
            product_IV = itemView.findViewById(R.id.product_image);
            product_name = itemView.findViewById(R.id.product_name);
            product_description = itemView.findViewById(R.id.product_description);
            product_price = itemView.findViewById(R.id.product_price);
            fav_btn = itemView.findViewById(R.id.addtoWish);
            root = itemView.findViewById(R.id.root);
        }
    }

    /**
     * Callbacks for row actions; the hosting screen implements them.
     */
    public interface mListener {
        void onDeleteClicked(String id);

        void onProductClicked(String productId);
    }
}
