package net.lantavia.perfume.data.models.Login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of User/Login and User/Register: the signed-in user under Message.
 */
public class LoginResponse {
    /**
     * The user sits under Message, and SocailLogin wraps this whole object once more.
     */
    @SerializedName("Message")
    @Expose
    private Message message;

    public Message getMessage() {
        return message;
    }
}
