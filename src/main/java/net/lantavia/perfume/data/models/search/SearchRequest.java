/*
 * Search request body built through setters and turned into JSON by Gson, with each
 * @SerializedName giving the wire key. The fields lack @Expose, so a Gson set to require it would
 * drop them all.
 */
package net.lantavia.perfume.data.models.search;

import com.google.gson.annotations.SerializedName;

public class SearchRequest {
    @SerializedName("LangId")
    String langId;
    @SerializedName("CurrencyId")
    String CurrencyId;
    @SerializedName("SearchKeyword")
    String SearchKeyword;
    /**
     * Primitive int, so it is always sent and is 0 until setPageIndex is called. String and array
     * fields left null are omitted unless Gson is set to serialize nulls.
     */
    @SerializedName("PageIndex")
    int PageIndex;
    @SerializedName("SortBy")
    String SortBy;
    @SerializedName("CategoryId")
    String[] CategoryId;
    @SerializedName("ProductTypeId")
    String[] ProductTypeId;

    public void setSortBy(String sortBy) {
        SortBy = sortBy;
    }

    public void setLangId(String langId) {
        this.langId = langId;
    }

    public void setCurrencyId(String currencyId) {
        CurrencyId = currencyId;
    }

    public void setCategoryId(String[] categoryId) {
        CategoryId = categoryId;
    }

    public void setProductTypeId(String[] productTypeId) {
        ProductTypeId = productTypeId;
    }

    public void setSearchKeyword(String searchKeyword) {
        SearchKeyword = searchKeyword;
    }

    public void setPageIndex(int pageIndex) {
        PageIndex = pageIndex;
    }
}
