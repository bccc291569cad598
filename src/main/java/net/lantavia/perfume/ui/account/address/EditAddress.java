package net.lantavia.perfume.ui.account.address;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import net.lantavia.perfume.data.models.Address.AddAddressRequest;

/**
 * Body of Checkout/EditAddress: a new address body with the id of the address it replaces.
 */
public class EditAddress extends AddAddressRequest {
    /**
     * The only key this adds to the parent's body; it names the address being replaced.
     */
    @SerializedName("Id")
    @Expose
    private String id;

    public void setId(String id) {
        this.id = id;
    }
}
