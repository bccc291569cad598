/*
 * Holds the body of an add-to-cart request. Callers fill it through the setters, and Gson writes
 * each annotated field under the capitalised key in its @SerializedName. Renaming a Java field
 * therefore changes nothing in the JSON, but changing a key does.
 */
package net.lantavia.perfume.data.models.Cart;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class AddToCart  implements Serializable{
    /**
     * Kept fixed so that objects saved with Java serialization can still be read back after
     * compatible field changes; changing it makes such saved objects unreadable.
     */
    private final static long serialVersionUID = -5409354218810125561L;
    @SerializedName("ProductId")
    @Expose
    private String productId;
    @SerializedName("CustomerId")
    @Expose
    private String customerId;
    @SerializedName("Quantity")
    @Expose
    private String quantity;
    @SerializedName("ProductAttributes")
    @Expose
    private List<CartProductAttribute> cartProductAttributes = null;
    @SerializedName("FontId")
    @Expose
    private String mFontId;

    private String mName = "";

    public String getmName() {
        return mName;
    }

    public void setmName(String mName) {
        this.mName = mName;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public List<CartProductAttribute> getCartProductAttributes() {
        return cartProductAttributes;
    }

    public void setCartProductAttributes(List<CartProductAttribute> cartProductAttributes) {
        this.cartProductAttributes = cartProductAttributes;
    }

    public String getmFontId() {
        return mFontId;
    }

    public void setmFontId(String mFontId) {
        this.mFontId = mFontId;
    }
}
