package com.android.sears.corenative.modals.cart;

import com.android.sears.basemodule.models.SALResponseModel;
import com.google.gson.annotations.SerializedName;

/**
 * Part of the cart service answer, read from its JSON by Gson under the names it sends.
 */
public class CartModel extends SALResponseModel {

    @SerializedName("cartId")
    private String cartId;

    public String getCartId() {
        return cartId;
    }

}
