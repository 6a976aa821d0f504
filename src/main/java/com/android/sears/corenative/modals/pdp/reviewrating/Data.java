/*
 * Payload of AllReviewsData: the reviews list plus a summary string, both null when their keys are
 * absent from the response.
 */
package com.android.sears.corenative.modals.pdp.reviewrating;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;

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
