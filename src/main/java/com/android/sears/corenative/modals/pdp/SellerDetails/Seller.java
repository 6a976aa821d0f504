package com.android.sears.corenative.modals.pdp.SellerDetails;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * Part of the product service answer (product details, prices, offers, reviews, questions), read from its JSON by Gson under the names it sends.
 */
public class Seller implements Serializable {

    @SerializedName("termsAndCond")
    private String termsAndCond;

    public String getTermsAndCond() {
        return termsAndCond;
    }

}
