/*
 * Top-level Gson target for the home-page payload, bundling menu entries, slides, flash-sale
 * items, two category lists and two product lists under their JSON keys. Each list stays null when
 * its key is absent, so callers check for null before iterating. The getters hand out the stored
 * list itself, so changing a returned list changes this object.
 */
package net.lantavia.perfume.data.models.Home;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import net.lantavia.perfume.data.models.Product;

public class HomeResponse implements Serializable {

    @SerializedName("SiteMenu")
    @Expose
    private List<SiteMenu> siteMenu = null;
    @SerializedName("HomePageSlider")
    @Expose
    private List<HomePageSlider> homePageSlider = null;
    @SerializedName("FlashSale")
    @Expose
    private List<FlashSale> flashSale = null;
    @SerializedName("HomePageCategory")
    @Expose
    private List<HomePageCategoryWithProducts> homePageCategory = null;
    /**
     * Uses the same type as homePageCategory, so both sections decode the same fields, including
     * each entry's "Products" array.
     */
    @SerializedName("PopularCategories")
    @Expose
    private List<HomePageCategoryWithProducts> popularCategories = null;

    @SerializedName("BestSeller")
    @Expose
    List<Product> bestSeller ;

    @SerializedName("NewProducts")
    @Expose
    List<Product> newProducts ;

    public List<HomePageCategoryWithProducts> getPopularCategories() {
        return popularCategories;
    }

    public List<Product> getBestSeller() {
        return bestSeller;
    }

    public List<Product> getNewProducts() {
        return newProducts;
    }

    public List<SiteMenu> getSiteMenu() {
        return siteMenu;
    }

    public List<HomePageSlider> getHomePageSlider() {
        return homePageSlider;
    }

    public List<FlashSale> getFlashSale() {
        return flashSale;
    }

    public List<HomePageCategoryWithProducts> getHomePageCategory() {
        return homePageCategory;
    }
}
