package com.android.sears.services;

/**
 * State of a ResponseStatus: data loaded, failed, or still loading.
 */
public enum Status {
    SUCCESS,
    ERROR,
    LOADING
}
