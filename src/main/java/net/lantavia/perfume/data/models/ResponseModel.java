package net.lantavia.perfume.data.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Envelope of the calls that answer their payload under Data.
 */
public class ResponseModel<T> {
    /**
     * T is chosen per call; the value is null when the answer has no Data key.
     */
    @SerializedName("Data")
    @Expose
    private T data;

    public T getData() {
        return data;
    }
}
