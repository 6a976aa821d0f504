package com.android.sears.corenative.modals.deals;

import java.io.Serializable;

/**
 * Totals of the coupons on offer and of those the member loaded, as prices.
 */
public class CouponTracker implements Serializable {

    private String value;

    private String clipValue;

    public String getValue() {
        return value;
    }

    public String getclipValue() {
        return clipValue;
    }
}
