/*
 * Fetches a deals feed with a plain GET to a URL assembled from string resources. getUrl chooses
 * the promo path or the SAL path from the first task argument. parse returns the raw body and code
 * on a 200 and hands anything else to SalDealsFeedTaskParser for an error model.
 */
package com.android.sears.corenative.tasks.sal.deals;

import android.content.Context;

import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.basemodule.tasks.SALApiTask;
import com.android.sears.corenative.Parser.SalDealsFeedTaskParser;
import com.android.sears.corenative.modals.net.RestClientResponseModel;
import com.android.sears.corenative.net.RestClient;
import com.dordavia.android.R;

import java.io.IOException;

import javax.net.ssl.HttpsURLConnection;

public class SalDealsFeedTask extends SALApiTask {

    Context context;

    public SalDealsFeedTask(Context context) {
        this.context = context;
    }

    @Override
    protected String getUrl() {
        String getDealsUrl;
        String baseUrl = context.getString(R.string.asap_core_url);
        // The match ignores case, so promo and PROMO both pick the promo path; urlParams must hold
        // at least one non-null entry.
        if (urlParams[0].equalsIgnoreCase("promo")) {
            getDealsUrl = baseUrl + context.getString(R.string.asap_deal_promo_path);
        } else {
            getDealsUrl = baseUrl + context.getString(R.string.asap_deal_sal_path);
        }
        return getDealsUrl;
    }

    @Override
    protected RestClientResponseModel serviceAPI() {
        try {
            // No request headers are sent with this GET, and an IOException only prints its trace
            // before null is returned.
            return RestClient.httpGet(getUrl());
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected SALResponseModel parse() {
        SalDealsFeedTaskParser dealParser = new SalDealsFeedTaskParser();
        RestClientResponseModel restClientResponseModel = serviceAPI();
        SALResponseModel responseModel;

        // On success the body is passed through unparsed; a null response also goes to
        // parseErrorResponse.
        if (restClientResponseModel != null && restClientResponseModel.responseCode == HttpsURLConnection.HTTP_OK) {
            responseModel = new SALResponseModel();
            responseModel.setResponseString(restClientResponseModel.responseString);
            responseModel.setResponseCode(restClientResponseModel.responseCode);
        } else {
            responseModel = dealParser.parseErrorResponse(restClientResponseModel);
        }
        return responseModel;
    }
}
