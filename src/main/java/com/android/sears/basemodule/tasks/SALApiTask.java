/*
 * Runs a REST call on a background thread and copies its status code and body unchanged into a
 * SALResponseModel. Subclasses supply serviceAPI and getUrl, and doInBackground records its
 * arguments in urlParams before parse calls serviceAPI. The constructor prepares default headers,
 * including the authorization and user agent from SALConfig. formQuery builds a query string
 * through NetworkUtils.
 */
package com.android.sears.basemodule.tasks;

import android.os.AsyncTask;

import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.corenative.constants.SALConfig;
import com.android.sears.corenative.modals.net.RestClientResponseModel;
import com.android.sears.corenative.utils.NetworkUtils;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;

public abstract class SALApiTask extends AsyncTask<String, Void, SALResponseModel> {

    /**
     * Default headers from the constructor. getRequestHeaders returns this same map, so changes
     * made through it persist for the task.
     */
    protected HashMap<String, String> requestHeaders = new HashMap<String, String>();

    protected String[] urlParams;

    public SALApiTask() {
        requestHeaders.put("Authorization", SALConfig.getAuthorization());
        requestHeaders.put("User-Agent", SALConfig.getUserAgent());
        requestHeaders.put("Connection", "close");
        requestHeaders.put("Accept-Encoding", "");
        requestHeaders.put("Accept", "application/json");
        requestHeaders.put("Content-Type", "application/json;charset=UTF-8");
    }

    protected abstract RestClientResponseModel serviceAPI();

    protected abstract String getUrl();

    @Override
    protected SALResponseModel doInBackground(String... params) {
        urlParams = params;
        return parse();
    }

    protected SALResponseModel parse() {
        SALResponseModel salModel = new SALResponseModel();
        RestClientResponseModel responseModel = serviceAPI();
        // With a null response the model is returned without a code or body set.
        if (null != responseModel) {
            salModel.setResponseCode(responseModel.responseCode);
            salModel.setResponseString(responseModel.responseString);
        }
        return salModel;
    }

    public HashMap<String, String> getRequestHeaders() {
        return requestHeaders;
    }

    /**
     * Adds the given headers over the defaults and replaces entries with the same name.
     */
    public HashMap<String, String> getRequestHeaders(HashMap<String, String> hashMap) {
        requestHeaders.putAll(hashMap);
        return requestHeaders;
    }

    /**
     * Unlike the header methods, this does not keep the given parameters; the query is built from
     * them alone.
     */
    public String getQueryString(HashMap<String, String> queryParams) {
        return formQuery(queryParams);
    }

    public String formQuery(HashMap<String, String> queryParams) {
        // Stays null when encoding throws, so callers can receive null instead of a query string.
        String query = null;
        try {
            query = new NetworkUtils().formQuery(queryParams);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return query;
    }

}
