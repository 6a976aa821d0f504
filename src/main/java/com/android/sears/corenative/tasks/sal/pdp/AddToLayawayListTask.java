/*
 * Posts one product to the items path of LAYAWAY_LISTS under the API root. The part number and an
 * optional store id come from the product's Gson JsonObject; the quantity comes from the
 * constructor. The Gson object is only read, and the request body is a separate org.json
 * JSONObject. A 200 or 201 becomes a plain SALResponseModel with the status code and raw body.
 * Anything else, including null after a failed request, goes to SALParser's error parser.
 */
package com.android.sears.corenative.tasks.sal.pdp;

import com.google.gson.JsonObject;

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
 * Adds the shown product to the session's layaway list. Success is a 200 or 201 answer; a 403 means the session must be authenticated first.
 */
public class AddToLayawayListTask extends SALApiTask {

    private final JsonObject productDetails;
    private final int quantity;

    public AddToLayawayListTask(JsonObject productDetails, int quantity) {
        this.productDetails = productDetails;
        this.quantity = quantity;
    }

    @Override
    protected String getUrl() {
        return RoutingConstants.getApiIndex() + SALServiceEndpoints.LAYAWAY_LISTS + "/items";
    }

    @Override
    protected RestClientResponseModel serviceAPI() {
        try {
            JSONObject body = new JSONObject();
            // productDetails must have a partNum member. Without it, Gson's get returns null and
            // getAsString throws a NullPointerException, which the catch does not cover.
            body.put("partNum", productDetails.get("partNum").getAsString());
            // storeId is optional and is sent only when the product has that member.
            if (productDetails.has("storeId")) {
                body.put("storeId", productDetails.get("storeId").getAsString());
            }
            // Here quantity goes in as a JSON number, because it is an int field rather than a
            // string parameter.
            body.put("quantity", quantity);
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
