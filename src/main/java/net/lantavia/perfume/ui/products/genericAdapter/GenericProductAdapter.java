/*
 * Binds a list of products into rows built from the products_raw layout, for use by a
 * RecyclerView. mViewHolder looks up each row's views once, and onBindViewHolder fills them from
 * the product at that position. Rows are recycled, so every optional part (image, old price,
 * badges, stock label, vendor block) is set or reset on each bind rather than left from an earlier
 * product. A tap on a row passes the product id to the listener supplied by the caller.
 */
package net.lantavia.perfume.ui.products.genericAdapter;

import android.content.Context;
import android.graphics.Paint;
import android.os.Build;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

import net.lantavia.perfume.R;
import net.lantavia.perfume.data.models.Product;
import net.lantavia.perfume.data.source.PrefManger;
import net.lantavia.perfume.ui.products.ProductsAdapter;
import net.lantavia.perfume.utilities.LocaleHelper;

public class GenericProductAdapter extends RecyclerView.Adapter<GenericProductAdapter.mViewHolder> {


    protected Context context;
    protected ProductsAdapter.mListener listener;
    protected List<Product> productList;
    protected PrefManger prefManger;

    private Boolean isBlack = false;


    /**
     * The adapter keeps the caller's list object itself, not a copy. Later changes to that list
     * show up only after the caller sends the usual RecyclerView notify calls.
     */
    public GenericProductAdapter(Context context, List<Product> productList, ProductsAdapter.mListener listener) {
        this.context = context;
        this.productList = productList;
        this.listener = listener;
        prefManger = new PrefManger(context);
    }


    public void setBlack(Boolean black) {
        isBlack = black;
    }

    @Override
    public mViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.products_raw, parent, false);
        return new mViewHolder(v);
    }

    @Override
    public void onBindViewHolder(mViewHolder holder, int position) {
        Product product = productList.get(position);

        // Product Image.
        if (product.getProductImage() != null && !product.getProductImage().isEmpty()) {
            Glide.with(context)
                    .load(product.getProductImage())
                    .placeholder(R.drawable.place_holder)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(holder.product_IV);
        } else {
            Glide.with(context).clear(holder.product_IV);
        }

        // Product Name.
        holder.product_name.setText( product.getProductName());


        // Product Description.
        if (product.getDescription() != null && !product.getDescription().isEmpty()){

            // The two-argument fromHtml exists from API 24 (N). Older devices use the one-argument
            // form, which gives the same kind of Spanned result.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                holder.product_description.setText(Html.fromHtml(product.getDescription(),Html.FROM_HTML_MODE_COMPACT));
            } else {
                holder.product_description.setText(Html.fromHtml(product.getDescription()));
            }
        } else {
            // Set to empty rather than skipped, so a recycled row drops the old description.
            holder.product_description.setText("");
        }

        // Product price.
        Log.d("jdjjdjdj",product.getProductPrice() + " " + product.getCurrency() );

        // The current price is shown as a bare number. Only the old price below gets the currency
        // appended.
        holder.product_price.setText(product.getProductPrice() + "");

        // Old price
        if (product.getOldPrice() != null && product.getOldPrice() > 0) {
            holder.product_price_sale.setText((product.getOldPrice() + " " + product.getCurrency()));
        }
        else{
            holder.product_price_sale.setText("");
        }

        //Availability

        if (product.getStockQuantity() != null && product.getStockQuantity() > 0) {
            holder.notAvailable.setVisibility(View.GONE);
        }else{
            holder.notAvailable.setVisibility(View.VISIBLE);

        }

        // Select the product.
        holder.root.setOnClickListener(view -> listener.onProductClicked(product.getProductId()));

        // Discount text.
        if (product.isHasDiscount()) {
            holder.saleTxt.setText(product.getDiscountValue());
            holder.saleTxt.setVisibility(View.VISIBLE);
        } else {
            holder.saleTxt.setVisibility(View.GONE);
        }

        // Badge related to tags.
        if (product.getFlag() != null && !product.getFlag().isEmpty()) {
            holder.badge.setText(product.getFlag());
            // LocaleHelper.getBadgeBg turns the product's flag style into a drawable resource id,
            // so the badge colour follows the style while the text follows the flag.
            holder.badge.setBackground(context.getResources().getDrawable(LocaleHelper.getBadgeBg(product.getFlagStyle())));
            holder.badge.setVisibility(View.VISIBLE);

        } else {
            holder.badge.setVisibility(View.GONE);
        }

        // Badge Related to discount.
        if (product.getDiscountFlag() != null && !product.getDiscountFlag().isEmpty()) {
            holder.discount_badge.setText(product.getDiscountFlag());
            holder.discount_badge.setVisibility(View.VISIBLE);

        } else {
            holder.discount_badge.setVisibility(View.GONE);
        }

        // check if the item is vendor?.
        if (product.getVendorName() != null && !product.getVendorName().isEmpty()) {
            // Bind VendorName
            holder.vendorContainer.setVisibility(View.VISIBLE);
            holder.vendorName.setText(product.getVendorName());

            // Bind VendorImage
            if (product.getVendorImageUrl() != null && !product.getVendorImageUrl().isEmpty()) {

                // Vendor images skip the disk cache, unlike product images, so Glide fetches them
                // again rather than reading a stored copy.
                Glide.with(context)
                        .load(product.getVendorImageUrl())
                        .placeholder(R.drawable.place_holder)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(holder.vendorImage);

            } else {
                Glide.with(context).clear(holder.vendorImage);
            }

        } else {
            // With no vendor name, the whole vendor block is hidden and its image is neither
            // loaded nor cleared.
            holder.vendorContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return productList.size();
    }

    /**
     * Holds one row's views, looked up once per row so binding does no findViewById calls.
     */
    public class mViewHolder extends RecyclerView.ViewHolder {
        ImageView product_IV;
        TextView product_name;
        TextView product_description;
        TextView product_price;
        TextView product_price_sale;
        TextView badge ,discount_badge;
        TextView saleTxt, notAvailable;
        FrameLayout root;
        LinearLayout vendorContainer;
        TextView vendorName;
        ImageView vendorImage;


        public mViewHolder(View view) {
            super(view);
            product_IV = view.findViewById(R.id.product_image);
            product_name = view.findViewById(R.id.product_name);
            product_description = view.findViewById(R.id.product_description);
            product_price = view.findViewById(R.id.product_price);
            product_price_sale = view.findViewById(R.id.product_price_sale);
            badge = view.findViewById(R.id.TV_badge);
            discount_badge = view.findViewById(R.id.TV_discount_badge);

            saleTxt = view.findViewById(R.id.saleTxt);

            vendorContainer=view.findViewById(R.id.vendorContainer);
            vendorName=view.findViewById(R.id.vendorName);
            vendorImage=view.findViewById(R.id.vendorImage);


            // The strike-through paint flag is added once here and stays on this TextView for the
            // life of the row.
            product_price_sale.setPaintFlags(product_price_sale.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            notAvailable = view.findViewById(R.id.notAvailable);
            root = view.findViewById(R.id.root);
        }
    }

}
