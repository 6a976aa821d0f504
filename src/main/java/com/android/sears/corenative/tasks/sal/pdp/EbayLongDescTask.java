/*
 * Sends a GET to LONG_DESCRIPTION, with the part number formatted into it, using the base class's
 * headers. On a 200, GenericResponseParser deserializes the body into LongDescModal. The status
 * code and raw body are then copied onto that model so it can travel as a SALResponseModel. Any
 * other status, or null after an IOException, is handed to SALParser's error parser.
 */
package com.android.sears.corenative.tasks.sal.pdp;

import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.basemodule.tasks.SALApiTask;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.corenative.Parser.GenericResponseParser;
import com.android.sears.corenative.Parser.SALParser;
import com.android.sears.corenative.modals.pdp.LongDescModal;
import com.android.sears.corenative.constants.SALServiceEndpoints;
import com.android.sears.corenative.modals.net.RestClientResponseModel;
import com.android.sears.corenative.net.RestClient;
import com.android.sears.corenative.utils.Logger;

import java.io.IOException;

/**
 * Reads the long description of a marketplace product. Param: part number. A 200 answer is read as LongDescModal.
 */
public class EbayLongDescTask extends SALApiTask {

    @Override
    protected String getUrl() {
        // urlParams[0] is inserted into the format as given, without URL encoding.
        return RoutingConstants.getApiIndex() + String.format(SALServiceEndpoints.LONG_DESCRIPTION, urlParams[0]);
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
        GenericResponseParser parser = new GenericResponseParser();
        if (response != null && response.responseCode == 200) {
            LongDescModal model = parser.parse(LongDescModal.class, response.responseString);
            // The status code and body are set after parsing, so they reflect the HTTP reply
            // rather than any fields of the same name in the JSON.
            model.setResponseCode(response.responseCode);
            model.setResponseString(response.responseString);
            return model;
        }
        return new SALParser().parseErrorResponse(response);
    }
}
