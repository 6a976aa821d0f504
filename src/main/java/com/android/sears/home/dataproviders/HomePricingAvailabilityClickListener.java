package com.android.sears.home.dataproviders;

/**
 * Taps on the home page's pricing and availability row.
 */
public interface HomePricingAvailabilityClickListener {
    void onClick();
}
