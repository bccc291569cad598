package net.lantavia.perfume.data.models.Cart;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import net.lantavia.perfume.data.models.adjust.CheckoutAdjustModel;

/**
 * Answer of Checkout/PaymentLink: the order and, for online payment, the payment page; when Success
 * is false the reasons come in message_error, as in the error body ThrowableHandle reads.
 */
public class SuccessResponse_V2 {
    @SerializedName("Success")
    @Expose
    private boolean success;
    /**
     * Can be null even when Success is false, so check it before reading the reasons.
     */
    @SerializedName("message_error")
    @Expose
    private List<String> message_error;
    @SerializedName("OrderId")
    @Expose
    private String orderId;
    /**
     * Can be null while OrderId is set, when the payment is not online.
     */
    @SerializedName("Url")
    @Expose
    private String url;
    @SerializedName("AdjustData")
    @Expose
    private CheckoutAdjustModel adjustData;

    /**
     * Stays false when the key is missing, so a malformed answer reads as a failure.
     */
    public boolean getSuccess() {
        return success;
    }

    public List<String> getMessage_error() {
        return message_error;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getUrl() {
        return url;
    }

    public CheckoutAdjustModel getAdjustData() {
        return adjustData;
    }
}
