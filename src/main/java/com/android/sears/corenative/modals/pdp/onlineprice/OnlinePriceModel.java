/*
 * Holds an online price response whose "products" array Gson turns into a list of per-product
 * price entries.
 */
package com.android.sears.corenative.modals.pdp.onlineprice;

import com.android.sears.basemodule.models.SALResponseModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class OnlinePriceModel extends SALResponseModel {

    /**
     * Starts as an empty list, so a response that omits the key leaves the list empty rather than
     * null.
     */
    @SerializedName("products")
    @Expose
    private List<OnlineProductPrice> products = new ArrayList<OnlineProductPrice>();

    public List<OnlineProductPrice> getProducts() {
        return products;
    }

    public void setProducts(List<OnlineProductPrice> products) {
        this.products = products;
    }

}
