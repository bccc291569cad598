/*
 * Reads only the Success flag of the answer; a missing key leaves it false, Gson's primitive
 * default.
 */
package net.lantavia.perfume.data.models.WishList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AddItemWishListResponse {
    @SerializedName("Success")
    @Expose
    private boolean success;

    public boolean getSuccess() {
        return success;
    }
}
