/*
 * Describes one bundle in the cart: its id, description and image, its two prices, and the items
 * attached to it. Gson fills the fields from the JSON keys, and nothing is computed here.
 */
package com.android.sears.corenative.modals.pdp.bundle_products;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class BundleCartItem implements Serializable {

    @SerializedName("attachedBundleCartItems")
    private List<AttachedBundleCartItem> attachedBundleCartItems;
    @SerializedName("bundleDescription")
    private String bundleDescription;
    @SerializedName("bundleImageId")
    private String bundleImageId;
    @SerializedName("bundleItemId")
    private String bundleItemId;
    /**
     * Prices use the Double wrapper, so an absent key gives null; comparing getBundleSalePrice()
     * with getBundleRegularPrice() through unboxing throws NullPointerException if either one is
     * null.
     */
    @SerializedName("bundleRegularPrice")
    private Double bundleRegularPrice;
    @SerializedName("bundleSalePrice")
    private Double bundleSalePrice;

    public List<AttachedBundleCartItem> getAttachedBundleCartItems() {
        return attachedBundleCartItems;
    }

    public String getBundleDescription() {
        return bundleDescription;
    }

    public String getBundleImageId() {
        return bundleImageId;
    }

    public String getBundleItemId() {
        return bundleItemId;
    }

    public Double getBundleRegularPrice() {
        return bundleRegularPrice;
    }

    public Double getBundleSalePrice() {
        return bundleSalePrice;
    }

}
