/*
 * List of the user's orders from the Orders array; null when the key is missing.
 */
package net.lantavia.perfume.data.models.Orders;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OrderResponse {
    @SerializedName("Orders")
    @Expose
    private List<Order> orders;

    public List<Order> getOrders() {
        return orders;
    }
}
