package com.android.sears.corenative.list.modal;

import java.io.Serializable;

/**
 * The price entry of one product.
 */
public class Product implements Serializable {

    private Product_ product;

    public Product_ getProduct() {
        return product;
    }
}
