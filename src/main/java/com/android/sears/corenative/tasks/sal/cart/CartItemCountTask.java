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

/**
 * Asks the cart service (CCIL) how many items the session's cart holds. A 200 answer is read as a
 * CCILCartCount.
 */
public class CartItemCountTask extends SALApiTask {

    @Override
    protected String getUrl() {
        return RoutingConstants.getCCILApiIndex() + SALServiceEndpoints.CCIL_ADD_ITEMS_TO_CART + "count";
    }

    @Override
    protected RestClientResponseModel serviceAPI() {
        try {
            return RestClient.httpGet(getUrl(), getRequestHeaders());
        } catch (IOException e) {
            Logger.e(e);
        }
        return null;
    }

    @Override
    protected SALResponseModel parse() {
        CartParser parser = new CartParser();
        RestClientResponseModel response = serviceAPI();
        return (response != null && response.responseCode == 200) ? parser.parse(42, response)
                : parser.parseErrorResponse(response);
    }
}
