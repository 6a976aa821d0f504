package com.android.sears.corenative.modals.pdp;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * Part of the product service answer (product details, prices, offers, reviews, questions), read from its JSON by Gson under the names it sends.
 */
public class Disclaimer implements Serializable {

    @SerializedName("prop65Ind")
    private boolean prop65Ind;
    @SerializedName("prop65WarningText")
    private String prop65WarningText;

    public boolean getProp65Ind() {
        return prop65Ind;
    }

    public String getProp65WarningText() {
        return prop65WarningText;
    }

}
