package com.android.sears.basemodule.models;

import java.io.Serializable;

/**
 * Result of a feed or page call that no service layer wraps: the HTTP status code and the body.
 * Parsed feed models extend it.
 */
public class BasicResponseModel implements Serializable {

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
