package com.android.sears.corenative.modals.cart;

import com.android.sears.basemodule.models.SALResponseModel;

/**
 * The signed-in member's cart as the cart service (CCIL) counts it: its id and item count.
 */
public class CCILCartCount extends SALResponseModel {

    private String cartId;

    private Integer count;

    public String getCartId() {
        return cartId;
    }

    public Integer getCount() {
        return count;
    }
}
