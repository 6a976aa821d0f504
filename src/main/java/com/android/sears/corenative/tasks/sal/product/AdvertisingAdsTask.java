/*
 * Requests advertising content for one screen type with a GET and parses it. getUrl appends the
 * query string built by getQueryParams. That method reads positional values from the inherited
 * urlParams array and adds extra keys depending on the view type passed to the constructor. parse
 * calls serviceAPI and hands a 200 reply to ProductsParser.parse, and anything else to
 * parseErrorResponse.
 */
package com.android.sears.corenative.tasks.sal.product;

import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.basemodule.tasks.SALApiTask;
import com.android.sears.constants.AndroidConstants;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.coremodule.models.AppFlagModel;
import com.android.sears.corenative.Parser.ProductsParser;
import com.android.sears.corenative.constants.SALServiceEndpoints;
import com.android.sears.corenative.modals.net.RestClientResponseModel;
import com.android.sears.corenative.net.RestClient;
import com.android.sears.corenative.utils.Logger;

import java.io.IOException;
import java.util.HashMap;

public class AdvertisingAdsTask extends SALApiTask {

    /**
     * View types compared against mViewType in getQueryParams; CLP and HOME match no branch there,
     * so they send only the common parameters.
     */
    public static final int DEALS = 0;
    public static final int CLP = 1;
    public static final int HOME = 2;
    public static final int PRODUCT = 3;
    public static final int LAYAWAY = 4;
    public static final int NOSEARCHRESULT = 5;
    int mViewType;

    public AdvertisingAdsTask(int mViewType) {
        this.mViewType = mViewType;
    }

    @Override
    protected String getUrl() {

        String url = getQueryString(getQueryParams());
        url = RoutingConstants.getApiIndex() + SALServiceEndpoints.ADVERTISING_ADS + url;
        return url;

    }

    @Override
    protected RestClientResponseModel serviceAPI() {
        try {
            return RestClient.httpGet(getUrl(), getRequestHeaders());
        } catch (IOException e) {
            Logger.e(e);
            return null;
        }
    }

    @Override
    protected SALResponseModel parse() {
        ProductsParser productsParser = new ProductsParser();
        RestClientResponseModel responseModel = serviceAPI();
        return (responseModel != null && responseModel.responseCode == 200) ? productsParser.parse(
                10, responseModel) : productsParser
                .parseErrorResponse(responseModel);
    }

    /**
     * urlParams needs at least six entries for every view type, and eight for DEALS, LAYAWAY,
     * NOSEARCHRESULT and PRODUCT, because indexes 6 and 7 are read for those.
     */
    public HashMap<String, String> getQueryParams() {

        HashMap<String, String> urlParamsMap = new HashMap<String, String>();

        urlParamsMap.put("pUserId", urlParams[0]);
        urlParamsMap.put("siteId", AndroidConstants.STORE_ID);

        String zipCode = urlParams[1];
        // An empty zip code becomes the fixed default 60179; a null one is passed through
        // unchanged.
        zipCode = "".equals(zipCode) ? "60179" : zipCode;

        urlParamsMap.put("zipCode", zipCode);
        urlParamsMap.put("creative", urlParams[2]);
        String taxonomy = urlParams[3];

        // The flag is checked first, so taxonomy is only touched when taxonomyFlag is true; then
        // every underscore becomes >. For example, a_b_c is sent as a>b>c.
        if (AppFlagModel.getFlag("taxonomyFlag").equalsIgnoreCase("true") && taxonomy.contains("_")) {
            taxonomy = taxonomy.replaceAll("_", ">");
        }

        urlParamsMap.put("taxonomy", taxonomy);
        urlParamsMap.put("includeReviewRatingInd", urlParams[4]);
        urlParamsMap.put("allowMarketplace", urlParams[5]);
        urlParamsMap.put("maxMes", "5");
        urlParamsMap.put("pgn", "1");

        // For Deals
        if (mViewType == DEALS) {
            // Deals drop pgn and instead send hlpt and a minimum deal discount from urlParams[6]
            // and urlParams[7].
            urlParamsMap.put("hlpt", urlParams[6]);
            urlParamsMap.put("minDealDisc", urlParams[7]);
            urlParamsMap.remove("pgn");
        }
        // For Layaway and no-search-result views
        if (mViewType == LAYAWAY || mViewType == NOSEARCHRESULT) {
            // These two views also drop pgn, but index 7 is sent as repaintPriceInd.
            urlParamsMap.put("hlpt", urlParams[6]);
            urlParamsMap.put("repaintPriceInd", urlParams[7]);
            urlParamsMap.remove("pgn");
        }

        if (mViewType == PRODUCT) {
            // The product view keeps pgn=1 and adds hlpt and the parent SKU.
            urlParamsMap.put("hlpt", urlParams[6]);
            urlParamsMap.put("parentSku", urlParams[7]);
        }

        return urlParamsMap;
    }

}
