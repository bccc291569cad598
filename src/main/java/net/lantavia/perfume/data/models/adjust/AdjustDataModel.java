/*
 * Holds a flat record of product, category, price and stock values that ProductDetails receives
 * under the "AdjustDataModel" key. The class has getters but no setters, so its fields are only
 * filled through Gson reflection during parsing.
 */
package net.lantavia.perfume.data.models.adjust;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AdjustDataModel {

    @Expose
    @SerializedName("Brand")
    private String Brand;

    @Expose
    @SerializedName("CategoryId")
    private String CategoryId;

    /**
     * The JSON key is "Category" while the field and getter say CategoryName; the same split
     * applies to "SubCategory" and subCategoryName.
     */
    @Expose
    @SerializedName("Category")
    private String CategoryName;

    @Expose
    @SerializedName("PrimaryStoreCurrencyCode")
    private String PrimaryStoreCurrencyCode;

    @Expose
    @SerializedName("ProductID")
    private String ProductID;

    @Expose
    @SerializedName("ProductName")
    private String ProductName;

    @Expose
    @SerializedName("StockAvailability")
    private String StockAvailability;

    @Expose
    @SerializedName("EventToken")
    private String eventToken;

    @Expose
    @SerializedName("Image")
    private String image;

    @Expose
    @SerializedName("Manufacturer")
    private String manufacturer;

    /**
     * Both primary-store amounts are Double and may be null, while sellingPrice further down stays
     * a string exactly as sent.
     */
    @Expose
    @SerializedName("PrimaryStoreDiscountValue")
    private Double primaryStoreDiscountValue;

    @Expose
    @SerializedName("PrimaryStorePriceValue")
    private Double primaryStorePriceValue;

    /**
     * A primitive int, so a missing key reads as a quantity of 0 rather than null.
     */
    @Expose
    @SerializedName("Quantity")
    private int quantity;

    @Expose
    @SerializedName("SellingPrice")
    private String sellingPrice;

    @Expose
    @SerializedName("SubCategoryId")
    private String subCategoryId;

    @Expose
    @SerializedName("SubCategory")
    private String subCategoryName;

    public String getManufacturer() {
        return manufacturer;
    }

    public int getQuantity() {
        return quantity;
    }

    public String getProductName() {
        return ProductName;
    }

    public String getProductID() {
        return ProductID;
    }

    public String getCategoryName() {
        return CategoryName;
    }

    public String getBrand() {
        return Brand;
    }

    public String getSellingPrice() {
        return sellingPrice;
    }

    public String getEventToken() {
        return eventToken;
    }

    public String getStockAvailability() {
        return StockAvailability;
    }

    public Double getPrimaryStoreDiscountValue() {
        return primaryStoreDiscountValue;
    }

    public Double getPrimaryStorePriceValue() {
        return primaryStorePriceValue;
    }

    public String getPrimaryStoreCurrencyCode() {
        return PrimaryStoreCurrencyCode;
    }

    public String getCategoryId() {
        return CategoryId;
    }

    public String getSubCategoryId() {
        return subCategoryId;
    }

    public String getSubCategoryName() {
        return subCategoryName;
    }

    public String getImage() {
        return image;
    }
}
