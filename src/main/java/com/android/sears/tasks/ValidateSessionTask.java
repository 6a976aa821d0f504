package com.android.sears.tasks;

import android.content.Context;

import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.basemodule.tasks.SALApiTask;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.corenative.Parser.SALParser;
import com.android.sears.corenative.modals.net.RestClientResponseModel;
import com.android.sears.corenative.net.RestClient;
import com.dordavia.android.R;

import java.io.IOException;
import java.util.HashMap;

public class ValidateSessionTask extends SALApiTask {

    Context mContext;
    /**
     * Constructor overloading to accept the context for pass it further
     *
     * @param context
     */
    public ValidateSessionTask(Context context) {
        mContext = context;
    }

    /**
     * Get Post params
     *
     * @return map with post params
     */
    private HashMap<String, String> getPostParams() {
        HashMap<String, String> postParams = new HashMap<String, String>();
        // The task must be executed with the session id as its first parameter.
        postParams.put("sessionId", urlParams[0]);
        return postParams;
    }

    /**
     * Method to get the URl
     *
     * @return URl
     */
    @Override
    protected String getUrl() {
        // Dev and QA environments use the QA API host
        String url = "";
        // This is a substring match on the index. Any other environment builds the URL from
        // RoutingConstants.
        if (RoutingConstants.INDEX.contains(".qa.ch3") || RoutingConstants.INDEX.contains(".dev.ch3")) {
            url = mContext.getResources().getString(R.string.API_QA_URL) + "/v1/security/validatesession";
        } else {
            url = RoutingConstants.getIndexWithPath("v1/security/validatesession");
        }
        return url;
    }

    /**
     * Method to service the API
     *
     * @return RestClientResponseModal
     */
    @Override
    protected RestClientResponseModel serviceAPI() {
        try {
            // An IOException is logged and yields null, which parse hands to the error parser.
            return RestClient.httpPost(this.getUrl(), getPostParams(), getRequestHeaders());
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Method to parse the response
     *
     * @return SALResponseModal
     */
    @Override
    protected SALResponseModel parse() {
        SALParser parser = new SALParser();
        RestClientResponseModel responseModal = serviceAPI();
        SALResponseModel salResponseModal = null;
        // Only HTTP 200 counts as success. Other codes and a null response both go to
        // parseErrorResponse.
        if (responseModal != null && responseModal.responseCode == 200) {
            salResponseModal = new SALResponseModel();
            salResponseModal.setResponseString(responseModal.responseString);
            salResponseModal.setResponseCode(responseModal.responseCode);
        } else {
            salResponseModal = parser.parseErrorResponse(responseModal);
        }

        return salResponseModal;
    }
}
