/*
 * Read-only answer whose data sits one level down, under Message. Gson builds the static nested
 * Profile from that object. Each getter returns null when its key is missing.
 */
package net.lantavia.perfume.data.models.EditProfile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The user's profile (User/GetProfile), under Message.
 */
public class GetProfileResponse {
    @SerializedName("Message")
    @Expose
    private Profile message;

    public Profile getMessage() {
        return message;
    }

    /**
     * Static, so Gson can build it without an instance of the outer class.
     */
    public static class Profile {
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
         * The profile gives CountryId, CountryName and PhoneCode together, so a screen needs no
         * separate country lookup to show them.
         */
        @SerializedName("CountryId")
        @Expose
        private String countryId;
        @SerializedName("CountryName")
        @Expose
        private String countryName;
        /**
         * Dialling code as text, as in CountryResponse.
         */
        @SerializedName("PhoneCode")
        @Expose
        private String phoneCode;
        /**
         * Gender code as text; nothing here checks its value.
         */
        @SerializedName("Gender")
        @Expose
        private String gender;

        public String getFullName() {
            return fullName;
        }

        public String getEmail() {
            return email;
        }

        public String getPhone() {
            return phone;
        }

        public String getCountryId() {
            return countryId;
        }

        public String getCountryName() {
            return countryName;
        }

        public String getPhoneCode() {
            return phoneCode;
        }

        public String getGender() {
            return gender;
        }
    }
}
