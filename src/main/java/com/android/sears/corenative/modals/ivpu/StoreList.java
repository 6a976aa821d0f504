/*
 * Unlike most replies here, the store list can also be set after parsing through setmStoreList,
 * which stores the given list itself rather than a copy.
 */
package com.android.sears.corenative.modals.ivpu;

import com.android.sears.basemodule.models.SALResponseModel;

import java.util.ArrayList;

/**
 * The stores found by the locate-me service.
 */
public class StoreList extends SALResponseModel {

    private ArrayList<Store> mStoreList;

    public ArrayList<Store> getmStoreList() {
        return mStoreList;
    }

    public void setmStoreList(ArrayList<Store> mStoreList) {
        this.mStoreList = mStoreList;
    }
}
