package net.lantavia.perfume.data.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import net.lantavia.perfume.data.models.adjust.AdjustDataModel;

/**
 * Answer of Checkout/AddToCart and Wishlist/AddToWishlist; carries the tracking data of the added
 * product.
 */
public class AddCartWishResponseModel {
    /**
     * Null when the answer has no AdjustDataModel key, so check it before reading the tracking
     * data.
     */
    @SerializedName("AdjustDataModel")
    @Expose
    private AdjustDataModel adjustDataModel;

    public AdjustDataModel getAdjustDataModel() {
        return adjustDataModel;
    }
}
