package net.lantavia.perfume.data.models.City;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The cities an address can be in (User/GetCity).
 */
public class GetCity {
    /**
     * Plain names with no ids; null rather than empty when the key is missing.
     */
    @SerializedName("Cities")
    @Expose
    private List<String> cities;

    public List<String> getCities() {
        return cities;
    }
}
