/*
 * Request body for profile changes, built by setters and sent by Gson. There are no getters; any
 * field left null is omitted by a default Gson instance.
 */
package net.lantavia.perfume.data.models.EditProfile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of User/EditProfile; Gender is "M" or "F".
 */
public class EditProfileRequest {
    @SerializedName("Id")
    @Expose
    private String id;
    @SerializedName("FullName")
    @Expose
    private String fullName;
    @SerializedName("Email")
    @Expose
    private String email;
    /**
     * Key is Phone here, while the address bodies use PhoneNumber.
     */
    @SerializedName("Phone")
    @Expose
    private String phone;
    @SerializedName("Gender")
    @Expose
    private String gender;
    @SerializedName("CountryId")
    @Expose
    private String countryId;
    /**
     * Setting this changes the password together with the profile; left null, the key is not sent
     * by a default Gson instance.
     */
    @SerializedName("NewPassword")
    @Expose
    private String newPassword;

    public void setId(String id) {
        this.id = id;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setCountryId(String countryId) {
        this.countryId = countryId;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }
}
