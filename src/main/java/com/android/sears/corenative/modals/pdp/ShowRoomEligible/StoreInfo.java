package com.android.sears.corenative.modals.pdp.ShowRoomEligible;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * Part of the product service answer (product details, prices, offers, reviews, questions), read from its JSON by Gson under the names it sends.
 */
public class StoreInfo implements Serializable {

    @SerializedName("store")
    private ArrayList<Store> store;

    public ArrayList<Store> getStore() {
        return store;
    }

}
