/*
 * The status code is a primitive int, so a reply without it reads as 0. The captcha sits in this
 * package's Response. Both fields have setters, so a caller can fill the model itself.
 */
package com.android.sears.corenative.modals.login;

import com.android.sears.basemodule.models.SALResponseModel;

/**
 * Auth-check reply. A 489 carries the captcha the next sign-in must answer.
 */
public class CheckAuthModel extends SALResponseModel {

    private int statusCode;

    private Response response;

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public Response getResponse() {
        return response;
    }

    public void setResponse(Response response) {
        this.response = response;
    }
}
