package net.lantavia.perfume.data.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of Upload/AsyncUpload: the id under which the uploaded file is kept.
 */
public class UploadImage {
    /**
     * Kept as a string; null when the answer lacks Id.
     */
    @SerializedName("Id")
    @Expose
    private String id;

    public String getId() {
        return id;
    }
}
