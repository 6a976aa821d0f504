/*
 * Adds the response's status string, read from the status key, to the fields of SALResponseModel.
 */
package com.android.sears.corenative.modals.pdp.questionanswers;

import com.android.sears.basemodule.models.SALResponseModel;
import com.google.gson.annotations.SerializedName;

public class SubmitAsnwerResponse extends SALResponseModel {

    @SerializedName("status")
    private String status;

    public String getStatus() {
        return status;
    }

}
