/*
 * Holds checkout totals and the ordered CartItem list as parsed by Gson, with category names,
 * product names and ids each kept as a single string rather than a list. It is read-only after
 * parsing, since there are no setters.
 */
package net.lantavia.perfume.data.models.adjust;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import net.lantavia.perfume.data.models.Cart.CartItem;

public class CheckoutAdjustModel implements Serializable {

    @Expose
    @SerializedName("CategoryNames")
    private String categoryNames;

    @Expose
    @SerializedName("ProductNames")
    private String productNames;

    @Expose
    @SerializedName("ProductIds")
    private String productIds;

    @Expose
    @SerializedName("TotalPrice")
    private String TotalPrice;

    @Expose
    @SerializedName("TotalQuantity")
    private int TotalQuantity;

    @Expose
    @SerializedName("PrimaryStoreTotalAmountValue")
    private Double primaryStoreTotalAmountValue;

    /**
     * The key is lowercase "isFirstOrder", unlike the PascalCase keys around it, and the getter
     * drops the is prefix as getFirstOrder(). It returns null when the key is absent, so it should
     * not be unboxed unchecked.
     */
    @Expose
    @SerializedName("isFirstOrder")
    private Boolean isFirstOrder;

    @Expose
    @SerializedName("Items")
    private List<CartItem> Items;

    public Boolean getFirstOrder() {
        return isFirstOrder;
    }

    public Double getPrimaryStoreTotalAmountValue() {
        return primaryStoreTotalAmountValue;
    }

    public int getTotalQuantity() {
        return TotalQuantity;
    }

    public String getTotalPrice() {
        return TotalPrice;
    }

    public List<CartItem> getItems() {
        return Items;
    }

    public String getCategoryNames() {
        return categoryNames;
    }

    public String getProductNames() {
        return productNames;
    }

    public String getProductIds() {
        return productIds;
    }
}
