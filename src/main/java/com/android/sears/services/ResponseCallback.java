package com.android.sears.services;

import retrofit2.Response;

/**
 * Result of an APIRequestCall: the parsed body, or the error text and the HTTP response (null on a
 * transport failure).
 */
public interface ResponseCallback<T> {

    void onSuccess(T response);

    void onFailure(String errorMessage, Response<T> response);
}
