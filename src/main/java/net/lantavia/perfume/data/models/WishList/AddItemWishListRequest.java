/*
 * Request body built with two setters: the user id and a list of item ids, so several items are
 * handled in one call.
 */
package net.lantavia.perfume.data.models.WishList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Body of Checkout/AddItemToWishList and Checkout/DeleteCartItems: cart item ids of one user.
 */
public class AddItemWishListRequest {
    @SerializedName("UserId")
    @Expose
    private String userId;
    /**
     * Serialized as a JSON array under the singular key ItemId.
     */
    @SerializedName("ItemId")
    @Expose
    private List<String> itemId;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setItemId(List<String> itemId) {
        this.itemId = itemId;
    }
}
