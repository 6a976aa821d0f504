package com.android.sears.corenative.modals.pdp;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * Part of the product service answer (product details, prices, offers, reviews, questions), read from its JSON by Gson under the names it sends.
 */
public class Identity implements Serializable {

    @SerializedName("sSin")
    private String sSin;
    @SerializedName("uId")
    private String uId;

    public String getSSin() {
        return sSin;
    }

    public String getUId() {
        return uId;
    }

}
