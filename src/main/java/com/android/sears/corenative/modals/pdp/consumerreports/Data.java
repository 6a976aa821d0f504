/*
 * Gson model for the consumer reports payload: an overall rating, pros, cons, verdict and expert
 * review URL as strings, plus a list of per-type ratings.
 */
package com.android.sears.corenative.modals.pdp.consumerreports;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class Data implements Serializable {

    @SerializedName("cons")
    private String cons;
    @SerializedName("expertReviewURL")
    private String expertReviewURL;
    /**
     * The overall rating and each Rating value are text, so numeric use needs parsing, and a
     * missing key gives null.
     */
    @SerializedName("overallRating")
    private String overallRating;
    @SerializedName("pros")
    private String pros;
    @SerializedName("ratings")
    private List<Rating> ratings;
    @SerializedName("verdict")
    private String verdict;

    public String getCons() {
        return cons;
    }

    public String getExpertReviewURL() {
        return expertReviewURL;
    }

    public String getOverallRating() {
        return overallRating;
    }

    public String getPros() {
        return pros;
    }

    public List<Rating> getRatings() {
        return ratings;
    }

    public String getVerdict() {
        return verdict;
    }

}
