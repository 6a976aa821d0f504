package com.android.sears.basemodule.models;

/**
 * Result of a DAP JSON fetch: HTTP status code and body.
 */
public class DapResponseModel {

    private int responseCode;

    private String responseString;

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
}
