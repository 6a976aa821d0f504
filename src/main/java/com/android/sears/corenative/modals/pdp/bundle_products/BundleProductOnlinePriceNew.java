package com.android.sears.corenative.modals.pdp.bundle_products;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

/**
 * Part of the product service answer (product details, prices, offers, reviews, questions), read from its JSON by Gson under the names it sends.
 */
public class BundleProductOnlinePriceNew implements Serializable {

    @SerializedName("items")
    private List<Item> items;

    public List<Item> getItems() {
        return items;
    }

}
