/*
 * Describes one home-page slide as JSON sends it: an id, a description, an image URL, a loosely
 * typed URL value and three redirect strings. Both HomeResponse and SliderModel hold lists of
 * these.
 */
package net.lantavia.perfume.data.models.Home;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class HomePageSlider implements Serializable
{

    @SerializedName("Id")
    @Expose
    private String id;
    @SerializedName("Description")
    @Expose
    private String description;
    /**
     * Typed as Object, so Gson stores whatever JSON value arrives: a String, a Double, a Boolean,
     * a map for an object or a list for an array. Callers must check the type before casting.
     */
    @SerializedName("URL")
    @Expose
    private Object uRL;
    @SerializedName("ImageURL")
    @Expose
    private String imageURL;

    @SerializedName("RedirectType")
    @Expose
    private String redirectType;

    @SerializedName("RedirectId")
    @Expose
    private String redirectId;

    @SerializedName("CustomLink")
    @Expose
    private String customLink;

    /**
     * Fixed so that Java-serialized slides stay readable after compatible changes to the class.
     */
    private final static long serialVersionUID = 2374462615957697967L;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Object getURL() {
        return uRL;
    }

    public void setURL(Object uRL) {
        this.uRL = uRL;
    }

    public String getImageURL() {
        return imageURL;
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

    public void setImageURL(String imageURL) {
        this.imageURL = imageURL;
    }

}
