package com.android.sears.corenative.modals.cart;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * Part of the cart service answer, read from its JSON by Gson under the names it sends.
 */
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
