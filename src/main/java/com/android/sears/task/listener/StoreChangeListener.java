package com.android.sears.task.listener;

/**
 * Told when the member picked another store.
 */
public interface StoreChangeListener {
    void onStoreChanged(boolean showStoreName);
}
