package com.android.sears.corenative.modals.dealfeed.bluelight;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson model of one group of the bluelight deal feed, holding its products.
 */
public class Item {

    @SerializedName("products")
    @Expose
    private List<Product> products = new ArrayList<>();

    public List<Product> getProducts() {
        return products;
    }
}
