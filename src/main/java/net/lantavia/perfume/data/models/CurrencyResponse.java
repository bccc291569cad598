package net.lantavia.perfume.data.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One currency the shop offers (Home/GetCurrency); its id feeds the currencyId parameters.
 */
public class CurrencyResponse {
    /**
     * Id is the value passed as currencyId, and as CurrencyId in GetAttributePriceRequest.
     */
    @SerializedName("Id")
    @Expose
    private String id;
    @SerializedName("Name")
    @Expose
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
