/*
 * Maps a cart totals reply from JSON. Several amounts come twice, once as a String and once as a
 * number, next to flags that say whether shipping, tax and tax rates apply. Only getters exist, so
 * values come solely from Gson.
 */
package net.lantavia.perfume.data.models.Cart;

import com.google.gson.annotations.SerializedName;

public class CartTotalModel{
    @SerializedName("SubTotal")
    private String subTotal;
    @SerializedName("SubTotalDiscount")
    private String subTotalDiscount;
    @SerializedName("SubTotalValue")
    private double subTotalValue;
    @SerializedName("RequiresShipping")
    private boolean requiresShipping;
    @SerializedName("SelectedShippingMethod")
    private String selectedShippingMethod;
    @SerializedName("Shipping")
    private String shipping;
    @SerializedName("PaymentMethodAdditionalFee")
    private String paymentMethodAdditionalFee;
    @SerializedName("Tax")
    private String tax;
    @SerializedName("TaxValue")
    private double taxValue;
    @SerializedName("DisplayTaxRates")
    private boolean displayTaxRates;
    @SerializedName("DisplayTax")
    private boolean displayTax;
    @SerializedName("OrderTotal")
    private String orderTotal;
    @SerializedName("OrderTotalValue")
    private double orderTotalValue;
    /**
     * Field names differ from the keys here: orderTotalDiscount is read from TotalDiscount and its
     * number from TotalDiscountValue, so searching by field name will not find the JSON key.
     */
    @SerializedName("TotalDiscount")
    private String orderTotalDiscount;
    @SerializedName("TotalDiscountValue")
    private double orderTotalDiscountValue;
    /**
     * Reward points arrive as ints, and a missing key leaves 0.
     */
    @SerializedName("RedeemedRewardPoints")
    private int redeemedRewardPoints;
    @SerializedName("RedeemedRewardPointsAmount")
    private String redeemedRewardPointsAmount;
    @SerializedName("WillEarnRewardPoints")
    private int willEarnRewardPoints;

    @SerializedName("OrderGiftBag")
    private String orderGiftBag;

    /**
     * Held as an int, unlike the double amounts above, so only whole values fit.
     */
    @SerializedName("OrderGiftBagValue")
    private int orderGiftBagValue;

    /**
     * The getter is isEditable(), the same name as the field. Gson sets the field from IsEditable,
     * and false is the default when the key is absent.
     */
    @SerializedName("IsEditable")
    private boolean isEditable;

    public String getSubTotalDiscount() {
        return subTotalDiscount;
    }

    public boolean isRequiresShipping() {
        return requiresShipping;
    }

    public String getSelectedShippingMethod() {
        return selectedShippingMethod;
    }

    public String getPaymentMethodAdditionalFee() {
        return paymentMethodAdditionalFee;
    }

    public double getTaxValue() {
        return taxValue;
    }

    public String getTax() {
        return tax;
    }


    public boolean isDisplayTax() {
        return displayTax;
    }

    public boolean isDisplayTaxRates() {
        return displayTaxRates;
    }


    public double getOrderTotalDiscountValue() {
        return orderTotalDiscountValue;
    }

    public String getOrderTotalDiscount() {
        return orderTotalDiscount;
    }

    public int getRedeemedRewardPoints() {
        return redeemedRewardPoints;
    }

    public String getRedeemedRewardPointsAmount() {
        return redeemedRewardPointsAmount;
    }

    public int getWillEarnRewardPoints() {
        return willEarnRewardPoints;
    }


    public String getOrderTotal() {
        return orderTotal;
    }

    public double getOrderTotalValue() {
        return orderTotalValue;
    }


    public int getOrderGiftBagValue() {
        return orderGiftBagValue;
    }

    public String getOrderGiftBag() {
        return orderGiftBag;
    }

    public boolean isEditable() {
        return isEditable;
    }


    public String getSubTotal() {
        return subTotal;
    }

    public double getSubTotalValue() {
        return subTotalValue;
    }

    public String getShipping() {
        return shipping;
    }
}
