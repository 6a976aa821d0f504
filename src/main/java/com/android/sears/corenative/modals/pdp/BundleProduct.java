/*
 * Top of the bundle tree: bundleGroups leads to BundleGroupList, then BundleGroup, then product
 * lists. The isAvailable flag is public with no getter and reads false when absent.
 */
package com.android.sears.corenative.modals.pdp;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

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
