package com.android.sears.corenative.list.modal;

import com.android.sears.basemodule.models.SALResponseModel;
import java.util.ArrayList;

/**
 * Current prices of the products of a list.
 */
public class Products extends SALResponseModel {

    private ArrayList<Product> products;

    public ArrayList<Product> getProducts() {
        return products;
    }
}
