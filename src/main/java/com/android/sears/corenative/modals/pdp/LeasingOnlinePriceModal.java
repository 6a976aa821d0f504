/*
 * Adds a LeasingOnlinePrice items list to the shared SALResponseModel base; items is null when its
 * key is absent.
 */
package com.android.sears.corenative.modals.pdp;

import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.corenative.modals.LeasingOnlinePrice;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class LeasingOnlinePriceModal extends SALResponseModel {

    @SerializedName("items")
    private List<LeasingOnlinePrice> items;

    public List<LeasingOnlinePrice> getItems() {
        return items;
    }

}
