package com.android.sears.corenative.tasks.sal.search_refine;

import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.basemodule.tasks.SALApiTask;
import com.android.sears.constants.AndroidConstants;
import com.android.sears.corenative.Parser.SearchParser;
import com.android.sears.corenative.modals.net.RestClientResponseModel;
import com.android.sears.corenative.net.RestClient;
import com.android.sears.utility.FetchRoute;

import java.io.IOException;
import java.net.HttpURLConnection;

/**
 * Fetches the category tree of one category (execute with its seo id) and parses it into a
 * CategoryBrowseModel; any other answer comes back as a plain SALResponseModel with its code.
 */
public class BrowseCategoryTask extends SALApiTask {

    @Override
    protected String getUrl() {
        return FetchRoute.getCatBrowseUrl(urlParams[0], AndroidConstants.STORE_ID);
    }

    @Override
    protected RestClientResponseModel serviceAPI() {
        try {
            return RestClient.httpGet(getUrl(), getRequestHeaders());
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected SALResponseModel parse() {
        RestClientResponseModel responseModel = serviceAPI();
        if (responseModel != null && responseModel.responseCode == HttpURLConnection.HTTP_OK) {
            return SearchParser.parse(7, responseModel);
        }
        SALResponseModel model = new SALResponseModel();
        if (responseModel != null) {
            model.setResponseCode(responseModel.responseCode);
        }
        return model;
    }
}
