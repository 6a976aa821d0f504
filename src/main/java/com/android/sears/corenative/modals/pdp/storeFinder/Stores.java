package com.android.sears.corenative.modals.pdp.storeFinder;

import com.android.sears.corenative.modals.pdp.bundle_products.Item;
import com.android.sears.corenative.modals.pdp.reviewrating.AttributeRating;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class Stores implements Serializable {

    @SerializedName("items")
    private List<Item> items;

    public AttributeRating get(int value) {
        return null;
    }

    public List<Item> getItems() {
        return items;
    }

    public String size() {
        return null;
    }

}
