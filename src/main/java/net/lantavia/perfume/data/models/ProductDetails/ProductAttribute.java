/*
 * Product attribute description that Gson fills, with its selectable values nested inside. It is
 * Serializable so a product's attributes can travel in an Intent.
 */
package net.lantavia.perfume.data.models.ProductDetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * An attribute the buyer chooses; AttributeControlType is one of RadioList, SizeBox, ImageSquares,
 * DropdownList, Checkboxes, TextBox, MultilineTextbox, ColorSquares, Datepicker, FileUpload.
 */
public class ProductAttribute implements Serializable {

    /**
     * Fixed stream version for the Serializable record.
     */
    private final static long serialVersionUID = 1L;
    @SerializedName("Id")
    @Expose
    private String id;
    @SerializedName("Name")
    @Expose
    private String name;
    /**
     * Free text matched by name against the listed control types; an unknown name is not rejected
     * here.
     */
    @SerializedName("AttributeControlType")
    @Expose
    private String attributeControlType;
    /**
     * Extra note shown with the attribute; null when absent.
     */
    @SerializedName("AttributeNote")
    @Expose
    private String attributeNote;
    /**
     * Options the buyer picks from; text-style controls may send no list, so this can be null.
     */
    @SerializedName("Values")
    @Expose
    private List<Value> values;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAttributeControlType() {
        return attributeControlType;
    }

    public String getAttributeNote() {
        return attributeNote;
    }

    public List<Value> getValues() {
        return values;
    }
}
