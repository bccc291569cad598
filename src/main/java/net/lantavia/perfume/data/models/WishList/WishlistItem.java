package net.lantavia.perfume.data.models.WishList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import net.lantavia.perfume.data.models.Cart.CartItem;

/**
 * A wishlist line: the same item as a cart line, with the product description.
 */
public class WishlistItem extends CartItem {
    /**
     * The only key beyond CartItem's; every other value comes through the inherited getters.
     */
    @SerializedName("Description")
    @Expose
    private String description;

    public String getDescription() {
        return description;
    }
}
