/*
 * Posts an email address and store name to an email-validation endpoint on a background thread and
 * returns an EmailValidationModel. doInBackground assembles the URL, body and JSON headers and
 * calls RestClient.httpPost. On status 200 the body is parsed into a new model and given HTTP_OK,
 * without keeping the raw text. Any other status leaves an empty model carrying only that code. An
 * IOException is printed and an empty model is returned.
 */
package com.android.sears.login.model;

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
import java.net.HttpURLConnection;
import java.util.HashMap;

public class EmailValidationTask extends AsyncTask<String, Void, SALResponseModel> {
    private String getUrl() {
        return RoutingConstants.getApiIndex() + "/v1/sywr/validate/email";
    }

    /**
     * Only the first argument is read, so extra strings are ignored and an empty array throws
     * ArrayIndexOutOfBoundsException.
     */
    private HashMap<String, String> getPostParams(String[] inputParams) {
        HashMap<String, String> postParams = new HashMap<>();
        postParams.put("email", inputParams[0]);
        postParams.put("store", AndroidConstants.STORE_NAME);
        return postParams;
    }

    private HashMap<String, String> getRequestHeaders() {
        HashMap<String, String> request = new HashMap<>();
        request.put("Authorization", SALConfig.getAuthorization());
        request.put("User-Agent", SALConfig.getUserAgent());
        request.put("Accept", "application/json");
        request.put("Content-Type", "application/json;charset=UTF-8");
        return request;
    }

    @Override
    protected SALResponseModel doInBackground(String... strings) {
        String url = getUrl();
        HashMap<String, String> postParams = getPostParams(strings);
        RestClientResponseModel response;
        // Created before the try so that the IOException path still returns a model instead of
        // null.
        EmailValidationModel emailValidationModel = new EmailValidationModel();
        try {
            HashMap<String, String> requestHeaders = getRequestHeaders();
            response = RestClient.httpPost(url, postParams, requestHeaders);
            // The literal 200 and HttpURLConnection.HTTP_OK are the same value, so the success
            // code recorded matches the one tested.
            if (response.responseCode == 200) {
                GenericResponseParser parser = new GenericResponseParser();
                // Parsing replaces the empty model, which is why the response code is set after
                // this line rather than before.
                emailValidationModel = parser.parse(EmailValidationModel.class, response.responseString);
                emailValidationModel.setResponseCode(HttpURLConnection.HTTP_OK);
            } else {
                emailValidationModel.setResponseCode(response.responseCode);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return emailValidationModel;
    }


}
