package com.android.sears.corenative.tasks.sal.cart;

import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.basemodule.tasks.SALApiTask;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.corenative.Parser.CartParser;
import com.android.sears.corenative.constants.SALServiceEndpoints;
import com.android.sears.corenative.modals.net.RestClientResponseModel;
import com.android.sears.corenative.net.RestClient;
import com.android.sears.corenative.utils.Logger;

import java.io.IOException;

import org.json.JSONObject;

/**
 * Creates a new cart for the current session. A 200 or 201 answer is read as a CartModel that
 * carries the new cart id; a 403 means the session must be authenticated first.
 */
public class GetCartIdTask extends SALApiTask {

    @Override
    protected String getUrl() {
        return RoutingConstants.getApiIndex() + SALServiceEndpoints.ADD_ITEMS_TO_CART;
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
        CartParser parser = new CartParser();
        RestClientResponseModel response = serviceAPI();
        return (response != null && (response.responseCode == 200 || response.responseCode == 201))
                ? parser.parse(5, response) : parser.parseErrorResponse(response);
    }
}
