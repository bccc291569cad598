/*
 * Gson turns each element of the Addresses array into a GetAddress; the list is null, not empty,
 * when the key is missing.
 */
package net.lantavia.perfume.data.models.Address;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The user's saved addresses (User/GetUserAddress).
 */
public class AddressResponse {
    @SerializedName("Addresses")
    @Expose
    private List<GetAddress> addresses;

    public List<GetAddress> getAddresses() {
        return addresses;
    }
}
