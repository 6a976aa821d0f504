/*
 * Wraps the JSON array under "store" as an ArrayList of Store objects in JSON order; a missing key
 * leaves it null, and an empty array gives an empty list.
 */
package com.android.sears.corenative.modals.pdp.ShowRoomEligible;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;

public class StoreInfo implements Serializable {

    @SerializedName("store")
    private ArrayList<Store> store;

    public ArrayList<Store> getStore() {
        return store;
    }

}
