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
 * Asks the cart service (CCIL) how many items a cart holds: the guest cart whose id is the optional
 * param, else the signed-in member's cart. A 200 answer is read as a CCILCartCount.
 */
public class CartItemCountTask extends SALApiTask {

    @Override
    protected String getUrl() {
        String url = RoutingConstants.getCCILApiIndex() + SALServiceEndpoints.CCIL_ADD_ITEMS_TO_CART + "count";
        // A guest's cart is named by its id; a member's cart is found from the session.
        if (urlParams != null && urlParams.length > 0 && urlParams[0] != null && !urlParams[0].isEmpty()) {
            url += "?cartId=" + urlParams[0];
        }
        return url;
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
