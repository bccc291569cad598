/*
 * Holds one category entry decoded by Gson: display fields plus an optional product list. There
 * are only getters, so every value comes from the JSON mapping.
 */
package net.lantavia.perfume.data.models.Home;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import net.lantavia.perfume.data.models.Product;

public class HomePageCategoryWithProducts implements Serializable {

    /**
     * Gson fills this from either "ImageURL" or "PictureUrl"; if both keys appear in one object,
     * the one read last wins.
     */
    @SerializedName(value = "ImageURL" , alternate = "PictureUrl")
    @Expose
    private String imageURL;
    @SerializedName("Flag")
    @Expose
    private String flag;
    @SerializedName("FlagStyle")
    @Expose
    private String flagStyle;
    /**
     * This is a primitive, so a missing "HasSub" key reads as false rather than null.
     */
    @SerializedName("HasSub")
    @Expose
    private boolean HasSub;
    @SerializedName("Id")
    @Expose
    private String id;
    @SerializedName("Name")
    @Expose
    private String name;
    @SerializedName("Products")
    @Expose
    private List<Product> products = null;

    public String getFlag() {
        return flag;
    }

    public String getFlagStyle() {
        return flagStyle;
    }

    public boolean isHasSub() {
        return HasSub;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImageURL() {
        return imageURL;
    }

    public List<Product> getProducts() {
        return products;
    }

}
