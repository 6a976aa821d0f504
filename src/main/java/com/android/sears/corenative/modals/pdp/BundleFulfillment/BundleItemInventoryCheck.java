package com.android.sears.corenative.modals.pdp.BundleFulfillment;

import com.android.sears.corenative.modals.pdp.bundle_products.Item;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

/**
 * Part of the product service answer (product details, prices, offers, reviews, questions), read from its JSON by Gson under the names it sends.
 */
public class BundleItemInventoryCheck implements Serializable {

    @SerializedName("items")
    private List<com.android.sears.corenative.modals.pdp.storeFinder.Item> items;

    public List<com.android.sears.corenative.modals.pdp.storeFinder.Item> getItems() {
        return items;
    }

}
