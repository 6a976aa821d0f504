package com.android.sears.corenative.modals.cart;

import com.android.sears.corenative.modals.pdp.ShowRoomEligible.Store;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * Part of the cart service answer, read from its JSON by Gson under the names it sends.
 */
public class StoreInfo implements Serializable {

    @SerializedName("store")
    private com.android.sears.corenative.modals.pdp.ShowRoomEligible.Store store;

    public com.android.sears.corenative.modals.pdp.ShowRoomEligible.Store getStore() {
        return store;
    }

}
