package com.android.sears.corenative.modals.cart;

import java.io.Serializable;

public class AddedItems implements Serializable {


    public String get(int value) {
        return null;
    }

}
