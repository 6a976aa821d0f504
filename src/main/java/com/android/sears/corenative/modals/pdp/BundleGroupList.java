/*
 * Wraps the bundleGroup JSON array in an ArrayList of BundleGroup and is the element type of
 * BundleProduct's bundleGroups list.
 */
package com.android.sears.corenative.modals.pdp;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;

public class BundleGroupList implements Serializable {

    @SerializedName("bundleGroup")
    private ArrayList<BundleGroup> bundleGroup;

    public ArrayList<BundleGroup> getBundleGroup() {
        return bundleGroup;
    }

}
