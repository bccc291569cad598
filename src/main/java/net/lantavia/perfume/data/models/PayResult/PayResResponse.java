/*
 * Answer to a payment check, read only through getters. Success is a primitive, so a missing key
 * means false.
 */
package net.lantavia.perfume.data.models.PayResult;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import net.lantavia.perfume.data.models.adjust.CheckoutAdjustModel;

/**
 * Answer of Checkout/PaymentResult; a failed payment with Message "DetailPage" leads to the order.
 */
public class PayResResponse {
    @SerializedName("Success")
    @Expose
    private boolean success;
    /**
     * Plain text; the "DetailPage" value is matched by exact string.
     */
    @SerializedName("Message")
    @Expose
    private String message;
    /**
     * Order the payment belongs to, present on both success and failure answers.
     */
    @SerializedName("OrderId")
    @Expose
    private String orderId;
    /**
     * Checkout tracking payload, the same type SuccessResponse_V2 carries.
     */
    @SerializedName("AdjustData")
    @Expose
    private CheckoutAdjustModel adjustData;

    public boolean getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public String getOrderId() {
        return orderId;
    }

    public CheckoutAdjustModel getAdjustData() {
        return adjustData;
    }
}
