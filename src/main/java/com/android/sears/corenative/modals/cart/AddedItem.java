/*
 * One added cart line with its cart item id and offer id. Gson reads them from keys of the same
 * names, and they are read-only afterwards.
 */
package com.android.sears.corenative.modals.cart;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class AddedItem implements Serializable {

    @SerializedName("cartItemId")
    private String cartItemId;
    @SerializedName("offerId")
    private String offerId;

    public String getCartItemId() {
        return cartItemId;
    }

    public String getOfferId() {
        return offerId;
    }

}
