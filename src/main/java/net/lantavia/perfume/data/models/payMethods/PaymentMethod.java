/*
 * One payment option as read by Gson: system name, description and logo URL, plus a Selected flag
 * that the app can change with setSelect. It is Serializable, so a method can be passed through
 * Intent extras or a Bundle.
 */
package net.lantavia.perfume.data.models.payMethods;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PaymentMethod implements Serializable {

    /**
     * A fixed version id, so serialized copies stay readable as long as the fields keep their
     * shape.
     */
    private final static long serialVersionUID = 1L;
    @SerializedName("PaymentMethodSystemName")
    @Expose
    private String paymentMethodSystemName;
    @SerializedName("Description")
    @Expose
    private String description;
    @SerializedName("LogoUrl")
    @Expose
    private String logoUrl;
    /**
     * The field is named select while the JSON key is Selected. setSelect lets the UI mark the
     * user's pick locally.
     */
    @SerializedName("Selected")
    @Expose
    private boolean select;

    public String getPaymentMethodSystemName() {
        return paymentMethodSystemName;
    }

    public String getDescription() {
        return description;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
