/*
 * Checks a mobile phone number against the phone-validation endpoint on a background thread. The
 * number is posted with a fixed phone type and the store name, using the same header set as the
 * email and address tasks. A 200 body is parsed into an EmailValidationModel, and any other status
 * is returned as the response code of an empty one.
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
 * A class that perform phone number Validation
 */

public class PhoneNumberValidation extends AsyncTask<String, Void, SALResponseModel> {

    /**
     * The headers are built fresh for each request, so the current SALConfig authorization and
     * user agent values are used.
     */
    private HashMap<String, String> getRequestHeaders() {
        HashMap<String, String> requestHeaders = new HashMap<>();
        requestHeaders.put("Authorization", SALConfig.getAuthorization());
        requestHeaders.put("User-Agent", SALConfig.getUserAgent());
        requestHeaders.put("Accept", "application/json");
        requestHeaders.put("Content-Type", "application/json;charset=UTF-8");

        return requestHeaders;
    }

    private String getUrl() {
        return RoutingConstants.getApiIndex()+ "/v1/sywr/validate/phone";
    }

    /**
     * Only params[0] is read, as the number, and phoneType is always "M". Calling with no
     * arguments throws ArrayIndexOutOfBoundsException.
     */
    private HashMap<String, String> getPostParams(String[] inputParams) {
        HashMap<String, String> requestParams = new HashMap<>();
        requestParams.put("phoneNumber", inputParams[0]);
        requestParams.put("phoneType", "M");
        requestParams.put("store", AndroidConstants.STORE_NAME);

        return requestParams;
    }

    @Override
    protected SALResponseModel doInBackground(String... params) {
        EmailValidationModel emailValidationModel = new EmailValidationModel();
        RestClientResponseModel responseModel;

        try {
            responseModel = RestClient.httpPost(getUrl(), getPostParams(params), getRequestHeaders());
            // The phone response is parsed into EmailValidationModel, so its fields are mapped
            // onto that model.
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
