package com.android.sears.corenative.adapters.pdp;

/**
 * Told when a page of the product image carousel is tapped.
 */
public interface INotifyPageClick {

    void onPageClick();
}
