/*
 * Sends one email address to the email-validation endpoint on a background thread and returns an
 * EmailValidationModel. The request is built from the private URL, form-field and header helpers
 * and sent with RestClient.httpPost. Only a 200 body is parsed; any other status is reported
 * through the response code of an otherwise empty model.
 */
package com.android.sears.corenative.login;

import android.os.AsyncTask;

import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.constants.AndroidConstants;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.corenative.Parser.GenericResponseParser;
import com.android.sears.corenative.constants.SALConfig;
import com.android.sears.corenative.modals.login.EmailValidationModel;
import com.android.sears.corenative.modals.net.RestClientResponseModel;
import com.android.sears.corenative.net.RestClient;

import java.io.IOException;
import java.util.HashMap;

/**
 * A class that perform email Validation
 */

public class EmailValidationTask extends AsyncTask<String, Void, SALResponseModel> {

    private String getUrl() {
        return RoutingConstants.getApiIndex()+ "/v1/sywr/validate/email";
    }

    /**
     * Only params[0] is read, as the email. Calling with no arguments throws
     * ArrayIndexOutOfBoundsException in doInBackground.
     */
    private HashMap<String, String> getPostParams(String[] inputParams) {
        HashMap<String, String> requestParams = new HashMap<>();
        requestParams.put("email", inputParams[0]);
        requestParams.put("store", AndroidConstants.STORE_NAME);

        return requestParams;
    }

    /**
     * Authorization and User-Agent come from SALConfig each time a request is built. The other two
     * headers are fixed JSON accept and content types.
     */
    private HashMap<String, String> getRequestHeaders() {
        HashMap<String, String> requestHeaders = new HashMap<>();
        requestHeaders.put("Authorization", SALConfig.getAuthorization());
        requestHeaders.put("User-Agent", SALConfig.getUserAgent());
        requestHeaders.put("Accept", "application/json");
        requestHeaders.put("Content-Type", "application/json;charset=UTF-8");

        return requestHeaders;
    }

    @Override
    protected SALResponseModel doInBackground(String... params) {
        EmailValidationModel emailValidationModel = new EmailValidationModel();
        RestClientResponseModel responseModel;
        try {
            responseModel = RestClient.httpPost(getUrl(), getPostParams(params), getRequestHeaders());
            // On 200 the parsed model replaces the default one, so the status is set on it
            // afterwards.
            if (responseModel.responseCode == 200) {
                GenericResponseParser genericResponseParser = new GenericResponseParser();
                emailValidationModel = genericResponseParser.parse(EmailValidationModel.class, responseModel.responseString);
                emailValidationModel.setResponseCode(200);
            } else {
                emailValidationModel.setResponseCode(responseModel.responseCode);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return emailValidationModel;
    }
}
