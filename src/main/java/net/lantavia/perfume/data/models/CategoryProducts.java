/*
 * Gson-mapped page of category products, the shape returned by getCategoryProducts, getOffers and
 * getCategoryProductsWithBrandsAndVendors. It carries the category and subcategory ids and names,
 * the child SiteMenu entries, the Product list and a total item count. Serializable lets the whole
 * object be written out.
 */
package net.lantavia.perfume.data.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import net.lantavia.perfume.data.models.Home.SiteMenu;

public class CategoryProducts implements Serializable {

    private final static long serialVersionUID = 2859159733511457573L;
    @SerializedName("CategoryId")
    @Expose
    private String CategoryId;
    @SerializedName("CategoryName")
    @Expose
    private String CategoryName;
    @SerializedName("SubCategoryId")
    @Expose
    private String SubCategoryId;
    @SerializedName("SubCategoryName")
    @Expose
    private String SubCategoryName;
    /**
     * Stays null when the JSON has no SubCategory key, so callers must check it before iterating;
     * products behaves the same way.
     */
    @SerializedName("SubCategory")
    @Expose
    private List<SiteMenu> subCategory = null;
    @SerializedName("Products")
    @Expose
    private List<Product> products = null;
    /**
     * Boxed, so a missing ItemCount leaves null, and unboxing it then throws.
     */
    @SerializedName("ItemCount")
    @Expose
    private Long mItemCount;
    /**
     * Gson runs the default constructor, so this stays true when the response omits
     * AllowProductSorting and becomes false only if the server sends false.
     */
    @SerializedName("AllowProductSorting")
    @Expose
    private boolean allowProductSorting=true;

    public String getCategoryId() {
        return CategoryId;
    }

    public String getCategoryName() {
        return CategoryName;
    }

    public String getSubCategoryId() {
        return SubCategoryId;
    }

    public String getSubCategoryName() {
        return SubCategoryName;
    }


    public boolean isAllowProductSorting() {
        return allowProductSorting;
    }

    public List<SiteMenu> getSubCategory() {
        return subCategory;
    }

    public void setSubCategory(List<SiteMenu> subCategory) {
        this.subCategory = subCategory;
    }

    public List<Product> getProducts() {
        return products;
    }

    public void setProducts(List<Product> products) {
        this.products = products;
    }

    public Long getmItemCount() {
        return mItemCount;
    }

    public void setmItemCount(Long mItemCount) {
        this.mItemCount = mItemCount;
    }

}
