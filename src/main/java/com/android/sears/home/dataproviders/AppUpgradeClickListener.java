package com.android.sears.home.dataproviders;

/**
 * Taps on the home page's app update row.
 */
public interface AppUpgradeClickListener {
    void featureUpgradeAction(String message);

    void hardUpgradeAction(String message);
}
