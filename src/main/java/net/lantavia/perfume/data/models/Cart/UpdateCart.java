/*
 * Request body for changing a cart line's quantity, filled through setters. The getter exists only
 * for quantity.
 */
package net.lantavia.perfume.data.models.Cart;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of Checkout/UpdateCart; Quantity is sent as a string, as in AddToCart.
 */
public class UpdateCart {
    @SerializedName("CustomerId")
    @Expose
    private String customerId;
    @SerializedName("CartId")
    @Expose
    private String cartId;
    /**
     * A string, so an int such as 2 must be turned into "2" before calling setQuantity.
     */
    @SerializedName("Quantity")
    @Expose
    private String quantity;

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    /**
     * Id of the cart line (CartItem.getId), not the product id.
     */
    public void setCartId(String cartId) {
        this.cartId = cartId;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }
}
