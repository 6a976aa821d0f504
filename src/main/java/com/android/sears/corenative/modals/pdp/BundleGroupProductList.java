package com.android.sears.corenative.modals.pdp;

import com.android.sears.corenative.modals.pdp.reviewrating.AttributeRating;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * Part of the product service answer (product details, prices, offers, reviews, questions), read from its JSON by Gson under the names it sends.
 */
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
