package com.android.sears.corenative.modals.pdp;

import com.android.sears.corenative.modals.pdp.reviewrating.AttributeRating;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;

public class BundleGroupProductList implements Serializable {

    @SerializedName("bundleGroupProduct")
    private ArrayList<BundleGroupProduct> bundleGroupProduct;

    public AttributeRating get(int value) {
        return null;
    }

    public ArrayList<BundleGroupProduct> getBundleGroupProduct() {
        return bundleGroupProduct;
    }

    public String size() {
        return null;
    }

}
