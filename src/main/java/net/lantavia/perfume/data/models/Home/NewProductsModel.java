/*
 * Home-page answer whose NewProducts array becomes a list of Product; the list is null when the
 * key is missing.
 */
package net.lantavia.perfume.data.models.Home;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import net.lantavia.perfume.data.models.Product;

public class NewProductsModel {
    @SerializedName("NewProducts")
    @Expose
    private List<Product> newProducts;

    public List<Product> getNewProducts() {
        return newProducts;
    }
}
