/*
 * Models one menu or category node decoded by Gson, with names, an image, flag strings and a
 * nested list of child nodes of the same type. The selection flag carries no JSON annotations and
 * is changed through setSelected.
 */
package net.lantavia.perfume.data.models.Home;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SiteMenu implements Serializable
{

    @SerializedName("Id")
    @Expose
    private String id;
    @SerializedName("Name")
    @Expose
    private String name;
    @SerializedName("CategoryName")
    @Expose
    private String categoryName;
    @SerializedName("ImageURL")
    @Expose
    private String imageURL;

    /**
     * Each element of a "SubCategory" array becomes another SiteMenu, so the menu forms a tree of
     * any depth. A node whose JSON has no such key keeps null here, not an empty list.
     */
    @SerializedName("SubCategory")
    @Expose
    private List<SiteMenu> subCategories;
    @SerializedName("HasSub")
    @Expose
    private boolean HasSub;
    private boolean isSelected;
    @SerializedName("Flag")
    @Expose
    private String flag;
    @SerializedName("FlagStyle")
    @Expose
    private String flagStyle;

    private final static long serialVersionUID = 7276523324128735806L;

    public String getCategoryName() {
        return categoryName;
    }

    public boolean isHasSub() {
        return HasSub;
    }

    public List<SiteMenu> getSubCategories() {
        return subCategories;
    }

    public void setSubCategories(List<SiteMenu> subCategories) {
        this.subCategories = subCategories;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImageURL() {
        return imageURL;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getFlag() {
        return flag;
    }

    public String getFlagStyle() {
        return flagStyle;
    }
}
