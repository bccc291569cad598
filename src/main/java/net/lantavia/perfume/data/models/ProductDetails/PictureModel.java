/*
 * Holds the link to one image, read from ImageUrl; it is Serializable so it can be passed along
 * with Value.
 */
package net.lantavia.perfume.data.models.ProductDetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PictureModel implements Serializable {

    private final static long serialVersionUID = 1L;
    @SerializedName("ImageUrl")
    @Expose
    private String imageUrl;

    public String getImageUrl() {
        return imageUrl;
    }
}
