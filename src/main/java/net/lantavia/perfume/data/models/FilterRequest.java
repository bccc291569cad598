/*
 * Request body for Repository.getFilter. It holds the chosen categories and product types as lists
 * of CategoryId, plus the language and currency ids.
 */
package net.lantavia.perfume.data.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class FilterRequest implements Serializable {
    private final static long serialVersionUID = 421978210807740416L;
    /**
     * Null until it is set. Gson leaves null fields out of the JSON by default, so an unset list
     * is not sent at all.
     */
    @SerializedName("CategoryId")
    @Expose
    private List<CategoryId> categoryId = null;
    /**
     * Uses the same CategoryId element type as the categories and goes out under the ProductTypeId
     * key.
     */
    @SerializedName("ProductTypeId")
    @Expose
    private List<CategoryId> productTypeId = null;
    @SerializedName("LangId")
    @Expose
    private String langId;
    @SerializedName("CurrencyId")
    @Expose
    private String currencyId;

    public List<CategoryId> getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(List<CategoryId> categoryId) {
        this.categoryId = categoryId;
    }

    public List<CategoryId> getProductTypeId() {
        return productTypeId;
    }

    public void setProductTypeId(List<CategoryId> productTypeId) {
        this.productTypeId = productTypeId;
    }

    public String getLangId() {
        return langId;
    }

    public void setLangId(String langId) {
        this.langId = langId;
    }

    public String getCurrencyId() {
        return currencyId;
    }

    public void setCurrencyId(String currencyId) {
        this.currencyId = currencyId;
    }
}
