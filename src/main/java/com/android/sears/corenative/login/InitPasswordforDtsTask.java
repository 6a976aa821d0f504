/*
 * Asks the profile service to start a password setup for a user by posting a JSON object with the
 * user name, store name, a reset-page URL and a reCAPTCHA token. parse drives the call through
 * serviceAPI and reports success only as response code 200. Every other outcome yields an empty
 * SALResponseModel.
 */
package com.android.sears.corenative.login;

import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.basemodule.tasks.SALApiTask;
import com.android.sears.constants.AndroidConstants;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.corenative.modals.net.RestClientResponseModel;
import com.android.sears.corenative.net.RestClient;
import com.android.sears.corenative.utils.Logger;

import java.io.IOException;
import java.net.URLEncoder;

import org.json.JSONObject;

public class InitPasswordforDtsTask extends SALApiTask{

    @Override
    protected String getUrl() {
        return RoutingConstants.getApiIndex() + "/v2/profile/initpassword";
    }

    @Override
    protected RestClientResponseModel serviceAPI() {
        RestClientResponseModel model = null;
        try {
            // An IOException is logged and null is returned, which parse treats the same as a
            // non-200 status.
            model = RestClient.httpPost(getUrl(), getParams(), getRequestHeaders());
        } catch (IOException e) {
            Logger.e(e);
        }
        return model;
    }

    private JSONObject getParams(){
        JSONObject postparam = new JSONObject();
        // The whole reset-page URL, query string included, is form-encoded into a single value so
        // its ? and & stay inside the url field.
        String url = URLEncoder.encode(RoutingConstants.INDEX+"forgottenpass?storeId="+AndroidConstants.STORE_ID+"&catalogId="+AndroidConstants.CATALOG_ID+"&setPassword=true");
        // urlParams[0] is the user name and urlParams[1] the reCAPTCHA token. A missing entry or a
        // failed put is caught, so later keys are skipped and the partly filled object is still
        // returned and posted.
        try {
            postparam.put("userName", urlParams[0]);
            postparam.put("storeName", AndroidConstants.STORE_NAME);
            postparam.put("url", url);
            postparam.put("recaptchaToken", urlParams[1]);
        } catch (Exception e) {
            // Nothing to do
            }
        return postparam;
    }

    @Override
    protected SALResponseModel parse() {
        SALResponseModel respModel = new SALResponseModel();
        RestClientResponseModel responseModel = serviceAPI();
        // The null check comes first, so a failed request never dereferences responseModel.
        if (responseModel != null && responseModel.responseCode == 200) {
            respModel.setResponseCode(200);
        }
        return respModel;
    }

}
