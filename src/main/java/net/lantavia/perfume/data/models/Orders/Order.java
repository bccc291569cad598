/*
 * Summary row of one order, with every value kept as text exactly as the server sends it. Nothing
 * here parses the date, total or status.
 */
package net.lantavia.perfume.data.models.Orders;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One of the user's orders; CreatedOn is "date time", OrderStatus e.g. "Pending", "Processing",
 * "Complete".
 */
public class Order {
    @SerializedName("OrderNumber")
    @Expose
    private String orderNumber;
    /**
     * Date and time share one string, so a screen that shows them apart must split the value
     * itself.
     */
    @SerializedName("CreatedOn")
    @Expose
    private String createdOn;
    /**
     * Total as display text, not a number, unlike CartItem's itemTotal.
     */
    @SerializedName("OrderTotal")
    @Expose
    private String orderTotal;
    @SerializedName("OrderStatus")
    @Expose
    private String orderStatus;

    public String getOrderNumber() {
        return orderNumber;
    }

    public String getCreatedOn() {
        return createdOn;
    }

    public String getOrderTotal() {
        return orderTotal;
    }

    public String getOrderStatus() {
        return orderStatus;
    }
}
