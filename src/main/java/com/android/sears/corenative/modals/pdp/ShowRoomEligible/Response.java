/*
 * Wraps the storeInfo object of a showroom response; getStoreInfo returns null when that key is
 * absent.
 */
package com.android.sears.corenative.modals.pdp.ShowRoomEligible;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class Response implements Serializable {

    @SerializedName("storeInfo")
    private StoreInfo storeInfo;

    public StoreInfo getStoreInfo() {
        return storeInfo;
    }

}
