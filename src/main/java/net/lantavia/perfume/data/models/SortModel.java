/*
 * Gson fills Models with the available sort choices. Each SortItemsModel pairs a string Id with
 * the Name shown for it.
 */
package net.lantavia.perfume.data.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Sort options of the product lists (Product/GetProductSort).
 */
public class SortModel {
    @SerializedName("Models")
    @Expose
    private List<SortItemsModel> models;

    public List<SortItemsModel> getModels() {
        return models;
    }

    /**
     * Static so Gson can build it without an enclosing SortModel instance.
     */
    public static class SortItemsModel {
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
}
