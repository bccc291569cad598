package net.lantavia.perfume.data.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One id in the category and product type lists of FilterRequest and ProductTypeRequest.
 */
public class CategoryId implements Serializable {

    private final static long serialVersionUID = 1L;
    /**
     * Wrapping the id in an object makes a list serialize as [{"Id": ...}] rather than as plain
     * strings.
     */
    @SerializedName("Id")
    @Expose
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
