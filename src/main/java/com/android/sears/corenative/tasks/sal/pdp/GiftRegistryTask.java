/*
 * Queries the gift-registry endpoint for a store passed as the first URL parameter, using a GET
 * request. getUrl appends the query string that the inherited getQueryString builds from
 * getQueryParams. getRequestHeaders adds Origin and Referer entries to the inherited
 * requestHeaders map, and Referer calls getUrl again.
 */
package com.android.sears.corenative.tasks.sal.pdp;

import com.android.sears.basemodule.tasks.SALApiTask;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.corenative.constants.SALServiceEndpoints;
import com.android.sears.corenative.modals.net.RestClientResponseModel;
import com.android.sears.corenative.net.RestClient;
import com.android.sears.corenative.utils.Logger;

import java.io.IOException;
import java.util.HashMap;

public class GiftRegistryTask extends SALApiTask {

    private static String TAG = "GiftRegistryTask";

    @Override
    protected String getUrl() {
        StringBuilder builder = new StringBuilder(RoutingConstants.getApiIndex())
                .append(SALServiceEndpoints.GIFT_REGISTRY)
                .append(getQueryString(getQueryParams()));
        Logger.d(TAG, "GiftRegistryTask PDP: url - " + builder.toString());
        return builder.toString();
    }

    @Override
    protected RestClientResponseModel serviceAPI() {
        RestClientResponseModel restClientResponseModel = null;
        try {
            restClientResponseModel = RestClient.httpGet(getUrl(), getRequestHeaders());
        } catch (IOException e) {
            Logger.e(e);
        }
        return restClientResponseModel;
    }

    @Override
    public HashMap<String, String> getRequestHeaders() {
        String index = RoutingConstants.INDEX;
        // Only one trailing slash is removed: an index ending in "/" loses just that last
        // character.
        index = index.endsWith("/") ? index.substring(0,index.length()-1) : index; //remove forward slash
        requestHeaders.put("Origin", index);
        // The headers are written into the shared map, so repeated calls overwrite the same keys.
        // Each call also rebuilds and logs the URL.
        requestHeaders.put("Referer", getUrl());
        return requestHeaders;
    }

    /**
     * urlParams[0] must exist before getUrl or getRequestHeaders runs, since both reach this map.
     */
    public HashMap<String, String> getQueryParams() {
        HashMap<String, String> params = new HashMap<>();
        // param1 is store
        params.put("store", urlParams[0]);
        return params;
    }
}
