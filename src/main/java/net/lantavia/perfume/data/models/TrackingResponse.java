/*
 * One element of the tracking list. Gson fills the order number, its tracking number and its
 * shipping status as strings, and the class exposes them read-only.
 */
package net.lantavia.perfume.data.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Shipping state of one of the user's orders (User/GetUserTracking).
 */
public class TrackingResponse {
    @SerializedName("TrackingNumber")
    @Expose
    private String trackingNumber;
    /**
     * Kept as received text, not an enum, so any status the server adds is shown without a code
     * change.
     */
    @SerializedName("ShippingStatus")
    @Expose
    private String shippingStatus;
    @SerializedName("OrderNumber")
    @Expose
    private String orderNumber;

    public String getTrackingNumber() {
        return trackingNumber;
    }

    public String getShippingStatus() {
        return shippingStatus;
    }

    public String getOrderNumber() {
        return orderNumber;
    }
}
