package net.lantavia.perfume.data.models.payBack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of Checkout/PaymentBack, sent when the user leaves the payment page.
 */
public class PaymentBackResponse {
    /**
     * False both on failure and when the key is missing.
     */
    @SerializedName("Success")
    @Expose
    private boolean success;

    public boolean getSuccess() {
        return success;
    }
}
