/*
 * Mutable holder filled through its setters; the public fields can also be read or written
 * directly.
 */
package com.android.sears.corenative.modals.net;

/**
 * The HTTP status code and body of one RestClient call.
 */
public class RestClientResponseModel {

    public int responseCode;

    public String responseString;

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

    public void setResponseString(String responseString) {
        this.responseString = responseString;
    }

    @Override
    public String toString() {
        // Prints the whole body, which may be long; a null body prints as null rather than
        // failing.
        return "RestClientResponseModel{responseCode=" + responseCode + ", responseString=" + responseString + "}";
    }
}
