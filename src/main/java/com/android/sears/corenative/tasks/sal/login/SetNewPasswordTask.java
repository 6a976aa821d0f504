/*
 * Posts a reset token and a new password as form fields to the password endpoint under the API
 * root, then turns the reply into a SALResponseModel through SALParser's error parser. parse is
 * the entry point: it runs serviceAPI, which sends the request with the base class's headers. The
 * same parser handles a null reply, which serviceAPI returns after an IOException.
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
 * Sets a new password with the token from the reset-password mail. Executed with the token, then
 * the new password. A 200 reply means the password was changed.
 */
public class SetNewPasswordTask extends SALApiTask {

    static final String SET_PASSWORD = "/v1/auth/password";

    @Override
    protected String getUrl() {
        return RoutingConstants.getApiIndex() + SET_PASSWORD;
    }

    @Override
    protected RestClientResponseModel serviceAPI() {
        HashMap<String, String> params = new HashMap<>();
        // urlParams must hold at least two entries, with the token first. With fewer entries this
        // throws ArrayIndexOutOfBoundsException before the try, so the IOException catch does not
        // cover it.
        params.put("authToken", urlParams[0]);
        params.put("newPassword", urlParams[1]);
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
