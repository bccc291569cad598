/*
 * Shipping option as Gson reads it; setSelect alone lets app code change it. Nothing here keeps
 * only one method selected, so the code that calls setSelect must clear the others itself.
 */
package net.lantavia.perfume.data.models.Cart;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A shipping method offered for the cart; Fee is display text starting with the amount.
 */
public class ShippingMethod implements Serializable {

    private final static long serialVersionUID = 1L;
    @SerializedName("Name")
    @Expose
    private String name;
    /**
     * Machine name kept apart from the display Name; both are free text.
     */
    @SerializedName("SystemName")
    @Expose
    private String systemName;
    @SerializedName("Fee")
    @Expose
    private String fee;
    /**
     * JSON key Selected maps to the field select; a missing key reads as false.
     */
    @SerializedName("Selected")
    @Expose
    private boolean select;

    public String getName() {
        return name;
    }

    public String getSystemName() {
        return systemName;
    }

    public String getFee() {
        return fee;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
