/*
 * Holds the info pages Gson reads from the Message key; getMessage returns that list, or null when
 * absent.
 */
package net.lantavia.perfume.data.models.menu;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MenuResponse {
    @SerializedName("Message")
    @Expose
    private List<MenuMessage> message;

    public List<MenuMessage> getMessage() {
        return message;
    }
}
