/*
 * Product list adapter that lets the caller swap in a new list and redraw. setProducts and setList
 * do the same thing: each keeps the given list by reference and calls notifyDataSetChanged, so
 * later changes to that list show on the next notify.
 */
package net.lantavia.perfume.ui.products;

import android.content.Context;

import java.util.List;

import net.lantavia.perfume.data.models.Product;
import net.lantavia.perfume.ui.products.genericAdapter.GenericProductAdapter;

public class ProductsAdapter extends GenericProductAdapter {
    public ProductsAdapter(Context context, List<Product> products,mListener listener) {
        super(context,products,listener);
    }


    public void setProducts(List<Product> products) {
        this.productList =products;
        notifyDataSetChanged();
    }

    public void setList(List<Product> productList) {
        this.productList =productList;
        notifyDataSetChanged();
    }

    public interface mListener {
        void onProductClicked(String productId);
    }
}
