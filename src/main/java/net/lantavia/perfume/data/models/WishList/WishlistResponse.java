/*
 * Wraps the wishlist lines Gson reads from WishlistItems. Each line is a WishlistItem, a cart item
 * plus its description.
 */
package net.lantavia.perfume.data.models.WishList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WishlistResponse {
    @SerializedName("WishlistItems")
    @Expose
    private List<WishlistItem> wishlistItems;

    public List<WishlistItem> getWishlistItems() {
        return wishlistItems;
    }
}
