/*
 * Fetches product recommendations for one part number. The constructor fixes the part number and a
 * page type. getUrl picks the product-page or review-thank-you endpoint from that type, then
 * appends the part number, a recommendations path and query parameters from urlParams indices 0
 * through 4. parse sends the GET and passes a 200 response to ProductsParser with a code chosen by
 * page type, or sends a failed call to the error parser.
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
import java.net.HttpURLConnection;
import java.util.HashMap;

/**
 * Task to call Recommended Product Engine recommendations API from Product Details page
 */

public class RecommendedProductsTask extends SALApiTask {
    /**
     * getUrl treats any page type other than PRODUCT_PAGE as the review endpoint, but parse only
     * handles these two values.
     */
    public static final int PRODUCT_PAGE = 0;
    public static final int REVIEW_THANK_YOU_PAGE = 1;
    private String partNumber;
    private int PAGE_TYPE;

    public RecommendedProductsTask(String partNumber, int PAGE_TYPE) {
        this.partNumber = partNumber;
        this.PAGE_TYPE = PAGE_TYPE;
    }

    @Override
    protected String getUrl() {
        // For example, PAGE_TYPE 0 selects PRODUCT_RECOMMEDATIONS, while 1 or any other number
        // selects REVIEW_RECOMMEDATIONS.
        String recoProductsUrl = PAGE_TYPE == PRODUCT_PAGE ? SALServiceEndpoints.PRODUCT_RECOMMEDATIONS :
                SALServiceEndpoints.REVIEW_RECOMMEDATIONS;
        // The literal "?" is written before whatever getQueryString returns for the five
        // parameters.
        return new StringBuilder(RoutingConstants.getApiIndex() + recoProductsUrl + partNumber + "/recommendations" +
                "?").append(getQueryString(getQueryParams())).toString();
    }

    /**
     * Method to add query parameters to the URL
     *
     * @return query parameters
     */
    public HashMap<String, String> getQueryParams() {
        HashMap<String, String> params = new HashMap<String, String>();
        // urlParams must hold at least five entries, in this order.
        params.put("psid", urlParams[0]);
        params.put("regionId", urlParams[1]);
        params.put("zipCode", urlParams[2]);
        params.put("store", urlParams[3]);
        params.put("uid", urlParams[4]);
        return params;
    }

    @Override
    protected RestClientResponseModel serviceAPI() {
        try {
            // An IOException is logged and null is returned, which parse turns into an error
            // model.
            return RestClient.httpGet(getUrl(), getRequestHeaders());
        } catch (IOException ex) {
            Logger.e(ex);
        }
        return null;
    }

    @Override
    protected SALResponseModel parse() {
        ProductsParser productsParser = new ProductsParser();
        RestClientResponseModel responseModel = serviceAPI();
        // Stays null when the call succeeds but PAGE_TYPE matches neither constant, so the caller
        // can receive null.
        SALResponseModel response = null;
        if (responseModel != null && responseModel.responseCode == HttpURLConnection.HTTP_OK) {
            if (PAGE_TYPE == PRODUCT_PAGE) {
                // A product page parses with code 26 and the review thank-you page with code 21.
                response = productsParser.parse(26, responseModel);
            } else if (PAGE_TYPE == REVIEW_THANK_YOU_PAGE) {
                response = productsParser.parse(21, responseModel);
            }
        } else {
            // Reached for a null response or any status other than 200.
            response = productsParser.parseErrorResponse(responseModel);
        }
        return response;
    }
}
