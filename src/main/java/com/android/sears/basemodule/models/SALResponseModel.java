/*
 * A plain result holder whose four fields are public and also reachable through getters and
 * setters; toString lists all four for logs.
 */
package com.android.sears.basemodule.models;

import java.io.Serializable;

/**
 * Result of a SAL API call: HTTP status code, body, and the service's error code and message.
 * Parsed models extend it.
 */
public class SALResponseModel implements Serializable {

    /**
     * Defaults to 0 until a setter or parser sets it. SavedOffersTask leaves it at 0 when its call
     * fails.
     */
    public int responseCode;

    public String responseString;

    public String errorCode;

    public String errorMessage;

    public int getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

    public String getResponseString() {
        return responseString;
    }

    public void setResponseString(String responseString) {
        this.responseString = responseString;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    @Override
    public String toString() {
        // Lists the body last, after the status and error fields; null fields print as null.
        return "SALResponseModel{responseCode=" + responseCode + ", errorCode=" + errorCode
                + ", errorMessage=" + errorMessage + ", responseString=" + responseString + "}";
    }
}
