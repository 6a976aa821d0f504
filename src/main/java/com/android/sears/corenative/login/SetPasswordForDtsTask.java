/*
 * Sets a new password by posting an auth token and the new password to the profile service. parse
 * calls serviceAPI, marks a 200 as success and hands any other outcome to
 * SALParser.parseErrorResponse. Callers therefore get either a bare success model or the parsed
 * error.
 */
package com.android.sears.corenative.login;

import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.basemodule.tasks.SALApiTask;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.corenative.Parser.SALParser;
import com.android.sears.corenative.modals.net.RestClientResponseModel;
import com.android.sears.corenative.net.RestClient;
import com.android.sears.corenative.utils.Logger;

import java.io.IOException;
import java.util.HashMap;

public class SetPasswordForDtsTask extends SALApiTask {

    @Override
    protected String getUrl() {
        return RoutingConstants.getApiIndex() + "/v2/profile/setpassword";
    }

    @Override
    protected RestClientResponseModel serviceAPI() {
        // Starts as null, so an IOException, which is only logged, yields null to parse.
        RestClientResponseModel model =  null;
        try {
            model = RestClient.httpPost(getUrl(), getPostParams(), getRequestHeaders());
        } catch (IOException e) {
            Logger.e(e);
        }
        return model;
    }

    @Override
    protected SALResponseModel parse() {
        SALResponseModel newPasswordResp = new SALResponseModel();
        RestClientResponseModel responseModel = serviceAPI();
        SALParser parser = new SALParser();
        // A null response from an IOException fails the first check and is passed to
        // parseErrorResponse unchanged.
        if (responseModel != null && responseModel.responseCode == 200)
            newPasswordResp.setResponseCode(200);
        else
            newPasswordResp = parser.parseErrorResponse(responseModel);

        return newPasswordResp;
    }


    /**
     * urlParams[0] must be the auth token and urlParams[1] the new password. Fewer entries throw
     * ArrayIndexOutOfBoundsException.
     */
    private HashMap<String, String> getPostParams() {
        HashMap<String, String> requestParams = new HashMap<>();
        requestParams.put("authToken", urlParams[0]);
        requestParams.put("newPassword", urlParams[1]);

        return requestParams;
    }
}
