/*
 * One rebate program set, carrying only its grand total, which is null when absent.
 */
package com.android.sears.corenative.modals.eco_rebates;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class PGMSet implements Serializable {

    @SerializedName("grandTtl")
    private GrandTtl grandTtl;

    public GrandTtl getGrandTtl() {
        return grandTtl;
    }

}
