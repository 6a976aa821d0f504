/*
 * Cart reply that adds only the cart id to the SAL response fields; a missing cartId key leaves it
 * null.
 */
package com.android.sears.corenative.modals.cart;

import com.android.sears.basemodule.models.SALResponseModel;
import com.google.gson.annotations.SerializedName;

public class CartModel extends SALResponseModel {

    @SerializedName("cartId")
    private String cartId;

    public String getCartId() {
        return cartId;
    }

}
