/*
 * One line of a cart, order or checkout payload, filled by Gson from JSON keys and read through
 * getters. Quantity is the only field with a setter, so the app can change a line's quantity
 * locally. Missing numeric and boolean keys fall back to Java defaults (0, 0.0, false), while
 * missing text keys stay null. It is Serializable so a line can be passed between screens.
 */
package net.lantavia.perfume.data.models.Cart;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A line of the cart, of an order or of the checkout tracking data; WishlistItem builds on it.
 */
public class CartItem implements Serializable {

    /**
     * Fixed stream version so serialised lines stay readable after a rebuild.
     */
    private final static long serialVersionUID = 1L;
    @SerializedName("Id")
    @Expose
    private String id;
    @SerializedName("ProductId")
    @Expose
    private String productId;
    @SerializedName("ProductName")
    @Expose
    private String productName;
    @SerializedName("ProductImage")
    @Expose
    private String productImage;
    /**
     * Price comes as text, while ItemTotal is a double; neither is computed from the other here.
     */
    @SerializedName("Price")
    @Expose
    private String price;
    @SerializedName("Currency")
    @Expose
    private String currency;
    /**
     * Primitive int, so an absent Quantity key reads as 0 rather than null.
     */
    @SerializedName("Quantity")
    @Expose
    private int quantity;
    /**
     * Stock as the server reports it; nothing here compares it with quantity.
     */
    @SerializedName("StockQuantity")
    @Expose
    private int stockQuantity;
    @SerializedName("ItemTotal")
    @Expose
    private double itemTotal;
    @SerializedName("AttributeInfo")
    @Expose
    private String attributeInfo;
    /**
     * JSON key IsOffer maps to a field named offer, read through isOffer; a missing key means
     * false.
     */
    @SerializedName("IsOffer")
    @Expose
    private boolean offer;
    /**
     * When true, vendorBusyMessage holds the text for the buyer; nothing here links the two.
     */
    @SerializedName("IsVendorBusy")
    @Expose
    private boolean vendorBusy;
    @SerializedName("VendorBusyMessage")
    @Expose
    private String vendorBusyMessage;

    public String getId() {
        return id;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductImage() {
        return productImage;
    }

    public String getPrice() {
        return price;
    }

    public String getCurrency() {
        return currency;
    }

    public int getQuantity() {
        return quantity;
    }

    /**
     * Only setter in the class. UpdateCart takes the quantity as a String, so a value of 3 is sent
     * as "3".
     */
    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public int getStockQuantity() {
        return stockQuantity;
    }

    public double getItemTotal() {
        return itemTotal;
    }

    public String getAttributeInfo() {
        return attributeInfo;
    }

    public boolean isOffer() {
        return offer;
    }

    public boolean isVendorBusy() {
        return vendorBusy;
    }

    public String getVendorBusyMessage() {
        return vendorBusyMessage;
    }
}
