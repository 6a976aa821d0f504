/*
 * Carries a status, data and message, and is itself a LiveData whose value is always this same
 * object. The setters change the fields and then post the instance, so observers get the updated
 * object rather than a copy. The factory methods create new instances in a given state. Equality
 * and hash code use only status, message and data.
 */
package com.android.sears.services;

import androidx.lifecycle.MutableLiveData;

public class ResponseStatus<T> extends MutableLiveData<ResponseStatus<T>> {
    public Status status;
    public T data;
    public String message;

    public ResponseStatus(Status status, T data, String message) {
        this.status = status;
        this.data = data;
        this.message = message;
    }

    public static <T> ResponseStatus<T> success(T response) {
        return new ResponseStatus<T>(Status.SUCCESS, response, null);
    }

    public static <T> ResponseStatus<T> error(String msg, T response) {
        return new ResponseStatus<T>(Status.ERROR, response, msg);
    }

    public static <T> ResponseStatus<T> loading(T response) {
        return new ResponseStatus<T>(Status.LOADING, response, null);
    }

    public void setSuccess(T response) {
        data = response;
        status = Status.SUCCESS;
        // postValue can be called from any thread and delivers on the main thread; several quick
        // posts may be merged into one delivery.
        postValue(this);
    }

    public void setError(String msg, T response) {
        data = response;
        status = Status.ERROR;
        message = msg;
        postValue(this);
    }

    public void setLoading(T response) {
        data = response;
        status = Status.LOADING;
        postValue(this);
    }

    @Override
    public String toString() {
        return "ResponseStatus{" +
                "status=" + status +
                ", message='" + message + '\'' +
                ", data=" + data +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ResponseStatus<?> that = (ResponseStatus<?>) o;

        if (status != that.status) return false;
        if (message != null ? !message.equals(that.message) : that.message != null)
            return false;
        return data != null ? data.equals(that.data) : that.data == null;
    }

    @Override
    public int hashCode() {
        // status must be non-null here; the factory methods always set it.
        int result = status.hashCode();
        result = 31 * result + (message != null ? message.hashCode() : 0);
        result = 31 * result + (data != null ? data.hashCode() : 0);
        return result;
    }
}
