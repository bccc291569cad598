/*
 * Gson fills this answer after a cart line changes or is removed. Missing count keys read as 0,
 * and missing object keys are null.
 */
package net.lantavia.perfume.data.models.Cart;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import net.lantavia.perfume.data.models.adjust.AdjustDataModel;

/**
 * Answer of Checkout/UpdateCart and Checkout/DeleteItemFromCart: the new cart count and totals.
 */
public class CartListIdRemovedModel {
    /**
     * New total item count of the cart; an absent key gives 0.
     */
    @SerializedName("CartQuantityTotal")
    @Expose
    private int cartQuantityTotal;
    /**
     * Reuses the OrderTotalModel type nested in CartResponse rather than a separate totals class.
     */
    @SerializedName("OrderTotal")
    @Expose
    private CartResponse.OrderTotalModel orderTotal;
    /**
     * Tracking payload for the changed line; null when the answer leaves it out.
     */
    @SerializedName("AdjustDataModel")
    @Expose
    private AdjustDataModel adjustDataModel;

    public int getCartQuantityTotal() {
        return cartQuantityTotal;
    }

    public CartResponse.OrderTotalModel getOrderTotal() {
        return orderTotal;
    }

    public AdjustDataModel getAdjustDataModel() {
        return adjustDataModel;
    }
}
