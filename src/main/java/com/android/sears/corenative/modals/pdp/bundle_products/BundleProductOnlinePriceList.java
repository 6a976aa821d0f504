/*
 * Holds a list of bundle Item prices under the "productOnlinePriceArrayList" key and, unlike most
 * sibling models, lets code replace that list.
 */
package com.android.sears.corenative.modals.pdp.bundle_products;

import com.android.sears.basemodule.models.SALResponseModel;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class BundleProductOnlinePriceList extends SALResponseModel {

    @SerializedName("productOnlinePriceArrayList")
    private List<Item> productOnlinePriceArrayList;

    public List<Item> getProductOnlinePriceArrayList() {
        return productOnlinePriceArrayList;
    }

    /**
     * Stores the given list reference as is rather than a copy, so later changes to that list show
     * here.
     */
    public void setProductOnlinePriceArrayList(List<Item> value) {
        this.productOnlinePriceArrayList = value;
    }

}
