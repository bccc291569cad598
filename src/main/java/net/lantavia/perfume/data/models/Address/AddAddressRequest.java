/*
 * Request body for saving a delivery address, filled through setter calls and turned into JSON by
 * Gson. Gson reads the private fields by reflection and writes each one under the key named in its
 * @SerializedName. There are no getters, so app code can write this object but not read it back. A
 * field that is never set stays null, and a default Gson instance leaves null fields out of the
 * JSON.
 */
package net.lantavia.perfume.data.models.Address;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of Checkout/AddNewAddress; EditAddress adds the id of the address being changed.
 */
public class AddAddressRequest {
    /**
     * Id of the user who owns the address, sent as text like every other field here.
     */
    @SerializedName("CustomerId")
    @Expose
    private String customerId;
    @SerializedName("LangId")
    @Expose
    private String langId;
    @SerializedName("FullName")
    @Expose
    private String fullName;
    @SerializedName("Email")
    @Expose
    private String email;
    @SerializedName("PhoneNumber")
    @Expose
    private String phoneNumber;
    /**
     * Sent as a string id, the same type CountryResponse.getId returns, not as a country name.
     */
    @SerializedName("CountryId")
    @Expose
    private String countryId;
    @SerializedName("City")
    @Expose
    private String city;
    @SerializedName("Block")
    @Expose
    private String block;
    @SerializedName("Street")
    @Expose
    private String street;
    @SerializedName("HouseNo")
    @Expose
    private String houseNo;
    /**
     * Free-text address line sent next to the split Block, Street and HouseNo parts; GetAddress
     * reads back a field with the same key.
     */
    @SerializedName("Address1")
    @Expose
    private String address1;

    /**
     * None of these setters checks, trims or converts its input, so an empty string is sent as ""
     * while null drops the key.
     */
    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setLangId(String langId) {
        this.langId = langId;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setCountryId(String countryId) {
        this.countryId = countryId;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setBlock(String block) {
        this.block = block;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public void setHouseNo(String houseNo) {
        this.houseNo = houseNo;
    }

    public void setAddress1(String address1) {
        this.address1 = address1;
    }
}
