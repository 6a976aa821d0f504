/*
 * Fetches layaway program details with an HTTP GET and reduces the JSON reply to the one string
 * for the current store brand. parse() drives the call through serviceAPI(), which builds its
 * target from getUrl(), and wraps the outcome in a DapResponseModel.
 */
package com.android.sears.tasks;

import android.content.Context;

import com.android.sears.basemodule.models.DapResponseModel;
import com.android.sears.basemodule.tasks.DapJsonTask;
import com.android.sears.constants.AndroidConstants;
import com.android.sears.corenative.modals.net.RestClientResponseModel;
import com.android.sears.corenative.net.RestClient;
import com.android.sears.corenative.utils.Logger;
import com.dordavia.android.R;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class LayawayDetailsTask extends DapJsonTask {

    Context context;

    public LayawayDetailsTask(Context context) {
        this.context = context;
    }

    @Override
    protected String getUrl() {
        // The endpoint is the core base URL resource followed by the layaway details path
        // resource, joined with no separator added here.
        return context.getString(R.string.asap_core_url) + context.getString(R.string.asap_layaway_details_path);
    }

    @Override
    protected RestClientResponseModel serviceAPI() {
        try {
            return RestClient.httpGet(this.getUrl(), getRequestHeaders());
        } catch (IOException e) {
            // A null return tells parse() that no response arrived, so it hands back an empty
            // model.
            Logger.e(e);
            return null;
        }
    }

    @Override
    protected DapResponseModel parse() {
        DapResponseModel dapResponseModel = new DapResponseModel();
        RestClientResponseModel restClientResponseModel = serviceAPI();
        if (restClientResponseModel != null
                && restClientResponseModel.responseString != null && !restClientResponseModel.responseString.isEmpty()) {
            // The HTTP code is stored before JSON parsing so it survives even when the body cannot
            // be parsed.
            dapResponseModel.setResponseCode(restClientResponseModel.responseCode);
            try {
                JSONObject jsonObject = new JSONObject(restClientResponseModel.responseString);
                JSONObject json = AndroidConstants.STORE_NAME.equalsIgnoreCase("sears") ? jsonObject.getJSONObject("sears") : jsonObject.getJSONObject("kmart");
                dapResponseModel.setResponseString(json.getString("programDetails"));
            } catch (JSONException e) {
                e.printStackTrace();
                // On any JSON error, such as a missing brand object or programDetails key, the raw
                // body is passed through unchanged.
                dapResponseModel.setResponseString(restClientResponseModel.responseString);
            }
        }
        return dapResponseModel;
    }
}
