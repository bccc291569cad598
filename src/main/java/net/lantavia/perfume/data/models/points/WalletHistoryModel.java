/*
 * Gson-mapped wallet history pairing a reward-point balance and amount, both kept as Strings, with
 * the list of RewardPointsModel entries. It has only getters, and the list stays null when the
 * RewardPoints key is missing.
 */
package net.lantavia.perfume.data.models.points;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WalletHistoryModel {
    @SerializedName("RewardPointsBalance")
    @Expose
    private String rewardPointsBalance;
    @SerializedName("RewardPointsAmount")
    @Expose
    private String rewardPointsAmount;
    @SerializedName("RewardPoints")
    @Expose
    private List<RewardPointsModel> rewardPoints = null;

    public String getRewardPointsBalance() {
        return rewardPointsBalance;
    }

    public String getRewardPointsAmount() {
        return rewardPointsAmount;
    }

    public List<RewardPointsModel> getRewardPoints() {
        return rewardPoints;
    }
}
