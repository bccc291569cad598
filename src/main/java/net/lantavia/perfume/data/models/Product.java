/*
 * Gson-mapped product found in CategoryProducts pages and getFilter results, plus sort orders for
 * product lists. Alternate JSON keys let responses that use Id, Name or PictureUrl fill the same
 * fields. The nested Comparators give name, price, sales and date orders, and compareTo chains
 * them so each later order only breaks ties left by the earlier ones.
 */
package net.lantavia.perfume.data.models;

import android.util.Log;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

public class Product implements Serializable , Comparable<Product> {

    private final static long serialVersionUID = -143125462006631141L;
    /**
     * Filled from whichever of ProductId or Id appears; the other two alternates work the same
     * way.
     */
    @SerializedName(value ="ProductId",alternate = "Id")
    @Expose
    private String productId;
    @SerializedName(value = "ProductName",alternate = "Name")
    @Expose
    private String productName;
    /**
     * Defaults to "0" when ProductPrice is absent, because Gson keeps initializers set by the
     * default constructor. An explicit JSON null still overwrites it with null.
     */
    @Expose
    @SerializedName("ProductPrice")
    private String productPrice="0";
    /**
     * Read from a separate Price key; the price comparator never looks at it and uses productPrice
     * instead.
     */
    @Expose
    @SerializedName("Price")
    private String Price;
    @Expose
    @SerializedName(value = "ProductImage",
            alternate = "PictureUrl")
    private String productImage;
    @Expose
    @SerializedName("FullDescription")
    private String description;
    @Expose
    @SerializedName("Returnable")
    private Boolean returnable;
    @Expose
    @SerializedName("Currency")
    private String currency;
    @Expose
    @SerializedName("ItemSell")
    private String itemSell;
    /**
     * Boxed and nullable, like returnable, stockQuantity and goToDetails, so a missing key gives
     * null. hasDiscount is primitive and reads false instead.
     */
    @Expose
    @SerializedName("OldPrice")
    private Double oldPrice;
    @SerializedName("StockQuantity")
    @Expose
    private Integer stockQuantity;

    @SerializedName("AvailableStartDateTimeUtc")
    @Expose
    private String availableStartDateTimeUtc;

    @Expose
    @SerializedName("Flag")
    private String flag;
    @SerializedName("FlagStyle")
    @Expose
    private String flagStyle;
    @SerializedName("DiscountFlag")
    @Expose
    private String discountFlag;
    @SerializedName("AvailableEndDateTimeUtc")
    @Expose
    private String availableEndDateTimeUtc;

    @SerializedName("GoToDetails")
    @Expose
    private Boolean goToDetails;
    /**
     * Read from the lowercase discountMsg key despite the field name; hasDiscount and datestr also
     * use lowercase keys.
     */
    @Expose
    @SerializedName("discountMsg")
    private String discountValue;
    @Expose
    @SerializedName("hasDiscount")
    private boolean hasDiscount;
    @Expose
    @SerializedName("datestr")
    private String datestr;
    @Expose
    @SerializedName("VendorName")
    private String vendorName;
    @Expose
    @SerializedName("VendorImageUrl")
    private String vendorImageUrl;


    public Boolean getGoToDetails() {
        return goToDetails;
    }

    public String getAvailableStartDateTimeUtc() {
        return availableStartDateTimeUtc;
    }

    public String getAvailableEndDateTimeUtc() {
        return availableEndDateTimeUtc;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductPrice() {
        return productPrice;
    }

    public void setProductPrice(String productPrice) {
        this.productPrice = productPrice;
    }

    public String getPrice() {
        return Price;
    }

    public String getProductImage() {
        return productImage;
    }

    public void setProductImage(String productImage) {
        this.productImage = productImage;
    }

    public Boolean getReturnable() {
        return returnable;
    }

    public void setReturnable(Boolean returnable) {
        this.returnable = returnable;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getItemSell() {
        return itemSell;
    }

    public void setItemSell(String itemSell) {
        this.itemSell = itemSell;
    }

    public Double getOldPrice() {
        return oldPrice;
    }

    public void setOldPrice(Double oldPrice) {
        this.oldPrice = oldPrice;
    }

    public Integer getStockQuantity() {
        return stockQuantity;
    }

    public void setStockQuantity(Integer stockQuantity) {
        this.stockQuantity = stockQuantity;
    }

    public String getDatestr() {
        return datestr;
    }

    public void setDatestr(String datestr) {
        this.datestr = datestr;
    }

    public static class Comparators {

        /**
         * Compares names with an English-locale Collator, so case and accents sort by locale rules
         * rather than raw char codes. Both names must be non-null.
         */
        public static  Comparator<Product> NAME = (obj1, obj2) -> Collator.getInstance(new Locale("en")).compare(obj1.getProductName(),obj2.getProductName());
        /**
         * Takes the text before the first hyphen of each price and compares it as a double, so
         * "12-30" against "9" compares 12 with 9 and puts the first product after the second. If
         * either price is null or does not parse, it falls back to the name order.
         */
        public static Comparator<Product> PRICE = (obj1, obj2) ->
                {

                    if(obj1.getProductPrice()!=null && obj2.getProductPrice()!=null) {
                        try {
                            Log.d("fromDouble", "mDouble");
                            String price1 = obj1.getProductPrice().split("-")[0];
                            String price2 = obj2.getProductPrice().split("-")[0];
                            Log.d("fromDouble1", price1);
                            Log.d("fromDouble2", price2);
                            return Double.compare(Double.valueOf(price1), Double.valueOf(price2));
                        } catch (Exception e) {
                            Log.d("exception", e.getMessage());
                        }
                    }
                    Log.d("fromString", "mString");
                    return Collator.getInstance(new Locale("en")).compare(obj1.getProductName(),obj2.getProductName());
                };
        /**
         * Plain String order on datestr, so it matches time order only when the strings sort that
         * way. A null datestr on either side throws.
         */
        public static final Comparator<Product> Date_com = (obj1, obj2) ->
                obj1.getDatestr().compareTo(obj2.getDatestr());
        /**
         * Parses itemSell as an Integer on every comparison; a null or non-numeric value throws
         * NumberFormatException out of the sort.
         */
        public static final Comparator<Product> SELLS = (obj1, obj2) ->
                Integer.compare(Integer.valueOf(obj1.getItemSell()), Integer.valueOf(obj2.getItemSell()));
    }
    @Override
    public int compareTo(Product o) {
        // Name decides first, and price, then sales, then date only break ties. For example, two
        // products with equal names and prices are ordered by itemSell, so the exceptions from
        // SELLS and Date_com can surface only on such ties.
        return Comparators.NAME.thenComparing(Comparators.PRICE).thenComparing(Comparators.SELLS).thenComparing(Comparators.Date_com).compare(this, o);

    }

    public String getDiscountValue() {
        return discountValue;
    }

    public boolean isHasDiscount() {
        return hasDiscount;
    }

    public String getFlag() {
        return flag;
    }

    public String getFlagStyle() {
        return flagStyle;
    }

    public String getDiscountFlag() {
        return discountFlag;
    }
    public String getVendorName() {
        return vendorName;
    }
    public String getVendorImageUrl() {
        return vendorImageUrl;
    }

    public String getDescription() {
        return description;
    }
}
