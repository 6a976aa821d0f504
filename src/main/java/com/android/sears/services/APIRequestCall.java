/*
 * Wraps one Retrofit call and reports its outcome to an optional callback and to a LiveData-style
 * ResponseStatus. Subclasses supply the call in getNetworkRequest. The constructor enqueues it at
 * once, so creating the object starts the request. On success and on failure, the listener is
 * updated first and then responseStatus is posted.
 */
package com.android.sears.services;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class APIRequestCall<T> {


    Call<T> mRequest;
    /**
     * Starts as LOADING with no data. The same object is later updated on success or error, so
     * observers can hold it from construction onward.
     */
    private ResponseStatus<T> responseStatus = ResponseStatus.loading(null);
    private ResponseCallback<T> listener;

    public APIRequestCall() {
        callNetworkAPI();
    }

    private void callNetworkAPI() {

        mRequest = getNetworkRequest();
        mRequest.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                // Responses outside the 2xx range go to the else branch, where the error body text
                // becomes the failure message. A missing or unreadable body gives the fixed
                // fallback text instead.
                if (isSuccessful(response)) {
                    T parsedData = parseResponse(response);
                    onSuccess(parsedData);
                } else {
                    try {
                        // The error body can only be read once
                        String errorString = null != response ? response.errorBody().string() : null;
                        if (errorString != null)
                            APIRequestCall.this.onFailure(errorString, response);
                        else APIRequestCall.this.onFailure("Cannot Parse error response", response);
                    } catch (Exception e) {
                        APIRequestCall.this.onFailure("Cannot Parse error response", response);
                    }

                }
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                // Transport failures, including cancellation, pass a null response, and the
                // message itself may be null.
                APIRequestCall.this.onFailure(t.getMessage(), null);
            }
        });

    }

    protected boolean isSuccessful(Response<T> response) {
        return response.isSuccessful();
    }

    protected void onFailure(String errorString, Response<T> response) {
        if (listener != null) listener.onFailure(errorString, response);
        // The posted error carries null data, so any earlier data in responseStatus is cleared.
        responseStatus.setError(errorString, null);
    }

    protected void onSuccess(T data) {
        if (listener != null) listener.onSuccess(data);
        responseStatus.setSuccess(data);
    }

    protected T parseResponse(Response<T> response) {
        return response.body();
    }

    protected boolean cancelRequest() {
        if (mRequest != null) {
            mRequest.cancel();
            return true;
        } else return false;
    }

    public ResponseStatus<T> getResponseStatus() {
        return responseStatus;
    }

    /**
     * Replaces any earlier listener and returns the shared status object so the caller can observe
     * it too.
     */
    public ResponseStatus<T> listener(ResponseCallback<T> listener) {
        this.listener = listener;
        return responseStatus;
    }

    protected abstract Call<T> getNetworkRequest();
}
