package com.android.sears.corenative.modals.dealfeed.bluelight;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A deal-feed product with the window of its timed bluelight deal ("MM/dd/yyyy HH:mm").
 */
public class Product extends com.android.sears.corenative.modals.dealfeed.Product {

    @SerializedName("TimedDealsStart")
    @Expose
    private String TimedDealsStart;
    @SerializedName("TimedDealsEnd")
    @Expose
    private String TimedDealsEnd;

    public String getTimedDealsStart() {
        return TimedDealsStart;
    }

    public String getTimedDealsEnd() {
        return TimedDealsEnd;
    }
}
