/*
 * Request body for pricing one attribute combination of a product. It is built by setters and sent
 * by Gson, and the answer comes back as a GetAttributePriceResponse.
 */
package net.lantavia.perfume.data.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import net.lantavia.perfume.data.models.Cart.CartProductAttribute;

/**
 * Body of Product/GetAttributePrice: the product and the attribute values chosen for it.
 */
public class GetAttributePriceRequest {
    @SerializedName("CurrencyId")
    @Expose
    private String currencyId;
    @SerializedName("LangId")
    @Expose
    private String langId;
    /**
     * Each element pairs an attribute id with its chosen value; an empty list asks for the price
     * with no choices made.
     */
    @SerializedName("ProductAttributes")
    @Expose
    private List<CartProductAttribute> productAttributes;
    /**
     * Product whose attribute ids appear in productAttributes.
     */
    @SerializedName("ProductId")
    @Expose
    private String productId;

    public void setCurrencyId(String currencyId) {
        this.currencyId = currencyId;
    }

    public void setLangId(String langId) {
        this.langId = langId;
    }

    public void setProductAttributes(List<CartProductAttribute> productAttributes) {
        this.productAttributes = productAttributes;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }
}
