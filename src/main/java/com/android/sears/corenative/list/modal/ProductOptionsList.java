package com.android.sears.corenative.list.modal;

import java.io.Serializable;

/**
 * A variant option (part number) of a list item.
 */
public class ProductOptionsList implements Serializable {

    private String partNum;

    public String getPartNum() {
        return partNum;
    }
}
