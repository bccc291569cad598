package net.lantavia.perfume.data.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One product type offered by the filter (element of ProductTypeResponse).
 */
public class Message {
    /**
     * Shares its simple name with Login.Message, so imports must name the package to avoid mixing
     * them up.
     */
    @SerializedName("Id")
    @Expose
    private String id;
    @SerializedName("Name")
    @Expose
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
