package com.android.sears.corenative.list.modal;

import com.android.sears.basemodule.models.SALResponseModel;
import java.util.ArrayList;

/**
 * The items of the Save for Later list with their availability.
 */
public class RetrieveSaveForList extends SALResponseModel {

    private ArrayList<RetrieveSaveForListItem> items;

    public ArrayList<RetrieveSaveForListItem> getItems() {
        return items;
    }
}
