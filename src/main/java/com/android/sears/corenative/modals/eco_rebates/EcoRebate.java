/*
 * Rebate reply with two optional parts: product details that carry a maximum rebate label, and
 * program sets that carry a grand-total maximum amount. Either part is null when its key is
 * absent.
 */
package com.android.sears.corenative.modals.eco_rebates;

import com.android.sears.basemodule.models.SALResponseModel;
import com.google.gson.annotations.SerializedName;

public class EcoRebate extends SALResponseModel {

    @SerializedName("ecoRebatesResponse")
    private EcoRebatesResponse ecoRebatesResponse;
    @SerializedName("rebateResponse")
    private RebateResponse rebateResponse;

    public EcoRebatesResponse getEcoRebatesResponse() {
        return ecoRebatesResponse;
    }

    public RebateResponse getRebateResponse() {
        return rebateResponse;
    }

}
