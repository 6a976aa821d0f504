/*
 * Holds prices as the raw Strings received. Nothing here parses or checks them, so callers must
 * convert them and allow for null.
 */
package com.android.sears.corenative.list.modal;

import java.io.Serializable;

/**
 * The current prices of one product.
 */
public class Product_ implements Serializable {

    private String partNumber;
    private String regularPrice;
    private String salePrice;

    public String getPartNumber() {
        return partNumber;
    }

    public String getRegularPrice() {
        return regularPrice;
    }

    public String getSalePrice() {
        return salePrice;
    }
}
