/*
 * Shared base for sweepstakes API tasks run as AsyncTasks. doInBackground stores the parameters,
 * fills the default headers, then calls parse, which in turn calls the subclass's serviceAPI.
 * Subclasses supply the endpoint, method, URL and request. They read urlParams and the shared
 * header map through the base.
 */
package com.android.sears.corenative.tasks.sweepstakes;

import android.os.AsyncTask;

import com.android.sears.basemodule.models.BasicResponseModel;
import com.android.sears.corenative.constants.SweepsAPIConfig;
import com.android.sears.corenative.modals.net.RestClientResponseModel;
import com.android.sears.corenative.utils.Logger;
import com.android.sears.corenative.utils.NetworkUtils;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;

public abstract class SweepStakesApiTask extends AsyncTask<String, Void, BasicResponseModel> {

    protected HashMap<String, String> requestHeaders = new HashMap<>();
    protected String[] urlParams;

    /**
     * The Authorization value depends on getMethod and getEndPoint, so subclass fields used by
     * them must be set in the constructor.
     */
    private void setDefaultHeaders() {
        requestHeaders.put("Authorization", SweepsAPIConfig.getAuthorization(getMethod(), getEndPoint()));
        requestHeaders.put("X-Date", SweepsAPIConfig.getxDate());
        requestHeaders.put("Connection", "close");
        requestHeaders.put("Cache-Control", "no-cache");
        requestHeaders.put("Accept-Encoding", "");
        requestHeaders.put("Accept", "application/json");
        requestHeaders.put("Content-Type", "application/x-www-form-urlencoded");
    }

    @Override
    protected BasicResponseModel doInBackground(String... params) {
        // Order matters: urlParams must be stored before any subclass getUrl or body builder reads
        // it, and the headers must be set before serviceAPI sends them.
        urlParams = params;
        setDefaultHeaders();
        return parse();
    }


    protected abstract String getEndPoint();

    protected abstract String getMethod();

    protected abstract String getUrl();

    protected abstract RestClientResponseModel serviceAPI();

    /**
     * Default parse copies only the code and raw body. A null response leaves an empty model, not
     * null.
     */
    protected BasicResponseModel parse() {
        BasicResponseModel model = new BasicResponseModel();
        RestClientResponseModel restModel = serviceAPI();
        if (restModel != null) {
            model.setResponseCode(restModel.responseCode);
            model.setResponseString(restModel.responseString);
            Logger.e("BTS_LOGGER: SweepStakesApiTask: responseCode: ", "" + restModel.responseCode);
            Logger.e("BTS_LOGGER: SweepStakesApiTask: responseString ", restModel.responseString);
        } else {
            Logger.e("BTS_LOGGER: SweepStakesApiTask: NULL");
        }

        return model;
    }

    public HashMap<String, String> getRequestHeaders() {
        return requestHeaders;
    }

    /**
     * Merges into the shared map, replacing any default header with the same key; the merge
     * persists for later requests from this task.
     */
    public HashMap<String, String> getRequestHeaders(HashMap<String, String> headers) {
        requestHeaders.putAll(headers);
        return requestHeaders;
    }

    public String getQueryString(HashMap<String, String> queryParams) {
        return formQuery(queryParams);
    }

    public String formQuery(HashMap<String, String> params) {

        // Stays null when encoding fails, so callers may get a null query.
        String query = null;
        NetworkUtils uRLConnectionUtil = new NetworkUtils();

        try {
            query = uRLConnectionUtil.formQuery(params);

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return query;

    }

}
