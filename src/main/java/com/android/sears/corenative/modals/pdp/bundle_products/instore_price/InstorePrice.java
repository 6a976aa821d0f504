/*
 * Holds the single price record of an in-store price response, which Gson fills from the "product"
 * key using the same price type as the online price models.
 */
package com.android.sears.corenative.modals.pdp.bundle_products.instore_price;

import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.corenative.modals.pdp.onlineprice.OnlineProductPrice_;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class InstorePrice extends SALResponseModel {

    @SerializedName("product")
    @Expose
    private OnlineProductPrice_ product;


    public OnlineProductPrice_ getProduct() {
        return product;
    }

    public void setProduct(OnlineProductPrice_ product) {
        this.product = product;
    }

}
