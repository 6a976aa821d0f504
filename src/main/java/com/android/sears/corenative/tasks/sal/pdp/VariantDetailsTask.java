/*
 * Fetches the variants of a product with a GET request whose query comes from urlParams. getUrl
 * joins the API index, the endpoint and the query built by getQueryParams. serviceAPI sends the
 * request with the inherited headers. parse passes a 200 response to ProductsParser with code 19
 * and sends anything else, null included, to the error parser.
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
 * Task to invoke call to get variants of a product
 */
public class VariantDetailsTask extends SALApiTask {

    @Override
    protected String getUrl() {
        return RoutingConstants.getApiIndex() + SALServiceEndpoints.VARIANT_DETAILS + getQueryString(getQueryParams());
    }

    @Override
    protected RestClientResponseModel serviceAPI() {
        try {
            // An IOException is logged and null is returned instead of being rethrown.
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

        // Checking for null first keeps a failed call from reading responseCode.
        if (responseModel != null && responseModel.responseCode == HttpURLConnection.HTTP_OK) {
            return productsParser.parse(19, responseModel);
        }
        return productsParser.parseErrorResponse(responseModel);
    }

    /**
     * Method to add query parameters to the URL
     *
     * @return query parameters
     */
    public HashMap<String, String> getQueryParams() {
        // urlParams must hold the store name, user id, item part number and zip code at indices 0
        // to 3.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("storeName", urlParams[0]);
        params.put("uId", urlParams[1]);
        params.put("itemPartNumber", urlParams[2]);
        params.put("zipCode", urlParams[3]);
        return params;
    }

}
