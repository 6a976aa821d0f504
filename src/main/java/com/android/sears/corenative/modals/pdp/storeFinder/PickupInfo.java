package com.android.sears.corenative.modals.pdp.storeFinder;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * Part of the product service answer (product details, prices, offers, reviews, questions), read from its JSON by Gson under the names it sends.
 */
public class PickupInfo implements Serializable {

    @SerializedName("stores")
    private ArrayList<Store> stores;

    public ArrayList<Store> getStores() {
        return stores;
    }

}
