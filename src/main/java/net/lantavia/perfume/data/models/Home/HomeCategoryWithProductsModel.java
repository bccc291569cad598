/*
 * Home-page section answer; Gson fills one list from the HomePageCategory array.
 */
package net.lantavia.perfume.data.models.Home;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HomeCategoryWithProductsModel {
    /**
     * Each element is a HomePageCategoryWithProducts, the same element type PopularCategoryModel
     * uses.
     */
    @SerializedName("HomePageCategory")
    @Expose
    private List<HomePageCategoryWithProducts> homePageCategory;

    /**
     * Returns null, not an empty list, when the key is absent.
     */
    public List<HomePageCategoryWithProducts> getHomePageCategory() {
        return homePageCategory;
    }
}
