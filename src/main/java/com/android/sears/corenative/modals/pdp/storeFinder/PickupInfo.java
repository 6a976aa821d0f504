/*
 * Container for the stores list of a pickup lookup; the list is null, not empty, when the key is
 * absent.
 */
package com.android.sears.corenative.modals.pdp.storeFinder;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;

public class PickupInfo implements Serializable {

    @SerializedName("stores")
    private ArrayList<Store> stores;

    public ArrayList<Store> getStores() {
        return stores;
    }

}
