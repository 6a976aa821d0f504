package com.android.sears.corenative.modals.deals;

import java.io.Serializable;

/**
 * Extra attributes of an offer; holiday marks a coupon shown with the holiday art.
 */
public class OfferAttribute implements Serializable {

    private Boolean holiday;

    public Boolean getHoliday() {
        return holiday;
    }
}
