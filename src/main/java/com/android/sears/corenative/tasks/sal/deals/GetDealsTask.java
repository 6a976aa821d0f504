/*
 * Fetches deal listings with a GET to the getdeals endpoint and parses them. Query parameters come
 * from the map given to the constructor, or from the positional urlParams when that map is absent
 * or empty. The promo flag becomes a Y or N string that is handed to GetDealsTaskParser.
 */
package com.android.sears.corenative.tasks.sal.deals;

import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.basemodule.tasks.SALApiTask;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.corenative.Parser.GetDealsTaskParser;
import com.android.sears.corenative.modals.net.RestClientResponseModel;
import com.android.sears.corenative.net.RestClient;
import com.android.sears.corenative.utils.Logger;

import java.io.IOException;
import java.util.HashMap;

public class GetDealsTask extends SALApiTask {

    HashMap<String, String> queryParams;

    /**
     * Defaults to N, which the no-argument constructor keeps.
     */
    String isFromPromosFlow = "N";

    public GetDealsTask() {
    }

    public GetDealsTask(HashMap<String, String> queryParams, boolean isFromPromos) {
        this.queryParams = queryParams;
        if (isFromPromos) {
            this.isFromPromosFlow = "Y";
        } else {
            this.isFromPromosFlow = "N";
        }
    }

    @Override
    protected String getUrl() {
        // The query string is built from the map that getQueryParams returns and is appended after
        // the question mark.
        return RoutingConstants.getApiIndex() + "/v2/dod/getdeals?" + getQueryString(getQueryParams());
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
        GetDealsTaskParser dealParser = new GetDealsTaskParser(isFromPromosFlow);
        RestClientResponseModel restClientResponseModel = serviceAPI();

        // Only a 200 goes to the success parser; a null response or any other code goes to
        // parseErrorResponse, which therefore receives null when the request failed.
        if (restClientResponseModel != null && restClientResponseModel.responseCode == 200) {
            return dealParser.parse(36, restClientResponseModel);
        } else {
            return dealParser.parseErrorResponse(restClientResponseModel);
        }
    }

    public HashMap<String, String> getQueryParams() {
        HashMap<String, String> queryMap = new HashMap<>();
        // A non-empty constructor map is returned itself, not a copy, so later changes a caller
        // makes to it show up in the next URL.
        if (queryParams != null && queryParams.size() > 0) {
            queryMap = queryParams;
        } else {
            // Otherwise urlParams must hold at least four strings in the order store, feed, start,
            // end; a fifth, if present, becomes sortBy, and any further ones are ignored.
            queryMap.put("store", urlParams[0]);
            queryMap.put("feed", urlParams[1]);
            queryMap.put("start", urlParams[2]);
            queryMap.put("end", urlParams[3]);
            if (urlParams != null && urlParams.length > 4) {
                queryMap.put("sortBy", urlParams[4]);
            }
        }
        return queryMap;
    }
}
