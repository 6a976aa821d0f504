/*
 * Gson model for an offer's item condition: free-text comments plus an Img whose src holds the
 * image source.
 */
package com.android.sears.corenative.modals.pdp.otheroffers;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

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
