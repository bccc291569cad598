/*
 * Carries an auth token, the "FirebaseToken" value, a device-type string and a guest id, which
 * Gson reads and writes under capitalized keys.
 */
package net.lantavia.perfume.data.models.Login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Token implements Serializable
{

    @SerializedName("Token")
    @Expose
    private String token;

    @SerializedName("FirebaseToken")
    @Expose
    private String mFirebaseToken;

    /**
     * Every instance built through the constructor starts with "2" here. There is no getter or
     * setter, so the value changes only through deserialization.
     */
    @SerializedName("TokenDeviceType")
    @Expose
    private String tokenDeviceType = "2";

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getmFirebaseToken() {
        return mFirebaseToken;
    }

    public void setmFirebaseToken(String mFirebaseToken) {
        this.mFirebaseToken = mFirebaseToken;
    }

    @SerializedName("GuestId")
    @Expose
    private String guestId;

    public String getGuestId() {
        return guestId;
    }

    public void setGuestId(String guestId) {
        this.guestId = guestId;
    }

    /**
     * Pins the serialized form so that stored Token objects stay readable after compatible class
     * changes.
     */
    private static final long serialVersionUID = -967935733100669124L;

}
