/*
 * Describes an installment option inside NewPriceModel. The amount and type stay as the JSON's
 * text, and minSatisfied reads false when its key is missing, so absent and false look alike.
 */
package com.android.sears.corenative.modals.pdp;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class Leasing implements Serializable {

    @SerializedName("installmentAmt")
    private String installmentAmt;
    @SerializedName("installmentType")
    private String installmentType;
    @SerializedName("minSatisfied")
    private boolean minSatisfied;

    public String getInstallmentAmt() {
        return installmentAmt;
    }

    public String getInstallmentType() {
        return installmentType;
    }

    public boolean getMinSatisfied() {
        return minSatisfied;
    }

}
