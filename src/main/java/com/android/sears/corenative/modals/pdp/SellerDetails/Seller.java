/*
 * Holds only a seller's terms text and shares its simple name with the larger Seller class in the
 * parent package.
 */
package com.android.sears.corenative.modals.pdp.SellerDetails;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class Seller implements Serializable {

    @SerializedName("termsAndCond")
    private String termsAndCond;

    public String getTermsAndCond() {
        return termsAndCond;
    }

}
