/*
 * Posts a street address to an address-validation endpoint on a background thread and returns the
 * result as an AddressValidationModel. doInBackground builds the URL, a request body from five
 * positional strings plus fixed values, and JSON request headers, then passes all three to
 * RestClient.httpPost. On status 200 the body is parsed into a new model that also keeps the raw
 * response text. On any other status, only the status code is set on an empty model.
 */
package com.android.sears.login.model;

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
import java.net.HttpURLConnection;
import java.util.HashMap;

public class AddressValidationTask extends AsyncTask<String, Void, SALResponseModel> {
    private String getUrl() {
        return RoutingConstants.getApiIndex() + "/v1/sywr/validate/address";
    }

    /**
     * inputParams must hold at least five entries, in the order address1, address2, city, state,
     * zip code; fewer throws ArrayIndexOutOfBoundsException before any request is made. Country is
     * always US, override is always false, and store comes from AndroidConstants.
     */
    private HashMap<String, String> getPostParams(String[] inputParams) {
        HashMap<String, String> postParams = new HashMap<>();
        postParams.put("address1", inputParams[0]);
        postParams.put("address2", inputParams[1]);
        postParams.put("city", inputParams[2]);
        postParams.put("state", inputParams[3]);
        postParams.put("zipCode", inputParams[4]);
        postParams.put("country", "US");
        postParams.put("override","false");
        postParams.put("store",AndroidConstants.STORE_NAME);
        return postParams;
    }
    /**
     * Authorization and User-Agent are read from SALConfig on every call, so each request carries
     * whatever values SALConfig holds at that moment.
     */
    private HashMap<String, String> getRequestHeaders(){
        HashMap<String, String> request = new HashMap<>();
        request.put("Authorization", SALConfig.getAuthorization());
        request.put("User-Agent",SALConfig.getUserAgent());
        request.put("Accept","application/json");
        request.put("Content-Type","application/json;charset=UTF-8");
        return request;

    }
    @Override
    protected SALResponseModel doInBackground(String... strings) {
        String url = getUrl();
        HashMap<String, String> postParams = getPostParams(strings);
        RestClientResponseModel response;
        // The model is created before the request so that an IOException still returns a non-null
        // model, with no response code set by this method.
        AddressValidationModel addressValidationModel = new AddressValidationModel();
        try {
            HashMap<String, String> requestHeaders = getRequestHeaders();
            response = RestClient.httpPost(url, postParams, requestHeaders);
            if (response.responseCode == 200) {
                GenericResponseParser parser = new GenericResponseParser();
                // The parser's result replaces the empty model, so the code and raw string are set
                // afterwards on the parsed instance. Setting them earlier would lose them.
                addressValidationModel = parser.parse(AddressValidationModel.class, response.responseString);
                addressValidationModel.setResponseCode(HttpURLConnection.HTTP_OK);
                // The raw body is kept only on success; the email and phone validation tasks do
                // not keep it.
                addressValidationModel.setResponseString(response.responseString);
            } else {
                addressValidationModel.setResponseCode(response.responseCode);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return addressValidationModel;
    }
}
