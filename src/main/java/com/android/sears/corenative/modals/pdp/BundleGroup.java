/*
 * Holds one named, typed group of bundle products as Gson reads it by the annotated keys; its
 * products come as BundleGroupProductList wrappers, each holding its own BundleGroupProduct
 * entries.
 */
package com.android.sears.corenative.modals.pdp;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class BundleGroup implements Serializable {

    @SerializedName("bundleGroupProducts")
    private List<BundleGroupProductList> bundleGroupProducts;
    @SerializedName("groupName")
    private String groupName;
    @SerializedName("groupType")
    private String groupType;

    public List<BundleGroupProductList> getBundleGroupProducts() {
        return bundleGroupProducts;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getGroupType() {
        return groupType;
    }

}
