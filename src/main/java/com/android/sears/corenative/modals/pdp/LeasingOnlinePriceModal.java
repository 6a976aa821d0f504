package com.android.sears.corenative.modals.pdp;

import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.corenative.modals.LeasingOnlinePrice;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Part of the product service answer (product details, prices, offers, reviews, questions), read from its JSON by Gson under the names it sends.
 */
public class LeasingOnlinePriceModal extends SALResponseModel {

    @SerializedName("items")
    private List<LeasingOnlinePrice> items;

    public List<LeasingOnlinePrice> getItems() {
        return items;
    }

}
