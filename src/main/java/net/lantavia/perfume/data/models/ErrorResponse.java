package net.lantavia.perfume.data.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Error body of a failed call; each message is either a string or a list of strings.
 */
public class ErrorResponse {
    /**
     * Declared as Object because the value is either a string or a list; Gson then yields a String
     * or a List, which callers must tell apart with instanceof.
     */
    @SerializedName("message")
    @Expose
    private Object message;
    @SerializedName("message_error")
    @Expose
    private Object message_error;

    public Object getMessage() {
        return message;
    }

    public Object getMessage_error() {
        return message_error;
    }
}
