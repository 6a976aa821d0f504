/*
 * Wraps the JSON array under "items" as a list of Item, the same element type that
 * BundleProductOnlinePriceList holds under a different key.
 */
package com.android.sears.corenative.modals.pdp.bundle_products;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class BundleProductOnlinePriceNew implements Serializable {

    @SerializedName("items")
    private List<Item> items;

    public List<Item> getItems() {
        return items;
    }

}
