/*
 * Describes one store for the showroom lookup: its name and number as strings, plus an address
 * object from the storeFinder package. The store number stays text, so leading zeros survive
 * parsing.
 */
package com.android.sears.corenative.modals.pdp.ShowRoomEligible;

import com.android.sears.corenative.modals.pdp.storeFinder.StoreAddress;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class Info implements Serializable {

    @SerializedName("storeAddress")
    private StoreAddress storeAddress;
    @SerializedName("storeName")
    private String storeName;
    @SerializedName("storeNumber")
    private String storeNumber;

    public StoreAddress getStoreAddress() {
        return storeAddress;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getStoreNumber() {
        return storeNumber;
    }

}
