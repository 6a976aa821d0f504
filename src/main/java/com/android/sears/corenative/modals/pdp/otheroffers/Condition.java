package com.android.sears.corenative.modals.pdp.otheroffers;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * Part of the product service answer (product details, prices, offers, reviews, questions), read from its JSON by Gson under the names it sends.
 */
public class Condition implements Serializable {

    @SerializedName("comments")
    private String comments;
    @SerializedName("img")
    private Img img;

    public String getComments() {
        return comments;
    }

    public Img getImg() {
        return img;
    }

}
