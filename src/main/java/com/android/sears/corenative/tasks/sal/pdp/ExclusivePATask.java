/*
 * Fetches a banner model for a zip code, which is passed as the first URL parameter. Unlike the
 * other tasks here, which call getApiIndex, it builds the URL from RoutingConstants.INDEX. parse
 * maps a 200 reply with Gson into ExclusivePAModel and falls back to a bare SALResponseModel when
 * the body is malformed or empty. In every 200 case it copies the raw code and body onto the
 * result. Non-200 and null responses go to SALParser's error parsing.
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
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.util.HashMap;

/**
 * Exclusive PA Banner API
 */
public class ExclusivePATask extends SALApiTask {

    private static String TAG = "ExclusivePATask";

    @Override
    protected String getUrl() {
        // urlParams is inherited and must hold at least one entry before getUrl runs; its first
        // value is appended raw to the path.
        StringBuilder builder = new StringBuilder(RoutingConstants.INDEX)
                .append(SALServiceEndpoints.EXCLUSIVE_PA)
                .append(urlParams[0]);
        Logger.d(TAG, "PDP: url - " + builder.toString());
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
    protected SALResponseModel parse() {
        RestClientResponseModel restClientResponseModel = serviceAPI();
        SALResponseModel model;
        if (restClientResponseModel != null && restClientResponseModel.responseCode == 200) {
            try {
                // Gson returns null rather than throwing for an empty body, which is why the null
                // check below is needed.
                model = new Gson().fromJson(restClientResponseModel.responseString, ExclusivePAModel.class);
            } catch (IllegalStateException ise) {
                model = new SALResponseModel();
                Logger.e(ise);
            } catch (JsonSyntaxException jse) {
                model = new SALResponseModel();
                Logger.e(jse);
            }
            if (model == null) {
                model = new SALResponseModel();
            }
            // Copying the code and body keeps the raw reply available even when mapping fell back
            // to the bare model.
            model.setResponseCode(restClientResponseModel.responseCode);
            model.setResponseString(restClientResponseModel.responseString);
        } else {
            model = new SALParser().parseErrorResponse(restClientResponseModel);
        }
        return model;
    }

    /**
     * Exposes the same urlParams[0] value under "zipCode"; getUrl reads urlParams[0] directly
     * rather than through this map.
     */
    public HashMap<String, String> getQueryParams() {
        HashMap<String, String> params = new HashMap<>();
        // param1 is zipCode
        params.put("zipCode", urlParams[0]);
        return params;
    }
}
