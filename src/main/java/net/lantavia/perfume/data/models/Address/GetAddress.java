/*
 * Read-only address record that Gson fills from the answer through its private fields, with no
 * setters. DeliveryAddress extends it without adding fields, so an order's delivery address has
 * the same keys and getters. Because it implements Serializable, its String fields are written out
 * with it when it is put into a Bundle or Intent.
 */
package net.lantavia.perfume.data.models.Address;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A saved delivery address; passed between screens in intents, so it is Serializable.
 */
public class GetAddress implements Serializable {

    /**
     * Fixed stream version, so a serialised copy still reads back after a rebuild as long as the
     * fields stay compatible.
     */
    private final static long serialVersionUID = 1L;
    @SerializedName("Id")
    @Expose
    private String id;
    /**
     * Holds the country's display name, not the CountryId that AddAddressRequest sends.
     */
    @SerializedName("CountryName")
    @Expose
    private String countryName;
    @SerializedName("City")
    @Expose
    private String city;
    @SerializedName("Block")
    @Expose
    private String block;
    @SerializedName("HouseNo")
    @Expose
    private String houseNo;
    @SerializedName("Street")
    @Expose
    private String street;
    /**
     * Same Address1 key that AddAddressRequest writes, so the free-text line comes back unchanged
     * in form.
     */
    @SerializedName("Address1")
    @Expose
    private String address1;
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
     * Getters only: values come from Gson alone, so any key missing from the answer makes its
     * getter return null.
     */
    public String getId() {
        return id;
    }

    public String getCountryName() {
        return countryName;
    }

    public String getCity() {
        return city;
    }

    public String getBlock() {
        return block;
    }

    public String getHouseNo() {
        return houseNo;
    }

    public String getStreet() {
        return street;
    }

    public String getAddress1() {
        return address1;
    }

    public String getFullName() {
        return fullName;
    }

    public String getEmail() {
        return email;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }
}
