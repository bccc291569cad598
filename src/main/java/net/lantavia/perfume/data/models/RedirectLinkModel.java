/*
 * Gson maps the link-data answer onto this class. Success reports the call's outcome, and the
 * nested Data carries the redirect type code and target id, both kept as strings.
 */
package net.lantavia.perfume.data.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Where a shared link leads (Home/GetLinkData); RedirectType takes the codes
 * MainIntents.parseRedirectType reads.
 */
public class RedirectLinkModel {
    /**
     * Defaults to false when the key is missing, because Gson leaves a primitive at its Java
     * default.
     */
    @SerializedName("Success")
    @Expose
    private boolean success;
    @SerializedName("Data")
    @Expose
    private Data data;

    public boolean getSuccess() {
        return success;
    }

    public Data getData() {
        return data;
    }

    /**
     * Static so Gson can build it without an enclosing RedirectLinkModel. getData returns null
     * when the answer has no Data key.
     */
    public static class Data {
        @SerializedName("RedirectType")
        @Expose
        private String redirectType;
        @SerializedName("RedirectId")
        @Expose
        private String redirectId;

        public String getRedirectType() {
            return redirectType;
        }

        public String getRedirectId() {
            return redirectId;
        }
    }
}
