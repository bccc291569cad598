/*
 * One info page as Gson reads it: an id, a title and a body, all strings, exposed read-only.
 */
package net.lantavia.perfume.data.models.menu;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * An info page (terms, about, ...).
 */
public class MenuMessage {
    @SerializedName("Id")
    @Expose
    private String id;
    @SerializedName("Title")
    @Expose
    private String title;
    /**
     * Body is kept exactly as the server sends it; no formatting or parsing is applied here.
     */
    @SerializedName("Body")
    @Expose
    private String body;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getBody() {
        return body;
    }
}
