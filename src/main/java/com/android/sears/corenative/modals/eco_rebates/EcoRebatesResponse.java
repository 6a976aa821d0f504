/*
 * Wrapper for the per-product rebate details; a missing key leaves the list null rather than
 * empty, so callers check before iterating.
 */
package com.android.sears.corenative.modals.eco_rebates;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class EcoRebatesResponse implements Serializable {

    @SerializedName("productRebateDetails")
    private List<ProductRebateDetail> productRebateDetails;

    public List<ProductRebateDetail> getProductRebateDetails() {
        return productRebateDetails;
    }

}
