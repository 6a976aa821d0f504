/*
 * Holds a parsed consumer reports reply in data and keeps one process-wide flag beside it.
 */
package com.android.sears.corenative.modals.pdp.consumerreports;

import com.android.sears.basemodule.models.SALResponseModel;
import com.google.gson.annotations.SerializedName;

public class ConsumerReportsModel extends SALResponseModel {

    @SerializedName("data")
    private Data data;
    /**
     * Static, so the flag is shared by every instance and ignored by Gson, which skips static
     * fields; it starts false and changes only through setRequestSent.
     */
    private static boolean requestSent;

    public Data getData() {
        return data;
    }

    public static boolean isRequestSent() {
        return requestSent;
    }

    public static void setRequestSent(boolean value) {
        requestSent = value;
    }

}
