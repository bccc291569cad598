/*
 * Gson builds an OrderDetailsMessage from the Message key; the getter returns null if that key is
 * absent.
 */
package net.lantavia.perfume.data.models.OrderDetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of Checkout/OrderDetails: the order under Message.
 */
public class OrderDetailsResponse {
    @SerializedName("Message")
    @Expose
    private OrderDetailsMessage message;

    public OrderDetailsMessage getMessage() {
        return message;
    }
}
