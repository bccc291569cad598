/*
 * Gson reads each notification's text, image address, send time and redirect pair into strings.
 * The class only exposes them, through getters, and has no setters.
 */
package net.lantavia.perfume.data.models.notification;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A notification sent to the user; RedirectType/RedirectId say where tapping it leads.
 */
public class Message {
    @SerializedName("Title")
    @Expose
    private String title;
    @SerializedName("Message")
    @Expose
    private String message;
    @SerializedName("Image")
    @Expose
    private String image;
    /**
     * The send time stays the server's string. No date parsing happens here, so any display
     * formatting is left to the code that reads it.
     */
    @SerializedName("SentDateTime")
    @Expose
    private String sentDateTime;
    /**
     * Type and id are meant to be read together: the type picks the kind of destination, and the
     * id names the target within it.
     */
    @SerializedName("RedirectType")
    @Expose
    private String redirectType;
    @SerializedName("RedirectId")
    @Expose
    private String redirectId;

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public String getImage() {
        return image;
    }

    public String getSentDateTime() {
        return sentDateTime;
    }

    public String getRedirectType() {
        return redirectType;
    }

    public String getRedirectId() {
        return redirectId;
    }
}
