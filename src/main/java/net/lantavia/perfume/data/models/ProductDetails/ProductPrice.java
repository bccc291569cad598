/*
 * Carries the price block that ProductDetails exposes through getProductPrice(). It mixes amounts
 * kept as strings, price and oldPrice, with numeric ones, priceValue and additionalPrice, all
 * filled by Gson from their exact keys.
 */
package net.lantavia.perfume.data.models.ProductDetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ProductPrice implements Serializable
{

    @Expose
    @SerializedName("Price")
    private String price;
    /**
     * Declared as Object, so Gson picks the runtime type from the JSON value: "12.50" becomes a
     * String, 12.5 a Double, an object a map, and null stays null. Callers must check the type
     * before casting.
     */
    @Expose
    @SerializedName("PriceWithDiscount")
    private Object priceWithDiscount;
    /**
     * A boxed Double that is null when the key is absent; using it in arithmetic without a check
     * throws NullPointerException on unboxing.
     */
    @Expose
    @SerializedName("PriceValue")
    private Double priceValue;
    @Expose
    @SerializedName("CurrencyCode")
    private String currencyCode;
    @Expose
    @SerializedName("OldPrice")
    private String oldPrice;
    @Expose
    @SerializedName("AdditionalPrice")
    private Double additionalPrice;
    private final static long serialVersionUID = -2208185920641912816L;

    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public String getOldPrice() {
        return oldPrice;
    }

    public void setOldPrice(String oldPrice) {
        this.oldPrice = oldPrice;
    }

    public String getPrice()
    {
        return price;
    }

    public void setPrice(String price)
    {
        this.price = price;
    }

    public Object getPriceWithDiscount()
    {
        return priceWithDiscount;
    }

    public void setPriceWithDiscount(Object priceWithDiscount)
    {
        this.priceWithDiscount = priceWithDiscount;
    }

    public Double getPriceValue()
    {
        return priceValue;
    }

    public void setPriceValue(Double priceValue)
    {
        this.priceValue = priceValue;
    }

    public Double getAdditionalPrice() {
        return additionalPrice;
    }

    public void setAdditionalPrice(Double additionalPrice) {
        this.additionalPrice = additionalPrice;
    }
}
