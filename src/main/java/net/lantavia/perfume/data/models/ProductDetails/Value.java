/*
 * One option of a ProductAttribute; it is Serializable with its nested PictureModel. Which of its
 * fields are filled depends on the attribute's control type.
 */
package net.lantavia.perfume.data.models.ProductDetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One value of a product attribute; ColorSquaresRgb is a colour such as "#aa0000".
 */
public class Value implements Serializable {

    /**
     * Fixed stream version for the Serializable record.
     */
    private final static long serialVersionUID = 1L;
    @SerializedName("Id")
    @Expose
    private String id;
    @SerializedName("Name")
    @Expose
    private String name;
    /**
     * Only relevant for colour-square controls; stays null for others.
     */
    @SerializedName("ColorSquaresRgb")
    @Expose
    private String colorSquaresRgb;
    /**
     * Picture for image-square controls; null when the key is absent.
     */
    @SerializedName("ImageSquaresPictureModel")
    @Expose
    private PictureModel imageSquaresPictureModel;

    /**
     * Value id, sent back as CartProductAttribute's attribute value when this option is chosen.
     */
    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getColorSquaresRgb() {
        return colorSquaresRgb;
    }

    public PictureModel getImageSquaresPictureModel() {
        return imageSquaresPictureModel;
    }
}
