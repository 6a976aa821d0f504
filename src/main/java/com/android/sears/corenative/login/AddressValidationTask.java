/*
 * Posts a US address to the address-validation endpoint on a background thread and returns the
 * result as an AddressValidationModel. doInBackground builds the URL, form fields and headers
 * through the three private helpers and sends them with RestClient.httpPost. It parses the body
 * only when the status is 200. On any other status the empty model carries just that status code,
 * so callers must check the response code before reading fields.
 */
package com.android.sears.corenative.login;

import android.os.AsyncTask;

import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.constants.AndroidConstants;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.corenative.Parser.GenericResponseParser;
import com.android.sears.corenative.constants.SALConfig;
import com.android.sears.corenative.modals.login.AddressValidationModel;
import com.android.sears.corenative.modals.net.RestClientResponseModel;
import com.android.sears.corenative.net.RestClient;

import java.io.IOException;
import java.util.HashMap;

/**
 * A class to perform address validation
 */

public class AddressValidationTask extends AsyncTask<String, Void, SALResponseModel> {

    /**
     * The path is appended to the API base that RoutingConstants returns when the task runs, so a
     * changed base applies from the next task on.
     */
    private String getUrl() {
        return RoutingConstants.getApiIndex()+ "/v1/sywr/validate/address";
    }

    /**
     * Expects at least five strings in this order: address1, address2, city, state, zip code.
     * Fewer throws ArrayIndexOutOfBoundsException on the background thread. Country is fixed to US
     * and override to false.
     */
    private HashMap<String, String> getPostParams(String[] inputParams) {
        HashMap<String, String> requestParams = new HashMap<>();
        requestParams.put("address1", inputParams[0]);
        requestParams.put("address2", inputParams[1]);
        requestParams.put("city", inputParams[2]);
        requestParams.put("state", inputParams[3]);
        requestParams.put("zipCode", inputParams[4]);
        requestParams.put("country", "US");
        requestParams.put("override", "false");
        requestParams.put("store", AndroidConstants.STORE_NAME);
        return requestParams;
    }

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
        AddressValidationModel addressValidationModel = new AddressValidationModel();
        RestClientResponseModel responseModel;
        try {
            responseModel = RestClient.httpPost(getUrl(), getPostParams(params), getRequestHeaders());
            // On 200 the parsed model replaces the default one, and the status is set on it again
            // because the parser is given only the body string.
            if (responseModel.responseCode == 200) {
                GenericResponseParser genericResponseParser = new GenericResponseParser();
                addressValidationModel = genericResponseParser.parse(AddressValidationModel.class, responseModel.responseString);
                addressValidationModel.setResponseCode(200);
            } else {
                addressValidationModel.setResponseCode(responseModel.responseCode);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return addressValidationModel;
    }
}
