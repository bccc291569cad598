/*
 * Reply to a discount request, carrying a Boolean success flag, a message, a discount id, and the
 * refreshed totals in CartResponse.OrderTotalModel read from the CartTotal key.
 */
package net.lantavia.perfume.data.models.Cart;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DiscountResponse{
    @SerializedName("Success")
    @Expose
    private Boolean success;
    @SerializedName("Message")
    @Expose
    private String message;
    @SerializedName("DiscountId")
    @Expose
    private String discountId;
    @SerializedName("CartTotal")
    @Expose
    private CartResponse.OrderTotalModel orderTotal;
    @SerializedName("DisplayTax")
    private Boolean displayTax;

    public Boolean getDisplayTax() {
        return displayTax;
    }

    public Boolean getSuccess() {
        return success;
    }


    public String getMessage() {
        return message;
    }


    public String getDiscountId() {
        return discountId;
    }

    public CartResponse.OrderTotalModel getOrderTotal() {
        return orderTotal;
    }

}
