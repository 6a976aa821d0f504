/*
 * Posts a JSON body holding only the store id from urlParams[0] to LAYAWAY_LISTS under the API
 * root. parse runs the request and wraps a 200 or 201 in a plain SALResponseModel with the status
 * code and raw body, so the caller reads the new list from that body. Other statuses, or null
 * after an IOException or JSONException, go to SALParser's error parser.
 */
package com.android.sears.corenative.tasks.sal.pdp;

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
 * Creates the session's layaway list. Param: store id. A 201 answer carries the new list.
 */
public class CreateLayawayListTask extends SALApiTask {

    @Override
    protected String getUrl() {
        return RoutingConstants.getApiIndex() + SALServiceEndpoints.LAYAWAY_LISTS;
    }

    @Override
    protected RestClientResponseModel serviceAPI() {
        try {
            JSONObject body = new JSONObject();
            body.put("storeId", urlParams[0]);
            return RestClient.httpPost(getUrl(), body, getRequestHeaders());
        } catch (IOException | JSONException e) {
            Logger.e(e);
        }
        return null;
    }

    @Override
    protected SALResponseModel parse() {
        RestClientResponseModel response = serviceAPI();
        // Both codes give the same model type, so the caller can tell them apart only by the
        // stored response code.
        if (response != null && (response.responseCode == 200 || response.responseCode == 201)) {
            SALResponseModel model = new SALResponseModel();
            model.setResponseCode(response.responseCode);
            model.setResponseString(response.responseString);
            return model;
        }
        return new SALParser().parseErrorResponse(response);
    }
}
