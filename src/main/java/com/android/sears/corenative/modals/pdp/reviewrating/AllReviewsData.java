/*
 * Response wrapper whose data key holds the reviews list and summary of this package's Data class.
 */
package com.android.sears.corenative.modals.pdp.reviewrating;

import com.android.sears.basemodule.models.SALResponseModel;
import com.google.gson.annotations.SerializedName;

public class AllReviewsData extends SALResponseModel {

    @SerializedName("data")
    private Data data;

    public Data getData() {
        return data;
    }

}
