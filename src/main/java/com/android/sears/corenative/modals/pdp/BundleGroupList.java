package com.android.sears.corenative.modals.pdp;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * Part of the product service answer (product details, prices, offers, reviews, questions), read from its JSON by Gson under the names it sends.
 */
public class BundleGroupList implements Serializable {

    @SerializedName("bundleGroup")
    private ArrayList<BundleGroup> bundleGroup;

    public ArrayList<BundleGroup> getBundleGroup() {
        return bundleGroup;
    }

}
