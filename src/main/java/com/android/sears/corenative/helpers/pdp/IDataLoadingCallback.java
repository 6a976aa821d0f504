package com.android.sears.corenative.helpers.pdp;

/**
 * Told by a product page section when it starts and ends loading data from the service, so that
 * the page can show and hide its progress.
 */
public interface IDataLoadingCallback {

    void onStart();

    void onComplete();
}
