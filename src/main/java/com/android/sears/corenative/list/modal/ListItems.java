/*
 * A reply model that adds a list of Item entries to SALResponseModel.
 */
package com.android.sears.corenative.list.modal;

import com.android.sears.basemodule.models.SALResponseModel;
import java.util.ArrayList;

/**
 * The items of one list.
 */
public class ListItems extends SALResponseModel {

    private ArrayList<Item> items;

    /**
     * Returns the held list itself, which may be null.
     */
    public ArrayList<Item> getItems() {
        return items;
    }
}
