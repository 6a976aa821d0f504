/*
 * Gson model for one rating entry that pairs a rating type with its value, both kept as strings
 * and null when absent.
 */
package com.android.sears.corenative.modals.pdp.consumerreports;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class Rating implements Serializable {

    @SerializedName("ratingType")
    private String ratingType;
    @SerializedName("ratingValue")
    private String ratingValue;

    public String getRatingType() {
        return ratingType;
    }

    public String getRatingValue() {
        return ratingValue;
    }

}
