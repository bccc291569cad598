/*
 * Describes one order as decoded by Gson: its id and status, the delivery address, payment and
 * shipping methods, the amounts, flags for follow-up actions, and the line items as CartItem
 * objects. Most amounts come twice, once as a Double and once as a string, and nothing here keeps
 * the two in step. Getters return the fields as stored and setters assign them directly. Gson
 * writes the fields by reflection and does not call the setters.
 */
package net.lantavia.perfume.data.models.OrderDetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import net.lantavia.perfume.data.models.Cart.CartItem;
import net.lantavia.perfume.data.models.Cart.DeliveryAddress;

public class OrderDetailsMessage implements Serializable {

    /**
     * The JSON key "Id" maps to a field named orderId, so getOrderId and setOrderId work with that
     * key.
     */
    @SerializedName("Id")
    @Expose
    private String orderId;
    /**
     * A Double rather than a double: a missing key leaves this null. Unboxing it throws
     * NullPointerException, and the same holds for the other wrapper amounts and for the status
     * id.
     */
    @SerializedName("OrderDiscount")
    @Expose
    private Double orderDiscount;
    @SerializedName("OrderStatusId")
    @Expose
    private Integer orderStatusId;
    @SerializedName("OrderStatus")
    @Expose
    private String orderStatus;
    @SerializedName("DeliveryAddress")
    @Expose
    private DeliveryAddress deliveryAddress;
    @SerializedName("ShippingMethod")
    @Expose
    private String shippingMethod;
    @SerializedName("PaymentMethod")
    @Expose
    private String paymentMethod;
    @SerializedName("OrderSubtotal")
    @Expose
    private Double orderSubtotal;
    @SerializedName("OrderShipping")
    @Expose
    private Double orderShipping;
    @SerializedName("OrderTotal")
    @Expose
    private Double orderTotal;
    @SerializedName("OrderTotalStr")
    @Expose
    private String orderTotalStr;
    /**
     * Tax and TotalDiscount are strings, unlike the Double totals, so they cannot be summed
     * without parsing.
     */
    @Expose
    @SerializedName("Tax")
    private String tax;
    /**
     * Primitive booleans such as this one read as false when the key is absent.
     */
    @Expose
    @SerializedName("DisplayTax")
    private boolean displayTax;
    @Expose
    @SerializedName("TotalDiscount")
    private String totalDiscount;
    @Expose
    @SerializedName("GiftBagsTotalStr")
    private String giftBagsTotalStr;
    @Expose
    @SerializedName("PaymentMethodAdditionalFee")
    private String paymentMethodAdditionalFee;
    @SerializedName("OrderSubtotalStr")
    @Expose
    private String orderSubtotalStr;
    @SerializedName("OrderShippingStr")
    @Expose
    private String orderShippingStr;
    @SerializedName("PaymentId")
    @Expose
    private String paymentId;
    @SerializedName("UserCanCancelUnpaidOrder")
    @Expose
    private boolean userCanCancelUnpaidOrder;
    @SerializedName("CanRePostProcessPayment")
    @Expose
    private boolean canRePostProcessPayment;
    @SerializedName("IsReturnRequestAllowed")
    @Expose
    private boolean isReturnRequestAllowed;
    /**
     * A primitive double, so an absent key gives 0.0 instead of null. By contrast, orderShipping
     * stays null.
     */
    @SerializedName("GiftBagsTotal")
    @Expose
    private double giftBagsTotal;
    /**
     * Gson matches keys case by case, so only the exact key "orderItms" fills this list;
     * "OrderItms" would leave it null.
     */
    @SerializedName("orderItms")
    @Expose
    private List<CartItem> orderItms = null;

    @SerializedName("RedeemedRewardPointsAmount")
    private String redeemedRewardPointsAmount;

    @SerializedName("RedeemedRewardPoints")
    private int redeemedRewardPoints;

    /**
     * Returns 0 both when no points were redeemed and when the key was missing, so callers cannot
     * tell the two apart.
     */
    public int getRedeemedRewardPoints() {
        return redeemedRewardPoints;
    }

    public String getRedeemedRewardPointsAmount() {
        return redeemedRewardPointsAmount;
    }

    public double getGiftBagsTotal() {
        return giftBagsTotal;
    }

    public String getOrderSubtotalStr() {
        return orderSubtotalStr;
    }

    public String getOrderShippingStr() {
        return orderShippingStr;
    }

    public String getOrderTotalStr() {
        return orderTotalStr;
    }

    public String getTax() {
        return tax;
    }

    public boolean isDisplayTax() {
        return displayTax;
    }

    public String getTotalDiscount() {
        return totalDiscount;
    }

    public String getGiftBagsTotalStr() {
        return giftBagsTotalStr;
    }

    public String getPaymentMethodAdditionalFee() {
        return paymentMethodAdditionalFee;
    }

    public List<CartItem> getOrderItms() {
        return orderItms;
    }

    /**
     * Stores the given list itself, so later changes made by the caller show up in this order.
     */
    public void setOrderItms(List<CartItem> orderItms) {
        this.orderItms = orderItms;
    }

    public DeliveryAddress getDeliveryAddress() {
        return deliveryAddress;
    }

    public void setDeliveryAddress(DeliveryAddress deliveryAddress) {
        this.deliveryAddress = deliveryAddress;
    }

    public String getShippingMethod() {
        return shippingMethod;
    }

    public void setShippingMethod(String shippingMethod) {
        this.shippingMethod = shippingMethod;
    }

    public Double getOrderSubtotal() {
        return orderSubtotal;
    }

    public void setOrderSubtotal(Double orderSubtotal) {
        this.orderSubtotal = orderSubtotal;
    }

    public Double getOrderShipping() {
        return orderShipping;
    }

    public void setOrderShipping(Double orderShipping) {
        this.orderShipping = orderShipping;
    }

    public Double getOrderTotal() {
        return orderTotal;
    }

    public void setOrderTotal(Double orderTotal) {
        this.orderTotal = orderTotal;
    }

    public String getPaymentMethod() {
        return paymentMethod;
    }

    public void setPaymentMethod(String paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public String getPaymentId() {
        return paymentId;
    }

    public void setPaymentId(String paymentId) {
        this.paymentId = paymentId;
    }

    public boolean isCanRePostProcessPayment() {
        return canRePostProcessPayment;
    }

    public void setCanRePostProcessPayment(boolean canRePostProcessPayment) {
        this.canRePostProcessPayment = canRePostProcessPayment;
    }

    public boolean isReturnRequestAllowed() {
        return isReturnRequestAllowed;
    }

    public void setReturnRequestAllowed(boolean returnRequestAllowed) {
        isReturnRequestAllowed = returnRequestAllowed;
    }

    public boolean isUserCanCancelUnpaidOrder() {
        return userCanCancelUnpaidOrder;
    }

    public void setUserCanCancelUnpaidOrder(boolean userCanCancelUnpaidOrder) {
        this.userCanCancelUnpaidOrder = userCanCancelUnpaidOrder;
    }

    public Integer getOrderStatusId() {
        return orderStatusId;
    }

    public void setOrderStatusId(Integer orderStatusId) {
        this.orderStatusId = orderStatusId;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    /**
     * Unlike the other Double amounts it has no setter, so only deserialization sets it.
     */
    public Double getOrderDiscount() {
        return orderDiscount;
    }
}
