package com.android.sears.corenative.modals.deals;

import java.io.Serializable;

/**
 * The deals of a category as handed to DealsCategoryFragment (argument DealsNfilter).
 */
public class FeaturedDeals implements Serializable {

    private GetDealsModel featuredDeals;

    public GetDealsModel getFeaturedDeals() {
        return featuredDeals;
    }

    public void setFeaturedDeals(GetDealsModel featuredDeals) {
        this.featuredDeals = featuredDeals;
    }
}
