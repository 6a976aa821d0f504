/*
 * Builds and runs the product detail GET request. getUrl puts urlParams[0] into the endpoint
 * pattern and appends the query string from getQueryParams. serviceAPI sends that URL with the
 * inherited request headers. parse passes a 200 response to ProductsParser with code 15 and passes
 * anything else, including a null response, to the error parser. urlParams must be filled before
 * parse runs, since indices 0, 2, 3 and 4 are read.
 */
package com.android.sears.corenative.tasks.sal.pdp;

import android.content.Context;

import com.android.sears.activity.BaseActivity;
import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.basemodule.tasks.SALApiTask;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.corenative.Parser.ProductsParser;
import com.android.sears.corenative.constants.SALServiceEndpoints;
import com.android.sears.corenative.modals.net.RestClientResponseModel;
import com.android.sears.corenative.net.RestClient;
import com.android.sears.corenative.utils.Logger;
import com.android.sears.corenative.utils.Util;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.HashMap;

/**
 * Connects to PDP service and executes the request
 */
public class ProductDetailTask extends SALApiTask {
    private static String TAG = ProductDetailTask.class.getSimpleName();
    private Context context;


    /**
     * boolean value to check whether it is called from offerId
     */
    private boolean isOfferIdInput;

    /**
     * Leaves context null and isOfferIdInput false, so the offer id parameter then depends only on
     * the ending of urlParams[0].
     */
    public ProductDetailTask(){
    }

    public ProductDetailTask(boolean isOfferIdInput) {
        this.isOfferIdInput = isOfferIdInput;
    }

    /**
     * ProductDetailTask Constructor
     *
     * @param isOfferIdInput boolean to check if call is made from offerId screen
     */
    public ProductDetailTask(BaseActivity context, boolean isOfferIdInput) {
        this.isOfferIdInput = isOfferIdInput;
        this.context = context;
    }

    @Override
    protected String getUrl() {
        // urlParams[0] is the id placed into the endpoint pattern, and the same value is checked
        // again in getQueryParams.
        String partNumber = String.format(SALServiceEndpoints.PDP, urlParams[0]);
        String url = RoutingConstants.getApiIndex() + partNumber + getQueryString(getQueryParams());
        Logger.d(TAG, "PDP: url - " + url);
        return url;
    }

    @Override
    protected RestClientResponseModel serviceAPI() {
        try {
            // An IOException is logged and the method falls through to return null, which parse
            // then routes to parseErrorResponse.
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

        // The null check short-circuits, so a failed call never reads responseCode and goes
        // straight to the error parser with null.
        if (responseModel != null
                && responseModel.responseCode == HttpURLConnection.HTTP_OK) {
            return productsParser.parse(15, responseModel);
        }

        return productsParser.parseErrorResponse(responseModel);
    }

    /**
     * Method to add query parameters to the URL
     *
     * @return query parameters
     */
    public HashMap<String, String> getQueryParams() {
        HashMap<String, String> params = new HashMap<String, String>();
        //Request rating, price and showroom eligibility information
        params.put("expertReviewInd", "true");
        params.put("storeName", urlParams[2]);
        params.put("showSpecInd", "true");
        params.put("regPriceInd", "true");
        params.put("showRoomInd", "true");
        params.put("memberStatus", Util.getMemberStatus(context));
        params.put("zipCode", urlParams[3]);
        params.put("sywMax", urlParams[4]);
        // The parameter is only ever added as "true" and never as "false". When the flag is unset,
        // the id's last letter decides: "12345P" or "12345B" adds nothing, while "12345" or a
        // null-free id ending in any other character adds isOfferIdInput=true.
        if (isOfferIdInput)
            params.put("isOfferIdInput", "true");
        else {
            if (null != urlParams[0] && !(urlParams[0].endsWith("P")) && !(urlParams[0].endsWith("B"))) {
                params.put("isOfferIdInput", "true");
            }
        }
        return params;
    }

}
