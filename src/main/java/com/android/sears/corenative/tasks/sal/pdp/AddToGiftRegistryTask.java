/*
 * Builds the registry-items URL from the registry id, appends the store as a query parameter, then
 * posts a JSON body with the part number and quantity. Params are store, registry id, part number
 * and quantity, in that order. A 200 or 201 becomes a plain SALResponseModel carrying the status
 * code and raw body for the caller to read. Any other status, or null after an IOException or
 * JSONException, goes to SALParser's error parser.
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
 * Adds a product to one of the member's gift registries. Params: store, registry id, part number, quantity. Success is a 200 or 201 answer.
 */
public class AddToGiftRegistryTask extends SALApiTask {

    @Override
    protected String getUrl() {
        // Example: with urlParams s, r1, p1, 2, the value r1 fills the GIFT_REGISTRY_ITEMS
        // placeholder and the URL ends in ?store=s. Neither value is URL-encoded here.
        return RoutingConstants.getApiIndex() + String.format(SALServiceEndpoints.GIFT_REGISTRY_ITEMS, urlParams[1]) + "?store=" + urlParams[0];
    }

    @Override
    protected RestClientResponseModel serviceAPI() {
        try {
            JSONObject body = new JSONObject();
            body.put("partNumber", urlParams[2]);
            // quantity is sent as a JSON string exactly as given in urlParams[3], not as a number.
            body.put("quantity", urlParams[3]);
            return RestClient.httpPost(getUrl(), body, getRequestHeaders());
        } catch (IOException | JSONException e) {
            Logger.e(e);
        }
        return null;
    }

    @Override
    protected SALResponseModel parse() {
        RestClientResponseModel response = serviceAPI();
        if (response != null && (response.responseCode == 200 || response.responseCode == 201)) {
            SALResponseModel model = new SALResponseModel();
            model.setResponseCode(response.responseCode);
            model.setResponseString(response.responseString);
            return model;
        }
        return new SALParser().parseErrorResponse(response);
    }
}
