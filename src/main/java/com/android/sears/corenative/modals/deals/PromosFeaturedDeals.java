package com.android.sears.corenative.modals.deals;

import java.io.Serializable;

/**
 * The promotion deals as handed to PromosCategoryFragment (argument DealsNfilter).
 */
public class PromosFeaturedDeals implements Serializable {

    private GetPromosModel featuredDeals;

    public GetPromosModel getFeaturedDeals() {
        return featuredDeals;
    }

    public void setFeaturedDeals(GetPromosModel featuredDeals) {
        this.featuredDeals = featuredDeals;
    }
}
