/*
 * Holds the list Gson reads from the Message key of a response; getMessage returns it as read, or
 * null when the key is absent.
 */
package net.lantavia.perfume.data.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProductTypeResponse {
    @SerializedName("Message")
    @Expose
    private List<Message> message;

    public List<Message> getMessage() {
        return message;
    }
}
