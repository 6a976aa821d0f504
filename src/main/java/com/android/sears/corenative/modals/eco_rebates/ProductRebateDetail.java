/*
 * Rebate detail of one product; only the ready-made maximum rebate label is read, as display text.
 */
package com.android.sears.corenative.modals.eco_rebates;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class ProductRebateDetail implements Serializable {

    @SerializedName("maxRebateAmountLabel")
    private String maxRebateAmountLabel;

    public String getMaxRebateAmountLabel() {
        return maxRebateAmountLabel;
    }

}
