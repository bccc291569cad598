/*
 * Collects the sign-up fields through setters, and Gson writes them out as the JSON request body.
 * A field left unset stays null, and Gson's default settings leave it out of the body entirely.
 */
package net.lantavia.perfume.data.models.Register;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of User/Register.
 */
public class RegisterRequest {
    @SerializedName("FullName")
    @Expose
    private String fullName;
    @SerializedName("Email")
    @Expose
    private String email;
    @SerializedName("Phone")
    @Expose
    private String phone;
    /**
     * CountryId and LangId travel as JSON strings, not numbers, so set them with the id text
     * exactly as the server gave it.
     */
    @SerializedName("CountryId")
    @Expose
    private String countryId;
    @SerializedName("Password")
    @Expose
    private String password;
    @SerializedName("LangId")
    @Expose
    private String langId;

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setCountryId(String countryId) {
        this.countryId = countryId;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setLangId(String langId) {
        this.langId = langId;
    }
}
