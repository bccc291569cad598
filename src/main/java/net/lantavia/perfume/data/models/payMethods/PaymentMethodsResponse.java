/*
 * Gson-mapped reply listing payment methods alongside reward-point and wallet figures. Values come
 * only from deserialization or the setters, with no logic between them. Balances and amounts are
 * split into numeric fields and String fields, and the getters return the stored references as
 * they are.
 */
package net.lantavia.perfume.data.models.payMethods;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class PaymentMethodsResponse implements Serializable {


    @SerializedName("DisplayRewardPoints")
    @Expose
    private Boolean displayRewardPoints;
    /**
     * Primitive int, so a missing or null key leaves it at 0, and callers cannot tell absence from
     * a zero balance.
     */
    @SerializedName("RewardPointsBalance")
    @Expose
    private int rewardPointsBalance;
    @SerializedName("RewardPointsAmount")
    @Expose
    private String rewardPointsAmount;
    @SerializedName("UseRewardPoints")
    @Expose
    private Boolean useRewardPoints;
    @SerializedName("DisplayWallet")
    @Expose
    private Boolean displayWallet;
    /**
     * Boxed Double, so unlike rewardPointsBalance it is null when the key is missing.
     */
    @SerializedName("WalletBalance")
    @Expose
    private Double walletBalance;
    @SerializedName("WalletAmount")
    @Expose
    private String walletAmount;
    /**
     * Stays null when the JSON has no PaymentMethods key, so callers must null-check before
     * iterating.
     */
    @SerializedName("PaymentMethods")
    @Expose
    private List<PaymentMethod> paymentMethods = null;
    /**
     * Read-only, with a getter but no setter, so it is set only by Gson.
     */
    @SerializedName("Message")
    @Expose
    private String message;
    private final static long serialVersionUID = 8933504770791834569L;

    public String getMessage() {
        return message;
    }

    public List<PaymentMethod> getPaymentMethods() {
        return paymentMethods;

    }

    public void setPaymentMethods(List<PaymentMethod> paymentMethods) {
        this.paymentMethods = paymentMethods;
    }

    public Boolean getDisplayRewardPoints() {
        return displayRewardPoints;
    }

    public void setDisplayRewardPoints(Boolean displayRewardPoints) {
        this.displayRewardPoints = displayRewardPoints;
    }

    public int getRewardPointsBalance() {
        return rewardPointsBalance;
    }

    public void setRewardPointsBalance(int rewardPointsBalance) {
        this.rewardPointsBalance = rewardPointsBalance;
    }

    /**
     * Declared to return Object although the field is a String, so callers need a cast to use it
     * as text.
     */
    public Object getRewardPointsAmount() {
        return rewardPointsAmount;
    }

    public void setRewardPointsAmount(String rewardPointsAmount) {
        this.rewardPointsAmount = rewardPointsAmount;
    }

    public Boolean getUseRewardPoints() {
        return useRewardPoints;
    }

    public void setUseRewardPoints(Boolean useRewardPoints) {
        this.useRewardPoints = useRewardPoints;
    }

    public Boolean getDisplayWallet() {
        return displayWallet;
    }

    public void setDisplayWallet(Boolean displayWallet) {
        this.displayWallet = displayWallet;
    }

    public Double getWalletBalance() {
        return walletBalance;
    }

    public void setWalletBalance(Double walletBalance) {
        this.walletBalance = walletBalance;
    }

    public String getWalletAmount() {
        return walletAmount;
    }

    public void setWalletAmount(String walletAmount) {
        this.walletAmount = walletAmount;
    }
}
