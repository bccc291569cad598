/*
 * Gson reads a JSON object's "BestSeller" array into a list of Product, and a missing key leaves
 * the list null.
 */
package net.lantavia.perfume.data.models.Home;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import net.lantavia.perfume.data.models.Product;

public class BestProductModel {

    @SerializedName("BestSeller")
    @Expose
    List<Product> bestSeller ;

    public List<Product> getBestSeller() {
        return bestSeller;
    }

}
