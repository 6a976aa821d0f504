package com.android.sears.corenative.modals.search;

import com.android.sears.basemodule.models.SALResponseModel;

/**
 * Cash back offered for one search result item.
 */
public class SearchcashBackModel extends SALResponseModel {

    private String cashback;

    public String getCashback() {
        return cashback;
    }
}
