/*
 * Gson target for the slider payload: a home-page text, a popup image URL and link, three redirect
 * strings and the list of slides. There are only getters, so every value comes from the JSON
 * mapping.
 */
package net.lantavia.perfume.data.models.Home;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SliderModel {

    @SerializedName("HomePageText")
    @Expose
    private String homePageText;
    @SerializedName("HomepagePopupImageUrl")
    @Expose
    private String homepagePopupImageUrl;
    @SerializedName("HomepagePopupLink")
    @Expose
    private String homepagePopupLink;

    /**
     * These three keys match the per-slide keys in HomePageSlider, but here they sit at the top
     * level of the payload.
     */
    @SerializedName("RedirectType")
    @Expose
    private String redirectType;

    @SerializedName("RedirectId")
    @Expose
    private String redirectId;

    @SerializedName("CustomLink")
    @Expose
    private String customLink;
    @SerializedName("HomePageSlider")
    @Expose
    private List<HomePageSlider> homePageSlider = null;

    public String getHomePageText() {
        return homePageText;
    }

    public List<HomePageSlider> getHomePageSlider() {
        return homePageSlider;
    }

    public String getHomepagePopupImageUrl() {
        return homepagePopupImageUrl;
    }

    public String getHomepagePopupLink() {
        return homepagePopupLink;
    }

    public String getRedirectType() {
        return redirectType;
    }

    public String getRedirectId() {
        return redirectId;
    }

    public String getCustomLink() {
        return customLink;
    }
}
