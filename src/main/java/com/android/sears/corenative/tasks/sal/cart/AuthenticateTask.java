package com.android.sears.corenative.tasks.sal.cart;

import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.basemodule.tasks.SALApiTask;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.corenative.Parser.AuthServicesParser;
import com.android.sears.corenative.constants.SALServiceEndpoints;
import com.android.sears.corenative.modals.net.RestClientResponseModel;
import com.android.sears.corenative.net.RestClient;
import com.android.sears.corenative.utils.Logger;

import java.io.IOException;

import org.json.JSONObject;

/**
 * Opens a guest session with the auth service (no credentials), so that a cart can be created
 * for a shopper who is not signed in. A 200 answer is read as a SignInModel.
 */
public class AuthenticateTask extends SALApiTask {

    @Override
    protected String getUrl() {
        return RoutingConstants.getApiIndex() + SALServiceEndpoints.NORMAL_AUTH;
    }

    @Override
    protected RestClientResponseModel serviceAPI() {
        try {
            return RestClient.httpPost(getUrl(), new JSONObject(), getRequestHeaders());
        } catch (IOException e) {
            Logger.e(e);
        }
        return null;
    }

    @Override
    protected SALResponseModel parse() {
        AuthServicesParser parser = new AuthServicesParser();
        RestClientResponseModel response = serviceAPI();
        return (response != null && response.responseCode == 200) ? parser.parse(0, response)
                : parser.parseErrorResponse(response);
    }
}
