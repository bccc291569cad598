/*
 * Gson fills message from the Message key of the answer; getMessage returns null if that key is
 * absent.
 */
package net.lantavia.perfume.data.models.Address;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of Checkout/AddNewAddress and Product/NotifyMe.
 */
public class AddAddressResponse {
    @SerializedName("Message")
    @Expose
    private String message;

    public String getMessage() {
        return message;
    }
}
