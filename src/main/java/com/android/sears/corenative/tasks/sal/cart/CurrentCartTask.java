/*
 * Fetches the signed-in member's current cart. parse calls serviceAPI, which adds the optional
 * session header and sends a GET to the URL from getUrl. parse then picks the cart parser or the
 * error parser by status code.
 */
package com.android.sears.corenative.tasks.sal.cart;

import android.text.TextUtils;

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
 * Reads the signed-in member's current cart. Params: session id (may be empty), cart id (may be
 * empty). A 200 or 409 answer is read as a CartModel.
 */
public class CurrentCartTask extends SALApiTask {

    @Override
    protected String getUrl() {
        String url = RoutingConstants.getApiIndex() + SALServiceEndpoints.CURRENT_CART;
        // Only a non-empty second param adds the query: params ("", "c1") give
        // CURRENT_CART?cartId=c1, while ("s1") alone gives the bare path.
        if (urlParams != null && urlParams.length > 1 && !TextUtils.isEmpty(urlParams[1])) {
            url += "?cartId=" + urlParams[1];
        }
        return url;
    }

    @Override
    protected RestClientResponseModel serviceAPI() {
        if (urlParams != null && urlParams.length > 0 && !TextUtils.isEmpty(urlParams[0])) {
            // The header must be put before getRequestHeaders is read below, or this request goes
            // without the session id.
            requestHeaders.put("sessionId", urlParams[0]);
        }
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
        // A 409 is parsed as a cart too, not as an error.
        return (response != null && (response.responseCode == 200 || response.responseCode == 409))
                ? parser.parse(18, response) : parser.parseErrorResponse(response);
    }
}
