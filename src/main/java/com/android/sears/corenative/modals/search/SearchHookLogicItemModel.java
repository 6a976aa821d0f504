package com.android.sears.corenative.modals.search;

import com.android.sears.basemodule.models.SALResponseModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Sponsored products for a search page, with the page's impression beacon.
 */
public class SearchHookLogicItemModel extends SALResponseModel {

    private String pageBeacon;

    private List<HooklogicItem> hooklogicItems = new ArrayList<>();

    public String getPageBeacon() {
        return pageBeacon;
    }

    public List<HooklogicItem> getHooklogicItems() {
        return hooklogicItems;
    }
}
