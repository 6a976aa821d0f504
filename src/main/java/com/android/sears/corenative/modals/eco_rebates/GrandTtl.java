/*
 * Grand total of one rebate program set; maxAmt is text and may be null.
 */
package com.android.sears.corenative.modals.eco_rebates;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class GrandTtl implements Serializable {

    @SerializedName("maxAmt")
    private String maxAmt;

    public String getMaxAmt() {
        return maxAmt;
    }

}
