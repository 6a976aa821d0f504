package com.android.sears.basemodule.models;

import java.io.Serializable;

/**
 * Result of a TEC (telluride) API call: HTTP status code and body. Parsed models extend it.
 */
public class TecResponseModel implements Serializable {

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
