/*
 * Request body asking for the product types of the given categories, in the given language. It is
 * built by setters and has no getters.
 */
package net.lantavia.perfume.data.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Body of Product/GetProductType: the categories whose product types are wanted.
 */
public class ProductTypeRequest {
    /**
     * Sent as an array of {"Id": ...} objects, one CategoryId each; an empty list sends [].
     */
    @SerializedName("CategoryId")
    @Expose
    private List<CategoryId> categoryId;
    @SerializedName("LangId")
    @Expose
    private String langId;

    public void setCategoryId(List<CategoryId> categoryId) {
        this.categoryId = categoryId;
    }

    public void setLangId(String langId) {
        this.langId = langId;
    }
}
