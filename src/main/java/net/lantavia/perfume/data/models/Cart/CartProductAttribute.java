/*
 * Pairs an attribute id with the chosen value and is sent inside GetAttributePriceRequest's list.
 * The value has a setter but no getter, so it only leaves the app as JSON.
 */
package net.lantavia.perfume.data.models.Cart;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One chosen attribute value of a product added to the cart or priced.
 */
public class CartProductAttribute implements Serializable {

    /**
     * Fixed stream version, needed because the class is Serializable.
     */
    private final static long serialVersionUID = 1L;
    @SerializedName("AttributeId")
    @Expose
    private String attributeId;
    @SerializedName("AttributeValue")
    @Expose
    private String attributeValue;

    public String getAttributeId() {
        return attributeId;
    }

    /**
     * The attribute id should match ProductAttribute.getId of the product being priced.
     */
    public void setAttributeId(String attributeId) {
        this.attributeId = attributeId;
    }

    public void setAttributeValue(String attributeValue) {
        this.attributeValue = attributeValue;
    }
}
