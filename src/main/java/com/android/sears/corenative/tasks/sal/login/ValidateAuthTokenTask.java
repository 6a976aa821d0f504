/*
 * Posts the reset token and the logon id as form fields to the token-check endpoint under the API
 * root. The reply, or null after an IOException, goes to SALParser's error parser. parse is the
 * entry point and performs the request itself each time it is called.
 */
package com.android.sears.corenative.tasks.sal.login;

import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.basemodule.tasks.SALApiTask;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.corenative.Parser.SALParser;
import com.android.sears.corenative.modals.net.RestClientResponseModel;
import com.android.sears.corenative.net.RestClient;
import com.android.sears.corenative.utils.Logger;

import java.io.IOException;
import java.util.HashMap;

/**
 * Checks that a reset-password token is still good. Executed with the token and the logon id; a
 * 200 reply lets the member choose a new password.
 */
public class ValidateAuthTokenTask extends SALApiTask {

    static final String VALIDATE_TOKEN = "/v1/auth/password/token";

    @Override
    protected String getUrl() {
        return RoutingConstants.getApiIndex() + VALIDATE_TOKEN;
    }

    @Override
    protected RestClientResponseModel serviceAPI() {
        HashMap<String, String> params = new HashMap<>();
        // Order matters: urlParams[0] is the token and urlParams[1] the logon id. Fewer than two
        // entries throw here, before any request is made.
        params.put("authToken", urlParams[0]);
        params.put("logonId", urlParams[1]);
        try {
            return RestClient.httpPost(getUrl(), params, getRequestHeaders());
        } catch (IOException e) {
            Logger.e(e);
            return null;
        }
    }

    @Override
    protected SALResponseModel parse() {
        return new SALParser().parseErrorResponse(serviceAPI());
    }
}
