/*
 * Read-only view of one country entry as Gson builds it from the answer; every field is text, and
 * a missing key leaves its getter returning null.
 */
package net.lantavia.perfume.data.models.Address;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A country the shop delivers to (User/GetCountry).
 */
public class CountryResponse {
    @SerializedName("Id")
    @Expose
    private String id;
    @SerializedName("Name")
    @Expose
    private String name;
    /**
     * Dialling code kept as plain text; nothing here parses or formats it.
     */
    @SerializedName("PhoneCode")
    @Expose
    private String phoneCode;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPhoneCode() {
        return phoneCode;
    }
}
