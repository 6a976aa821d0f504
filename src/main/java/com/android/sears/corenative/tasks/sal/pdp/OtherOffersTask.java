/*
 * Builds a GET URL by formatting the uid into OTHER_OFFERS, then appending store, ZIP code, member
 * type and LGF mode as query parameters in that fixed order. The request goes out with the base
 * class's headers. parse hands a 200 to ProductsParser.parse with the constant 23. Everything
 * else, including null after an IOException, goes to ProductsParser's error parser.
 */
package com.android.sears.corenative.tasks.sal.pdp;

import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.basemodule.tasks.SALApiTask;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.corenative.Parser.ProductsParser;
import com.android.sears.corenative.constants.SALServiceEndpoints;
import com.android.sears.corenative.modals.net.RestClientResponseModel;
import com.android.sears.corenative.net.RestClient;
import com.android.sears.corenative.utils.Logger;

import java.io.IOException;

/**
 * Reads the other sellers' offers for a product. Params: uid, store, ZIP code, member type, LGF mode. A 200 answer is read as OtherOffers.
 */
public class OtherOffersTask extends SALApiTask {

    @Override
    protected String getUrl() {
        // All five urlParams entries are required, and they are pasted in unencoded, so a value
        // containing & or spaces changes the query.
        return RoutingConstants.getApiIndex() + String.format(SALServiceEndpoints.OTHER_OFFERS, urlParams[0])
                + "?store=" + urlParams[1] + "&zipCode=" + urlParams[2] + "&memberType=" + urlParams[3]
                + "&lgfMode=" + urlParams[4];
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
        RestClientResponseModel response = serviceAPI();
        ProductsParser parser = new ProductsParser();
        return (response != null && response.responseCode == 200) ? parser.parse(23, response)
                : parser.parseErrorResponse(response);
    }
}
