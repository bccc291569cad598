/*
 * Holds one product's detail record as Gson builds it from JSON. Each field is bound by
 * @SerializedName to an exact, case-sensitive key, so Java names can change freely but the key
 * strings must match the payload. Nested parts such as the price block, picture lists, related
 * products and the AdjustDataModel arrive as their own model objects. The getters return them as
 * stored, without copies or null checks. Some fields have setters, while others can only be filled
 * by parsing.
 */
package net.lantavia.perfume.data.models.ProductDetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import net.lantavia.perfume.data.models.Product;
import net.lantavia.perfume.data.models.adjust.AdjustDataModel;

public class ProductDetails implements Serializable {

    /**
     * Fixed version id for Java serialization; changing it makes previously serialized instances
     * fail to load with InvalidClassException.
     */
    private static final long serialVersionUID = -7362663362069536937L;
    @Expose
    @SerializedName("Id")
    private String id;
    @Expose
    @SerializedName("Name")
    private String name;
    @Expose
    @SerializedName("ShortDescription")
    private String shortDescription;
    @Expose
    @SerializedName("FullDescription")
    private String fullDescription;
    @Expose
    @SerializedName("ProductURL")
    private String productURL;
    @Expose
    @SerializedName("Flag")
    private String flag;
    @Expose
    @SerializedName("FlagStyle")
    private String flagStyle;
    /**
     * A primitive int, so a missing "Sold" key leaves it at 0, which cannot be told apart from a
     * real zero.
     */
    @Expose
    @SerializedName("Sold")
    private int sold;

    /**
     * Boxed, unlike sold, so it stays null when the key is absent; unboxing getStockQuantity()
     * into an int without a null check throws NullPointerException.
     */
    @Expose
    @SerializedName("StockQuantity")
    private Integer stockQuantity;

    /**
     * This and the other list fields start as null, and Gson only replaces them when the key is
     * present, so an absent key yields null rather than an empty list and callers must check
     * before iterating.
     */
    @Expose
    @SerializedName("PictureModels")
    private List<PictureModel> pictureModels = null;
    @Expose
    @SerializedName("ProductPrice")
    private ProductPrice productPrice;
    @Expose
    @SerializedName("ProductAttributes")
    private List<ProductAttribute> productAttributes = null;
    @Expose
    @SerializedName("RelatedProducts")
    private List<Product> relatedProducts = null;
    @Expose
    @SerializedName("Fonts")
    private List<Fonts> fonts = null;
    /**
     * Only the Java name carries the m prefix, not the JSON key, and the accessors follow the Java
     * name, giving ismNeedOtherCall and setmNeedOtherCall.
     */
    @Expose
    @SerializedName("NeedOtherCall")
    private boolean mNeedOtherCall;
    @Expose
    @SerializedName("NoteEn")
    private String mNoteEn;
    @Expose
    @SerializedName("NoteAr")
    private String mNoteAr;
    @Expose
    @SerializedName("ProductType")
    private int productType;
    @Expose
    @SerializedName("ReturnPolicy")
    private String returnPolicy;
    @Expose
    @SerializedName("DefaultPictureModel")
    private PictureModel defaultPictureModel;
    /**
     * Kept as the raw string from the payload; numeric use needs parsing, which fails on null or
     * non-numeric text.
     */
    @Expose
    @SerializedName("DiscountPercentage")
    private String discountPercentage;
    /**
     * Both availability times stay unparsed strings; no date conversion happens in this class.
     */
    @Expose
    @SerializedName("AvailableStartDateTimeUtc")
    private String availableStartDateTimeUtc;
    @Expose
    @SerializedName("AvailableEndDateTimeUtc")
    private String availableEndDateTimeUtc;
    @Expose
    @SerializedName("ShowSizeGuide")
    private boolean showSizeGuide;
    /**
     * A boxed Boolean, unlike the primitive showSizeGuide, so it is null when the key is missing
     * and getShowVendor() must not be unboxed directly in a condition.
     */
    @Expose
    @SerializedName("ShowVendor")
    private Boolean showVendor;
    @Expose
    @SerializedName("SizeGuide")
    private String SizeGuide;
    /**
     * Uses the same Fonts type as the elements of the fonts list, so one JSON shape is parsed for
     * both.
     */
    @Expose
    @SerializedName("VendorModel")
    private Fonts vendorModel;

    @Expose
    @SerializedName("Sku")
    private String Sku;

    @Expose
    @SerializedName("DiscountFlag")
    private String discountFlag;

    /**
     * This key starts lowercase while its neighbours are PascalCase; Gson matches keys exactly, so
     * a payload key spelled "DiscountMsg" would leave this field null.
     */
    @Expose
    @SerializedName("discountMsg")
    private String discountMsg;

    @Expose
    @SerializedName("Pictures360Link")
    private String pictures360Link;

    @Expose
    @SerializedName("IsPictures360Available")
    private Boolean isPictures360Available;

    @SerializedName("VideoUrl")
    private String VideoUrl;

    @Expose
    @SerializedName("AdjustDataModel")
    private AdjustDataModel adjustDataModel;

    public int getProductType() {
        return productType;
    }

    public int getSold() {
        return sold;
    }

    public String getAvailableStartDateTimeUtc() {
        return availableStartDateTimeUtc;
    }

    public String getAvailableEndDateTimeUtc() {
        return availableEndDateTimeUtc;
    }

    public String getSizeGuide() {
        return SizeGuide;
    }

    public String getSku() {
        return Sku;
    }

    public String getVideoUrl() {
        return VideoUrl;
    }

    public Integer getStockQuantity() {
        return stockQuantity;
    }

    public void setStockQuantity(Integer stockQuantity) {
        this.stockQuantity = stockQuantity;
    }

    public String getId() {
        return id;

    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getShortDescription() {
        return shortDescription;
    }

    public void setShortDescription(String shortDescription) {
        this.shortDescription = shortDescription;
    }

    public String getFullDescription() {
        return fullDescription;
    }

    public void setFullDescription(String fullDescription) {
        this.fullDescription = fullDescription;
    }

    public String getProductURL() {
        return productURL;
    }

    public void setProductURL(String productURL) {
        this.productURL = productURL;
    }

    public String getFlag() {
        return flag;
    }

    public String getFlagStyle() {
        return flagStyle;
    }

    public List<PictureModel> getPictureModels() {
        return pictureModels;
    }

    public void setPictureModels(List<PictureModel> pictureModels) {
        this.pictureModels = pictureModels;
    }

    public ProductPrice getProductPrice() {
        return productPrice;
    }

    public void setProductPrice(ProductPrice productPrice) {
        this.productPrice = productPrice;
    }

    public List<ProductAttribute> getProductAttributes() {
        return productAttributes;
    }

    public void setProductAttributes(List<ProductAttribute> productAttributes) {
        this.productAttributes = productAttributes;
    }

    public List<Product> getRelatedProducts() {
        return relatedProducts;
    }

    public void setRelatedProducts(List<Product> relatedProducts) {
        this.relatedProducts = relatedProducts;
    }

    public List<Fonts> getFonts() {
        return fonts;
    }

    public void setFonts(List<Fonts> fonts) {
        this.fonts = fonts;
    }

    public boolean ismNeedOtherCall() {
        return mNeedOtherCall;
    }

    public void setmNeedOtherCall(boolean mNeedOtherCall) {
        this.mNeedOtherCall = mNeedOtherCall;
    }

    public String getmNoteEn() {
        return mNoteEn;
    }

    public void setmNoteEn(String mNoteEn) {
        this.mNoteEn = mNoteEn;
    }

    public String getmNoteAr() {
        return mNoteAr;
    }

    public void setmNoteAr(String mNoteAr) {
        this.mNoteAr = mNoteAr;
    }

    public String getReturnPolicy() {
        return returnPolicy;
    }

    public void setReturnPolicy(String returnPolicy) {
        this.returnPolicy = returnPolicy;
    }

    public PictureModel getDefaultPictureModel() {
        return defaultPictureModel;
    }

    public String getDiscountPercentage() {
        return discountPercentage;
    }

    public boolean isShowSizeGuide() {
        return showSizeGuide;
    }

    public Boolean getShowVendor() {
        return showVendor;
    }

    public Fonts getVendorModel() {
        return vendorModel;
    }

    public String getDiscountFlag() {
        return discountFlag;
    }

    public String getDiscountMsg() {
        return discountMsg;
    }

    public String getPictures360Link() {
        return pictures360Link;
    }

    public Boolean getIsPictures360Available() {
        return isPictures360Available;
    }

    public AdjustDataModel getAdjustDataModel() {
        return adjustDataModel;
    }
}
