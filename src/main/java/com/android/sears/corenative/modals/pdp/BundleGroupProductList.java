/*
 * Wraps the bundleGroupProduct JSON array. BundleGroup holds a list of these, so each wrapper adds
 * one level between a group and its product entries.
 */
package com.android.sears.corenative.modals.pdp;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;

public class BundleGroupProductList implements Serializable {

    @SerializedName("bundleGroupProduct")
    private ArrayList<BundleGroupProduct> bundleGroupProduct;

    public ArrayList<BundleGroupProduct> getBundleGroupProduct() {
        return bundleGroupProduct;
    }

}
