/*
 * Sends a phone number to a phone-validation endpoint on a background thread and returns a
 * ValidationResponseModel. doInBackground combines the URL, a body built from the first argument,
 * and JSON headers into one RestClient.httpPost call. A 200 response is parsed into a new model
 * stamped with HTTP_OK. Other statuses produce an empty model holding just the code. An
 * IOException is printed, and the empty model is returned with no code set here.
 */
package com.android.sears.login.model;

import android.os.AsyncTask;

import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.constants.AndroidConstants;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.corenative.Parser.GenericResponseParser;
import com.android.sears.corenative.constants.SALConfig;
import com.android.sears.corenative.modals.login.ValidationResponseModel;
import com.android.sears.corenative.modals.net.RestClientResponseModel;
import com.android.sears.corenative.net.RestClient;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.HashMap;

public class PhoneNumberValidation extends AsyncTask<String, Void, SALResponseModel> {
    /**
     * Authorization and User-Agent are read from SALConfig at call time; Accept and Content-Type
     * both declare JSON with UTF-8.
     */
    private HashMap<String, String> getRequestHeaders() {
        HashMap<String, String> request = new HashMap<>();
        request.put("Authorization", SALConfig.getAuthorization());
        request.put("User-Agent", SALConfig.getUserAgent());
        request.put("Accept", "application/json");
        request.put("Content-Type", "application/json;charset=UTF-8");
        return request;
    }

    private String getUrl() {
        return RoutingConstants.getApiIndex() + "/v1/sywr/validate/phone";
    }

    /**
     * The phone number comes from inputParams[0], so an empty array throws before any request.
     * phoneType is always sent as "M", and store comes from AndroidConstants.
     */
    private HashMap<String, String> getPostParams(String[] inputParams) {
        HashMap<String, String> postParams = new HashMap<>();
        postParams.put("phoneNumber", inputParams[0]);
        postParams.put("phoneType", "M");
        postParams.put("store", AndroidConstants.STORE_NAME);
        return postParams;
    }

    @Override
    protected SALResponseModel doInBackground(String... strings) {
        String url = getUrl();
        HashMap<String, String> postParams = getPostParams(strings);
        RestClientResponseModel response;
        // Built up front so that every path, including a network failure, returns a non-null
        // model.
        ValidationResponseModel validationResponseModel = new ValidationResponseModel();
        try {
            HashMap<String, String> requestHeaders = getRequestHeaders();
            response = RestClient.httpPost(url, postParams, requestHeaders);
            if (response.responseCode == 200) {
                GenericResponseParser parser = new GenericResponseParser();
                // The parsed instance replaces the empty one, and only then is HTTP_OK set on it;
                // the raw response text is not stored.
                validationResponseModel = parser.parse(ValidationResponseModel.class, response.responseString);
                validationResponseModel.setResponseCode(HttpURLConnection.HTTP_OK);
            } else {
                validationResponseModel.setResponseCode(response.responseCode);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return validationResponseModel;
    }
}
