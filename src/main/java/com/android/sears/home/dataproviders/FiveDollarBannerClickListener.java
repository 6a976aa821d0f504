package com.android.sears.home.dataproviders;

/**
 * Taps on the home page's $5 offer banner.
 */
public interface FiveDollarBannerClickListener {
    void onBannerFiveDollarBannerClicked();
}
