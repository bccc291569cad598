/*
 * Gson fills the list under the AdjustDataModel key of the answer. getAdjustDataModel hands it
 * back as read, or null when the key is absent.
 */
package net.lantavia.perfume.data.models.WishList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import net.lantavia.perfume.data.models.adjust.AdjustDataModel;

/**
 * Answer of Wishlist/DeleteItemFromWishlist: tracking data of the removed product.
 */
public class WishListIdRemovedModel {
    @SerializedName("AdjustDataModel")
    @Expose
    private List<AdjustDataModel> adjustDataModel;

    public List<AdjustDataModel> getAdjustDataModel() {
        return adjustDataModel;
    }
}
