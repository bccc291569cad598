package net.lantavia.perfume.data.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Price and stock of a product for one attribute combination.
 */
public class GetAttributePriceResponse {
    /**
     * Stays 0 when the key is missing, which reads the same as out of stock.
     */
    @SerializedName("Stock")
    @Expose
    private int stock;
    /**
     * Display text, not a number.
     */
    @SerializedName("PriceStr")
    @Expose
    private String priceStr;

    public int getStock() {
        return stock;
    }

    public String getPriceStr() {
        return priceStr;
    }
}
