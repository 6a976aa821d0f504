package com.android.sears.corenative.modals.pdp;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

/**
 * Part of the product service answer (product details, prices, offers, reviews, questions), read from its JSON by Gson under the names it sends.
 */
public class BundleProduct implements Serializable {

    @SerializedName("bundleGroups")
    private List<BundleGroupList> bundleGroups;
    @SerializedName("isAvailable")
    public boolean isAvailable;
    @SerializedName("rating")
    private String rating;

    public List<BundleGroupList> getBundleGroups() {
        return bundleGroups;
    }

    public String getRating() {
        return rating;
    }

}
