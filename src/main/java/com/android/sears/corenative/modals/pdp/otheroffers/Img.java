package com.android.sears.corenative.modals.pdp.otheroffers;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * Part of the product service answer (product details, prices, offers, reviews, questions), read from its JSON by Gson under the names it sends.
 */
public class Img implements Serializable {

    @SerializedName("src")
    private String src;

    public String getSrc() {
        return src;
    }

}
