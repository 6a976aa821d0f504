/*
 * Wraps a list of the bundle_products Item type under the items key; the list is null when the key
 * is missing.
 */
package com.android.sears.corenative.modals.pdp.storeFinder;

import com.android.sears.corenative.modals.pdp.bundle_products.Item;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class Stores implements Serializable {

    @SerializedName("items")
    private List<Item> items;

    public List<Item> getItems() {
        return items;
    }

}
