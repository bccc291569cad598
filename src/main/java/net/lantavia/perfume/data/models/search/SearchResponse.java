/*
 * Gson-mapped search reply made of a Success flag plus a Message object parsed into the nested
 * SearchModel. SearchModel carries the item count, echoed keyword, sort permission, and lists of
 * Product and SiteMenu entries. Callers reach the results through getSearchMessage(), then the
 * model's getters.
 */
package net.lantavia.perfume.data.models.search;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import net.lantavia.perfume.data.models.Home.SiteMenu;
import net.lantavia.perfume.data.models.Product;

public class SearchResponse implements Serializable {

    @SerializedName("Success")
    @Expose
    private Boolean success;
    /**
     * Starts as an empty SearchModel, so getSearchMessage() is non-null when the JSON omits
     * Message; an explicit JSON null still replaces it with null.
     */
    @SerializedName("Message")
    @Expose
    private SearchModel searchMessage = new SearchModel();
    private final static long serialVersionUID = -4066408750340280772L;

    public Boolean getSuccess() {
        return success;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public SearchModel getSearchMessage() {
        return searchMessage;
    }

    public void setSearchMessage(SearchModel searchMessage) {
        this.searchMessage = searchMessage;
    }

    /**
     * Static and Serializable, so Gson creates it through its constructor (keeping the defaults
     * below when the JSON omits a field) and it travels with its SearchResponse.
     */
    public static class SearchModel implements Serializable {
        /**
         * Defaults to true, so sorting stays allowed when the reply does not mention it.
         */
        @SerializedName("AllowProductSorting")
        @Expose
        private boolean allowProductSorting = true;
        @SerializedName("ItemCount")
        @Expose
        private Integer itemCount = null;
        @SerializedName("SearchKeyword")
        @Expose
        private String searchKeyword = null;
        /**
         * Null rather than an empty list when the JSON has no Products key; setProducts can
         * replace it after parsing.
         */
        @SerializedName("Products")
        @Expose
        private List<Product> Products = null;
        /**
         * Has a getter but no setter, so only Gson fills it, and it is null when the key is
         * missing.
         */
        @SerializedName("Categories")
        @Expose
        private List<SiteMenu> Categories = null;

        public List<SiteMenu> getCategories() {
            return Categories;
        }
        public List<Product> getProducts() {
            return Products;
        }

        public void setProducts(List<Product> products) {
            Products = products;
        }
        public void setAllowProductSorting(boolean allowProductSorting) {
            this.allowProductSorting = allowProductSorting;
        }

        public boolean isAllowProductSorting() {
            return allowProductSorting;
        }

        public String getSearchKeyword() {
            return searchKeyword;
        }

        public Integer getItemCount() {
            return itemCount;
        }

    }
}
