package com.android.sears.corenative.modals.deals.landing;

import com.android.sears.basemodule.models.BasicResponseModel;
import java.util.List;

/**
 * The sections of the savings landing page.
 */
public class DealsLandingModel extends BasicResponseModel {

    private List<DealsLandingList> list;

    public List<DealsLandingList> getList() {
        return list;
    }
}
