/*
 * Holds a cart summary parsed by Gson: point balances, address data and several item lists. Most
 * nested values are typed as Object or List<Object>, so Gson builds generic structures for them,
 * such as maps for JSON objects, Double for numbers, and String, Boolean or lists otherwise. Any
 * caller must cast or convert these values itself. Every field is boxed or a reference, so each
 * getter can return null when its key is missing.
 */
package net.lantavia.perfume.data.models.WishList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Carts implements Serializable
{
    @Expose
    @SerializedName("UserPoints")
    private Double userPoints;
    @Expose
    @SerializedName("AddressHint")
    private Object addressHint;
    /**
     * Each element is whatever Gson's generic Object handling produces, so a JSON item object
     * arrives as a Map keyed by its property names rather than as a typed cart item.
     */
    @Expose
    @SerializedName("CartItems")
    private List<Object> cartItems = null;
    @Expose
    @SerializedName("ShippingMethods")
    private List<Object> shippingMethods = null;
    @Expose
    @SerializedName("DeliveryAddress")
    private Object deliveryAddress;
    @Expose
    @SerializedName("OnePointValue")
    private Double onePointValue;
    @Expose
    @SerializedName("OnePointValueByCurrency")
    private Double onePointValueByCurrency;
    /**
     * The key must match the payload character for character; Gson does no fuzzy or
     * case-insensitive matching, so any other spelling leaves this list null.
     */
    @Expose
    @SerializedName("WarrningCartItems")
    private List<Object> warrningCartItems = null;
    private final static long serialVersionUID = -8712361285714721508L;

    public Double getUserPoints() {
        return userPoints;
    }

    public void setUserPoints(Double userPoints) {
        this.userPoints = userPoints;
    }

    public Object getAddressHint() {
        return addressHint;
    }

    public void setAddressHint(Object addressHint) {
        this.addressHint = addressHint;
    }

    public List<Object> getCartItems() {
        return cartItems;
    }

    public void setCartItems(List<Object> cartItems) {
        this.cartItems = cartItems;
    }

    public List<Object> getShippingMethods() {
        return shippingMethods;
    }

    public void setShippingMethods(List<Object> shippingMethods) {
        this.shippingMethods = shippingMethods;
    }

    public Object getDeliveryAddress() {
        return deliveryAddress;
    }

    public void setDeliveryAddress(Object deliveryAddress) {
        this.deliveryAddress = deliveryAddress;
    }

    public Double getOnePointValue() {
        return onePointValue;
    }

    public void setOnePointValue(Double onePointValue) {
        this.onePointValue = onePointValue;
    }

    public Double getOnePointValueByCurrency() {
        return onePointValueByCurrency;
    }

    public void setOnePointValueByCurrency(Double onePointValueByCurrency) {
        this.onePointValueByCurrency = onePointValueByCurrency;
    }

    public List<Object> getWarrningCartItems() {
        return warrningCartItems;
    }

    public void setWarrningCartItems(List<Object> warrningCartItems) {
        this.warrningCartItems = warrningCartItems;
    }
}
