/*
 * Bundle inventory reply holding a list of store-finder items. The full class name is used because
 * the short name Item here refers to the bundle-product type.
 */
package com.android.sears.corenative.modals.pdp.BundleFulfillment;

import com.android.sears.corenative.modals.pdp.bundle_products.Item;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class BundleItemInventoryCheck implements Serializable {

    @SerializedName("items")
    private List<com.android.sears.corenative.modals.pdp.storeFinder.Item> items;

    public List<com.android.sears.corenative.modals.pdp.storeFinder.Item> getItems() {
        return items;
    }

}
