/*
 * Extends SALResponseModel with one description string, which is null when its key is absent.
 */
package com.android.sears.corenative.modals.pdp;

import com.android.sears.basemodule.models.SALResponseModel;
import com.google.gson.annotations.SerializedName;

public class LongDescModal extends SALResponseModel {

    @SerializedName("description")
    private String description;

    public String getDescription() {
        return description;
    }

}
