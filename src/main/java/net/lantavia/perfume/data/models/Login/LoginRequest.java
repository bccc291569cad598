/*
 * Sign-in request body, built by setters and sent by Gson with no getters. The answer comes back
 * as LoginResponse.
 */
package net.lantavia.perfume.data.models.Login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of User/Login; GuestId carries the guest session to merge, or "".
 */
public class LoginRequest {
    @SerializedName("Email")
    @Expose
    private String email;
    @SerializedName("Password")
    @Expose
    private String password;
    @SerializedName("LangId")
    @Expose
    private String langId;
    /**
     * Push token of this device, sent with the credentials.
     */
    @SerializedName("FirebaseToken")
    @Expose
    private String firebaseToken;
    /**
     * Field is named mGuestId, so its setter is setmGuestId; the JSON key is still GuestId.
     */
    @SerializedName("GuestId")
    @Expose
    private String mGuestId;

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setLangId(String langId) {
        this.langId = langId;
    }

    public void setFirebaseToken(String firebaseToken) {
        this.firebaseToken = firebaseToken;
    }

    public void setmGuestId(String mGuestId) {
        this.mGuestId = mGuestId;
    }
}
