/*
 * Pairs an id with an image link and is filled only by Gson. Because it is Serializable, it can be
 * passed between screens.
 */
package net.lantavia.perfume.data.models.ProductDetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A font offered for a product, or the product's vendor (VendorModel).
 */
public class Fonts implements Serializable {

    /**
     * Fixed stream version for the Serializable record.
     */
    private final static long serialVersionUID = 1L;
    @SerializedName("Id")
    @Expose
    private String id;
    /**
     * Image link as text; nothing here checks or loads it.
     */
    @SerializedName("ImageUrl")
    @Expose
    private String imageUrl;

    public String getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
