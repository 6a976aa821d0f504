/*
 * Runs a REST call on a background thread and turns its JSON reply into a DapResponseModel that
 * holds only the section for the configured store. A subclass supplies serviceAPI and getUrl.
 * doInBackground stores its arguments in urlParams and then calls parse, which calls serviceAPI,
 * so both run off the main thread. The constructor fills a default header map that
 * getRequestHeaders exposes and can extend.
 */
package com.android.sears.basemodule.tasks;

import android.os.AsyncTask;

import com.android.sears.basemodule.models.DapResponseModel;
import com.android.sears.constants.AndroidConstants;
import com.android.sears.corenative.constants.SALConfig;
import com.android.sears.corenative.modals.net.RestClientResponseModel;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * DAP returns JSON keyed by store (sears/kmart). This class extracts the response string of the current
 * store and wraps it in a response model that is easy to process.
 */
public abstract class DapJsonTask extends AsyncTask<String, Void, DapResponseModel> {

    /**
     * Default headers set in the constructor. Both getRequestHeaders methods return this map
     * itself, so a caller's change alters this task's headers.
     */
    protected HashMap<String, String> requestHeaders = new HashMap<String, String>();

    protected String[] urlParams;

    public DapJsonTask() {
        requestHeaders.put("Authorization", SALConfig.getAuthorization());
        requestHeaders.put("Connection", "close");
        requestHeaders.put("Accept-Encoding", "");
        requestHeaders.put("Accept", "application/json");
        requestHeaders.put("Content-Type", "application/json;charset=UTF-8");
    }

    protected abstract RestClientResponseModel serviceAPI();

    protected abstract String getUrl();

    @Override
    protected DapResponseModel doInBackground(String... params) {
        // Saved before parse so that subclass code reached through serviceAPI can read the execute
        // arguments.
        urlParams = params;
        return parse();
    }

    protected DapResponseModel parse() {
        DapResponseModel model = new DapResponseModel();
        RestClientResponseModel responseModel = serviceAPI();
        // A null response leaves the model with no code or string set, so callers get an empty
        // model rather than null.
        if (null != responseModel) {
            model.setResponseCode(responseModel.responseCode);
            try {
                JSONObject object = new JSONObject(responseModel.responseString);
                // The store name is compared against one key without regard to case, and every
                // other name selects the second key. A reply without the chosen key throws
                // JSONException, just as unparsable text does.
                JSONObject appName = (AndroidConstants.STORE_NAME.equalsIgnoreCase("sears")) ?
                        object.getJSONObject("sears") :
                        object.getJSONObject("kmart");
                model.setResponseString(appName.toString());

            } catch (JSONException e) {
                e.printStackTrace();
                // On any JSON failure the raw reply is kept, so the response string may be the
                // whole body rather than the store's section.
                model.setResponseString(responseModel.responseString);
            }

        }
        return model;
    }

    public HashMap<String, String> getRequestHeaders() {
        return requestHeaders;
    }

    /**
     * Merges the given entries into the default headers and replaces any with the same name; for
     * example, passing Connection=keep-alive overrides close.
     */
    public HashMap<String, String> getRequestHeaders(HashMap<String, String> hashMap) {
        requestHeaders.putAll(hashMap);
        return requestHeaders;
    }
}
