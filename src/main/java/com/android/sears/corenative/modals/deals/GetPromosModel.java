package com.android.sears.corenative.modals.deals;

import com.android.sears.basemodule.models.SALResponseModel;
import java.util.List;

/**
 * A page of promotion deals, with the filters that refine it.
 */
public class GetPromosModel extends SALResponseModel {

    private int totalCount;
    private List<Deal> deals;
    private List<Filter> filters;

    public int getTotalCount() {
        return totalCount;
    }

    public List<Deal> getDeals() {
        return deals;
    }

    public List<Filter> getFilters() {
        return filters;
    }
}
