/*
 * Models the cart reply that Gson fills from JSON, with item and shipping lists, delivery address,
 * reward-point figures, totals, discount box and summary strings arriving together in one object.
 * Three inner classes hold nested objects: OrderTotalModel for the totals, DiscountBoxModel for
 * the discount area, and AppliedDiscountsWithCodes for each entry in that area's list. Most fields
 * have only getters, so after parsing they are read rather than built. The lists, address, points,
 * success flag and message also have setters.
 */
package net.lantavia.perfume.data.models.Cart;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import net.lantavia.perfume.data.models.Address.GetAddress;

public class CartResponse implements Serializable {
    /**
     * Must stay fixed for Java-serialized copies of this response to be read back.
     */
    private final static long serialVersionUID = -3059144244407530396L;
    @SerializedName("CartItems")
    @Expose
    private List<CartItem> cartItems = null;
    @SerializedName("ShippingMethods")
    @Expose
    private List<ShippingMethod> shippingMethods = null;
    @SerializedName("DeliveryAddress")
    @Expose
    private GetAddress deliveryAddress;

    /**
     * These boxed Doubles stay null when the key is missing, unlike the primitive fields further
     * down, which fall back to 0 or false.
     */
    @SerializedName("UserPoints")
    @Expose
    private Double mUserPoints;

    @SerializedName("OnePointValue")
    @Expose
    private Double mOnePointValue;

    @SerializedName("OnePointValueByCurrency")
    @Expose
    private Double mOnePointValueByCurrency;

    /**
     * Boxed, so it is null when the key is absent, and testing it as a plain boolean then throws
     * NullPointerException.
     */
    @SerializedName("Success")
    @Expose
    private Boolean success;
    @SerializedName("Message")
    @Expose
    private String message;

    @SerializedName("OrderTotal")
    @Expose
    private OrderTotalModel orderTotal;

    @SerializedName("PrimaryStoreTotalAmountValue")
    @Expose
    private Double primaryStoreTotalAmountValue;


    /**
     * Gson matches keys exactly, so this list is filled only from the key spelled as in the
     * annotation, whatever the field is called.
     */
    @SerializedName("WarrningCartItems")
    @Expose
    private List<String> WarningCartItems;

    /**
     * Category names, product names and product ids each come as a single String rather than a
     * list.
     */
    @SerializedName("CategoryNames")
    @Expose
    private String categoryNames;

    @SerializedName("ProductNames")
    @Expose
    private String productNames;

    @SerializedName("ProductIds")
    @Expose
    private String productIds;


    @SerializedName("DiscountBox")
    @Expose
    private DiscountBoxModel discountBox;

    @SerializedName("GaOrderTotalBasePriceValue")
    @Expose
    private String GaOrderTotalBasePriceValue;

    /**
     * A primitive int, so a missing key leaves 0, which cannot be told apart from an explicit 0.
     */
    @SerializedName("TotalQuantity")
    @Expose
    private int TotalQuantity;

    public OrderTotalModel getOrderTotal() {
        return orderTotal;
    }

    public List<CartItem> getCartItems() {
        return cartItems;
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

    public Double getPrimaryStoreTotalAmountValue() {
        return primaryStoreTotalAmountValue;
    }

    public void setCartItems(List<CartItem> cartItems) {
        this.cartItems = cartItems;
    }

    public List<ShippingMethod> getShippingMethods() {
        return shippingMethods;
    }

    public void setShippingMethods(List<ShippingMethod> shippingMethods) {
        this.shippingMethods = shippingMethods;
    }

    public GetAddress getDeliveryAddress() {
        return deliveryAddress;
    }

    public void setDeliveryAddress(GetAddress deliveryAddress) {
        this.deliveryAddress = deliveryAddress;
    }

    public Double getmUserPoints() {
        return mUserPoints;
    }

    public void setmUserPoints(Double mUserPoints) {
        this.mUserPoints = mUserPoints;
    }

    public Double getmOnePointValue() {
        return mOnePointValue;
    }

    public void setmOnePointValue(Double mOnePointValue) {
        this.mOnePointValue = mOnePointValue;
    }

    public Double getmOnePointValueByCurrency() {
        return mOnePointValueByCurrency;
    }

    public void setmOnePointValueByCurrency(Double mOnePointValueByCurrency) {
        this.mOnePointValueByCurrency = mOnePointValueByCurrency;
    }

    public Boolean getSuccess() {
        return success;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<String> getWarningCartItems() {
        return WarningCartItems;
    }

    public void setWarningCartItems(List<String> warningCartItems) {
        WarningCartItems = warningCartItems;
    }


    /**
     * A non-static inner class for the discount area. Display is a primitive boolean, so a missing
     * key reads as false, and the list of applied codes is null when absent.
     */
    public class DiscountBoxModel implements Serializable {


        @SerializedName("Display")
        @Expose
        private boolean display;
        @SerializedName("AppliedDiscountsWithCodes")
        @Expose
        private List<AppliedDiscountsWithCodes> appliedDiscountsWithCodes;

        public List<AppliedDiscountsWithCodes> getAppliedDiscountsWithCodes() {
            return appliedDiscountsWithCodes;
        }


        public boolean isDisplay() {
            return display;
        }


    }

    public DiscountBoxModel getDiscountBox() {
        return discountBox;
    }

    /**
     * One applied discount, with Id and CouponCode both arriving as Strings.
     */
    public class AppliedDiscountsWithCodes implements Serializable {


        @SerializedName("Id")
        @Expose
        private String id;
        @SerializedName("CouponCode")
        @Expose
        private String couponCode;


        public String getCouponCode() {
            return couponCode;
        }


        public String getId() {
            return id;
        }


    }

    public String getGaOrderTotalBasePriceValue() {
        return GaOrderTotalBasePriceValue;
    }


    public int getTotalQuantity() {
        return TotalQuantity;
    }

    /**
     * Holds the totals and is shared with DiscountResponse, which reads it from a CartTotal key.
     * Amounts are Strings, while the two discount values are doubles that default to 0 when
     * missing. SubTotalValue is a String here, whereas CartTotalModel reads the same key as a
     * double.
     */
    public class OrderTotalModel implements Serializable {

        @SerializedName("SubTotal")
        @Expose
        private String subTotal;
        @SerializedName("SubTotalWithDiscount")
        @Expose
        private String SubTotalWithDiscount;
        @SerializedName("SubTotalDiscountValue")
        @Expose
        private double subTotalDiscountValue;
        @SerializedName("SubTotalValue")
        @Expose
        private String subTotalValue;
        @SerializedName("OrderTotal")
        @Expose
        private String orderTotal;
        @SerializedName("OrderTotalDiscount")
        @Expose
        private String orderTotalDiscount;
        @SerializedName("OrderTotalDiscountValue")
        @Expose
        private double orderTotalDiscountValue;

        public double getSubTotalDiscountValue() {
            return subTotalDiscountValue;
        }

        public String getSubTotalValue() {
            return subTotalValue;
        }


        public String getOrderTotal() {
            return orderTotal;
        }


        public String getOrderTotalDiscount() {
            return orderTotalDiscount;
        }


        public double getOrderTotalDiscountValue() {
            return orderTotalDiscountValue;
        }


        public String getSubTotal() {
            return subTotal;
        }


        public String getSubTotalWithDiscount() {
            return SubTotalWithDiscount;
        }

    }


}
