/*
 * Background task that downloads the deals feed for one category and turns it into a
 * DealFeedModel. doInBackground runs parse, which calls serviceAPI, which gets its URL from getUrl
 * through the category mapping. The feed arrives wrapped as a JSONP call, so parse removes the
 * wrapper before handing the text to GenericResponseParser. A non-200 reply comes back as a
 * BasicResponseModel carrying the status code and body, while a failed or skipped request yields
 * null.
 */
package com.android.sears.corenative.tasks.feeds;

import android.os.AsyncTask;

import com.android.sears.basemodule.models.BasicResponseModel;
import com.android.sears.corenative.Parser.GenericResponseParser;
import com.android.sears.corenative.constants.DealsFeedMapper;
import com.android.sears.corenative.modals.dealfeed.DealFeedModel;
import com.android.sears.corenative.modals.net.RestClientResponseModel;
import com.android.sears.corenative.net.RestClient;
import com.android.sears.corenative.utils.Logger;

import java.io.IOException;
import java.util.HashMap;

public class DealsFeedTask extends AsyncTask<String, Void, BasicResponseModel> {

    private String category;

    public DealsFeedTask(String category) {
        this.category = category;
    }

    protected String getUrl() {
        String url;
        // A category with no mapping gives a null URL, which serviceAPI treats as nothing to fetch
        // and answers with null.
        url = new DealsFeedMapper().getDealsFeed(category);
        if (url != null) {
            url = url + ".js";
        }
        return url;
    }

    protected RestClientResponseModel serviceAPI() {
        try {
            String url = getUrl();
            if (url != null) {
                return RestClient.httpGet(url, new HashMap<String, String>());
            }
        } catch (IOException e) {
            Logger.e(e);
        }
        return null;
    }

    @Override
    protected BasicResponseModel doInBackground(String... urlParams) {
        return parse();
    }

    protected BasicResponseModel parse() {
        BasicResponseModel responseError = null;
        RestClientResponseModel response = serviceAPI();
        if (response != null && response.responseCode == 200) {
            String json = response.responseString;
            if (json != null && !json.isEmpty()) {
                // Strip the JSONP wrapper
                if (json.contains("searsJSONFeed")) {
                    // Removes every occurrence of the prefix, and the trailing ')' is cut below;
                    // for example searsJSONFeed({"a":1}) becomes {"a":1}.
                    json = json.replace("searsJSONFeed(", "");
                }
                int index = json.length() - 1;
                if (json.charAt(index) == ')')
                    json = json.substring(0, json.length() - 1);
            }
            return new GenericResponseParser().parse(DealFeedModel.class, json);
        } else if (response != null) {
            responseError = new BasicResponseModel();
            responseError.setResponseCode(response.responseCode);
            responseError.setResponseString(response.responseString);
        }
        return responseError;
    }
}
