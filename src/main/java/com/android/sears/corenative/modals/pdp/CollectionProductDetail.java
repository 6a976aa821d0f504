/*
 * Extends the shared product detail with collection data: arrival methods, seller text, category
 * hierarchies and two bundle views. One is a flat list of BundleGroup; the other is a list of
 * BundleProduct whose groups nest deeper. bundleInd is parsed on its own and is not derived from
 * whether either bundle list is empty. Only the arrival methods and the BundleGroup list can be
 * replaced after parsing.
 */
package com.android.sears.corenative.modals.pdp;

import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;
import java.util.List;

public class CollectionProductDetail extends GenericProductDetail {

    @SerializedName("arrivalMethods")
    private List<String> arrivalMethods;
    @SerializedName("bundleGroupProductList")
    private ArrayList<BundleGroup> bundleGroupProductList;
    @SerializedName("bundleInd")
    private boolean bundleInd;
    @SerializedName("bundleProducts")
    private ArrayList<BundleProduct> bundleProducts;
    @SerializedName("hierarchies")
    private Hierarchies hierarchies;
    @SerializedName("soldBy")
    private String soldBy;

    public List<String> getArrivalMethods() {
        return arrivalMethods;
    }

    public ArrayList<BundleGroup> getBundleGroupProductList() {
        return bundleGroupProductList;
    }

    public ArrayList<BundleProduct> getBundleProducts() {
        return bundleProducts;
    }

    public Hierarchies getHierarchies() {
        return hierarchies;
    }

    public String getSoldBy() {
        return soldBy;
    }

    public boolean isBundleInd() {
        return bundleInd;
    }

    public void setArrivalMethods(List<String> value) {
        this.arrivalMethods = value;
    }

    public void setBundleGroupProductList(ArrayList<BundleGroup> value) {
        this.bundleGroupProductList = value;
    }

}
