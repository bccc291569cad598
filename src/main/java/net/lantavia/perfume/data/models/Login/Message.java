/*
 * Signed-in user record that Gson fills from the Message object of LoginResponse. It is
 * Serializable so it can be passed around whole, and it has only getters after construction.
 */
package net.lantavia.perfume.data.models.Login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The signed-in user.
 */
public class Message implements Serializable {

    /**
     * Fixed stream version for the Serializable user record.
     */
    private final static long serialVersionUID = 1L;
    @SerializedName("Id")
    @Expose
    private String id;
    @SerializedName("Email")
    @Expose
    private String email;
    @SerializedName("Mobile")
    @Expose
    private String mobile;
    @SerializedName("FullName")
    @Expose
    private String fullName;

    /**
     * No-argument constructor that Gson can call before it sets fields from JSON.
     */
    public Message() {
    }

    /**
     * Builds a user that has only an id; email, mobile and fullName stay null.
     */
    public Message(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public String getEmail() {
        return email;
    }

    public String getMobile() {
        return mobile;
    }

    public String getFullName() {
        return fullName;
    }
}
