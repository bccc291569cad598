/*
 * Social sign-in answer. A success flag sits beside a nested LoginResponse, so the user record is
 * reached through getMessage().getMessage().
 */
package net.lantavia.perfume.data.models.Login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of User/Social: a login answer under Message.
 */
public class SocailLogin {
    /**
     * A primitive boolean, so a missing Success key reads as false.
     */
    @SerializedName("Success")
    @Expose
    private boolean success;
    @SerializedName("Message")
    @Expose
    private LoginResponse message;

    public boolean getSuccess() {
        return success;
    }

    public LoginResponse getMessage() {
        return message;
    }
}
