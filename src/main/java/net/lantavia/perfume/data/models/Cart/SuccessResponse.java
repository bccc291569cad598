package net.lantavia.perfume.data.models.Cart;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Plain answer of several calls; for User/Guest the message is the new guest user id.
 */
public class SuccessResponse {
    /**
     * Null when the key is missing, and for User/Guest that leaves no guest id.
     */
    @SerializedName("Message")
    @Expose
    private String message;

    public String getMessage() {
        return message;
    }
}
