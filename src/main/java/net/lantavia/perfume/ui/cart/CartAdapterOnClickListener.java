/*
 * Carries one cart row's holder, item, values array, update request and position, all fixed when
 * the listener is built. On every click it passes them, plus the clicked view, to the adapter's
 * onIncreaseClicked, so the adapter keeps the click logic and this class only holds the row's
 * context.
 */
package net.lantavia.perfume.ui.cart;

import android.view.View;

import net.lantavia.perfume.data.models.Cart.CartItem;
import net.lantavia.perfume.data.models.Cart.UpdateCart;

public final class CartAdapterOnClickListener implements View.OnClickListener {
    public final CartAdapter adapter;

    public final CartAdapter.mViewHolder holder;

    public final CartItem item;

    public final int[] values;

    public final UpdateCart cart;

    public final int position;

    public CartAdapterOnClickListener(CartAdapter adapter, CartAdapter.mViewHolder holder, CartItem item,
            int[] values, UpdateCart cart, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.item = item;
        this.values = values;
        this.cart = cart;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // The position used is the one captured at construction, not looked up again at click
        // time.
        adapter.onIncreaseClicked(holder, item, values, cart, position, view);
    }
}
