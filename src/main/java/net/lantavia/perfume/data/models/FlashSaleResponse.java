package net.lantavia.perfume.data.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * A flash sale with its products (FlashSale/GetFlashSaleProducts); Home.FlashSale is the same
 * object as listed on the home page.
 */
public class FlashSaleResponse implements Serializable {

    /**
     * A fixed id keeps serialized copies readable across builds; FlashSale inherits it.
     */
    private final static long serialVersionUID = 1L;
    @SerializedName("Id")
    @Expose
    private String id;
    @SerializedName("Description")
    @Expose
    private String description;
    /**
     * Null when the key is missing; Product must be Serializable too, or serializing a sale
     * throws.
     */
    @SerializedName("Products")
    @Expose
    private List<Product> products;

    public String getId() {
        return id;
    }

    public String getDescription() {
        return description;
    }

    public List<Product> getProducts() {
        return products;
    }
}
