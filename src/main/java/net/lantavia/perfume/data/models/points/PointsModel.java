/*
 * Gson fills three values: the points balance as an int, the amount as a display string, and the
 * same amount as a double.
 */
package net.lantavia.perfume.data.models.points;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Worth of the reward points the user wants to spend (Checkout/GetRewardPointAmount).
 */
public class PointsModel {
    @SerializedName("RewardPointsBalance")
    @Expose
    private int rewardPointsBalance;
    /**
     * String and double forms of the amount: show the string, and do any arithmetic with the
     * double.
     */
    @SerializedName("RewardPointsAmount")
    @Expose
    private String rewardPointsAmount;
    @SerializedName("RewardPointsAmountValue")
    @Expose
    private double rewardPointsAmountValue;

    public int getRewardPointsBalance() {
        return rewardPointsBalance;
    }

    public String getRewardPointsAmount() {
        return rewardPointsAmount;
    }

    public double getRewardPointsAmountValue() {
        return rewardPointsAmountValue;
    }
}
