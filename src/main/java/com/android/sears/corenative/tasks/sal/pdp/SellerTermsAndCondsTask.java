/*
 * Fetches one seller's details from the SAL service. parse runs serviceAPI, which GETs the address
 * built by getUrl, and turns a 200 reply into a model with the code and raw body. Any other reply,
 * or null after an I/O error, goes to SALParser's error parsing.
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

/**
 * Reads a marketplace seller's details, whose terms and conditions the dialog shows. The answer's body is handed on as it is.
 */
public class SellerTermsAndCondsTask extends SALApiTask {

    /**
     * Set once at construction; getUrl formats it into the SELLER_DETAILS pattern.
     */
    private final String sellerId;

    public SellerTermsAndCondsTask(String sellerId) {
        this.sellerId = sellerId;
    }

    @Override
    protected String getUrl() {
        return RoutingConstants.getApiIndex() + String.format(SALServiceEndpoints.SELLER_DETAILS, sellerId);
    }

    @Override
    protected RestClientResponseModel serviceAPI() {
        try {
            return RestClient.httpGet(getUrl(), getRequestHeaders());
        } catch (IOException e) {
            // The failure is only logged; the null returned below sends parse to its error path.
            Logger.e(e);
        }
        return null;
    }

    @Override
    protected SALResponseModel parse() {
        RestClientResponseModel response = serviceAPI();
        if (response != null && response.responseCode == 200) {
            SALResponseModel model = new SALResponseModel();
            model.setResponseCode(response.responseCode);
            model.setResponseString(response.responseString);
            return model;
        }
        return new SALParser().parseErrorResponse(response);
    }
}
