/*
 * Fetches promotions through a GET request and converts the reply into a TecResponseModel. parse
 * drives the work: it calls serviceAPI, which builds the URL with getUrl, and then picks the
 * normal or the error parser from the result. The query string is built from the first five
 * entries of urlParams.
 */
package com.android.sears.corenative.tasks.tec;

import com.android.sears.basemodule.models.TecResponseModel;
import com.android.sears.basemodule.tasks.TecApiTask;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.corenative.Parser.tec.TecPromoParser;
import com.android.sears.corenative.constants.SALConfig;
import com.android.sears.corenative.constants.TecServiceEndpoints;
import com.android.sears.corenative.modals.net.RestClientResponseModel;
import com.android.sears.corenative.net.RestClient;
import com.android.sears.corenative.utils.Logger;

import java.io.IOException;
import java.util.HashMap;

public class TecPromoTask extends TecApiTask {

    @Override
    protected String getUrl() {
        return RoutingConstants.API_INDEX + TecServiceEndpoints.TEC_PROMO + getQueryString(getAdditionalParams());
    }

    /**
     * Maps urlParams[0..4] to zip, location, category, shopMyStoreInd and unitNumber in that
     * order. urlParams needs at least five entries, or an ArrayIndexOutOfBoundsException is thrown
     * here.
     */
    public HashMap<String, String> getAdditionalParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put("zip", urlParams[0]);
        params.put("location", urlParams[1]);
        params.put("category", urlParams[2]);
        params.put("shopMyStoreInd", urlParams[3]);
        params.put("unitNumber", urlParams[4]);
        return params;
    }

    @Override
    protected RestClientResponseModel serviceAPI() {
        RestClientResponseModel restClientResponseModel = null;
        HashMap<String, String> headersDetails = new HashMap<>();
        headersDetails.put("User-Agent", SALConfig.getUserAgent());
        try {
            Logger.d("TEC_URL",""+getUrl());
            // An IOException is printed and leaves restClientResponseModel null, which parse then
            // treats as an error.
            restClientResponseModel = RestClient.httpGet(getUrl(), headersDetails);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return restClientResponseModel;
    }

    @Override
    protected TecResponseModel parse() {
        TecPromoParser tecPromoParser = new TecPromoParser();
        RestClientResponseModel responseData = serviceAPI();
        TecResponseModel response = null;
        // The null check comes first, so a failed request goes to parseErrorResponse rather than
        // causing a NullPointerException on responseCode.
        if (responseData != null && responseData.responseCode == 200) {
            response = tecPromoParser.parse(8, responseData);
        } else {
            // Receives both non-200 replies and the null result of a failed request.
            response = tecPromoParser.parseErrorResponse(responseData);
        }
        return response;
    }

}
