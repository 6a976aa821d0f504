package com.android.sears.corenative.modals.eco_rebates;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * Part of the rebate service answer for a product, read from its JSON by Gson under the names it sends.
 */
public class ProductRebateDetail implements Serializable {

    @SerializedName("maxRebateAmountLabel")
    private String maxRebateAmountLabel;

    public String getMaxRebateAmountLabel() {
        return maxRebateAmountLabel;
    }

}
