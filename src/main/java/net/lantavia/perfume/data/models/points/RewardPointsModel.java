/*
 * Gson-mapped entry of reward-point history whose server fields, points included, arrive as
 * Strings and are exposed read-only; only showDate_ can be changed after parsing.
 */
package net.lantavia.perfume.data.models.points;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RewardPointsModel {
    @SerializedName("Points")
    @Expose
    private String points;
    @SerializedName("Message")
    @Expose
    private String message;
    @SerializedName("CreatedOn")
    @Expose
    private String createdOn;
    @SerializedName("ActionDate")
    @Expose
    private String actionDate;
    @SerializedName("ActionTime")
    @Expose
    private String actionTime;
    @SerializedName("Image")
    @Expose
    private String image;
    private Boolean showDate_ = false ;

    public Boolean getShowDate_() {
        return showDate_;
    }

    public void setShowDate_(Boolean showDate_) {
        this.showDate_ = showDate_;
    }

    public String getPoints() {
        return points;
    }

    public String getMessage() {
        return message;
    }

    public String getCreatedOn() {
        return createdOn;
    }

    public String getActionDate() {
        return actionDate;
    }

    public String getActionTime() {
        return actionTime;
    }

    public String getImage() {
        return image;
    }
}
