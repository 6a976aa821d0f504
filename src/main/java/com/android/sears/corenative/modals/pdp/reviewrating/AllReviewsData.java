package com.android.sears.corenative.modals.pdp.reviewrating;

import com.android.sears.basemodule.models.SALResponseModel;
import com.google.gson.annotations.SerializedName;

/**
 * Part of the product service answer (product details, prices, offers, reviews, questions), read from its JSON by Gson under the names it sends.
 */
public class AllReviewsData extends SALResponseModel {

    @SerializedName("data")
    private Data data;

    public Data getData() {
        return data;
    }

}
