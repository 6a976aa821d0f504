/*
 * Asks the server to move layaway items from one session to another with a single POST. parse
 * sends it and turns the reply into either a bare result or a parsed error.
 */
package com.android.sears.corenative.tasks.sal.cart;

import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.basemodule.tasks.SALApiTask;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.corenative.Parser.SALParser;
import com.android.sears.corenative.constants.SALServiceEndpoints;
import com.android.sears.corenative.modals.net.RestClientResponseModel;
import com.android.sears.corenative.net.RestClient;
import com.android.sears.corenative.utils.Logger;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * After sign-in, moves the layaway items of the guest session to the member's session. Params:
 * new session id, old session id. Only the response code is read.
 */
public class LayawayPersistTask extends SALApiTask {

    @Override
    protected String getUrl() {
        return RoutingConstants.getApiIndex() + SALServiceEndpoints.LAYAWAY_PERSIST;
    }

    @Override
    protected RestClientResponseModel serviceAPI() {
        try {
            JSONObject body = new JSONObject();
            // Needs at least two params: the first is sent as the new session and the second as
            // the old one, in that order.
            body.put("newSessionId", urlParams[0]);
            body.put("oldSessionId", urlParams[1]);
            return RestClient.httpPost(getUrl(), body, getRequestHeaders());
        } catch (IOException | JSONException e) {
            Logger.e(e);
        }
        return null;
    }

    @Override
    protected SALResponseModel parse() {
        RestClientResponseModel response = serviceAPI();
        if (response != null && response.responseCode == 200) {
            // On 200 the body is not parsed; the model just carries the code and raw text back to
            // the caller.
            SALResponseModel model = new SALResponseModel();
            model.setResponseCode(response.responseCode);
            model.setResponseString(response.responseString);
            return model;
        }
        // A null response from a request that threw is also handed to the error parser.
        return new SALParser().parseErrorResponse(response);
    }
}
