package net.lantavia.perfume.data.models.Home;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Popular categories of the home page; Home/GetManufacturerAll answers the brands in the same
 * shape.
 */
public class PopularCategoryModel {
    /**
     * Has the same element type as HomeCategoryWithProductsModel; brands fill it too, so the name
     * does not limit it to categories.
     */
    @SerializedName("PopularCategories")
    @Expose
    private List<HomePageCategoryWithProducts> popularCategories;

    public List<HomePageCategoryWithProducts> getPopularCategories() {
        return popularCategories;
    }
}
