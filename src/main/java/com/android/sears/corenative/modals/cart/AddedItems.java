package com.android.sears.corenative.modals.cart;

import java.io.Serializable;

/**
 * Part of the cart service answer, read from its JSON by Gson under the names it sends.
 */
public class AddedItems implements Serializable {


    public String get(int value) {
        return null;
    }

}
