package com.android.sears.corenative.modals.pdp.reviewrating;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * Part of the product service answer (product details, prices, offers, reviews, questions), read from its JSON by Gson under the names it sends.
 */
public class Data implements Serializable {

    @SerializedName("reviews")
    private ArrayList<Review> reviews;
    @SerializedName("summary")
    private String summary;

    public ArrayList<Review> getReviews() {
        return reviews;
    }

    public String getSummary() {
        return summary;
    }

}
