/*
 * Asks the SAL profile service to send a password-setting mail to an account. parse calls
 * serviceAPI, which POSTs the JSON built by getParams to the initpassword endpoint. parse then
 * returns a model with the reply's code and body, whatever the code is.
 */
package com.android.sears.login.model;

import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.basemodule.tasks.SALApiTask;
import com.android.sears.constants.AndroidConstants;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.corenative.modals.net.RestClientResponseModel;
import com.android.sears.corenative.net.RestClient;
import com.android.sears.corenative.utils.Logger;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Sends a store account without a password (DTS) the mail that lets it set one. Executed with the
 * e-mail, the captcha (recaptcha token, or SHC captcha key) and the SHC captcha text; a 200 reply
 * means the mail went out.
 */
public class InitPasswordforDtsTask extends SALApiTask {

    /**
     * Chosen at construction: true sends a captcha key and text, false sends a recaptcha token.
     */
    private final boolean isShcCaptcha;

    public InitPasswordforDtsTask(boolean isShcCaptcha) {
        this.isShcCaptcha = isShcCaptcha;
    }

    @Override
    protected String getUrl() {
        return RoutingConstants.getApiIndex() + "/v2/profile/initpassword";
    }

    JSONObject getParams() throws JSONException, UnsupportedEncodingException {
        JSONObject params = new JSONObject();
        params.put("userName", urlParams[0]);
        params.put("storeName", AndroidConstants.STORE_NAME);
        // The password page address is URL-encoded as a whole, so its own '&' separators travel
        // inside the single url value instead of splitting it.
        params.put("url", URLEncoder.encode(RoutingConstants.INDEX + "forgottenpass?storeId=" + AndroidConstants.STORE_ID
                + "&catalogId=" + AndroidConstants.CATALOG_ID + "&setPassword=true", "UTF-8"));
        // Needs at least two execute arguments; with fewer, urlParams[1] throws
        // ArrayIndexOutOfBoundsException, which serviceAPI does not catch. The captcha text is
        // sent only when a non-null third argument is present.
        if (isShcCaptcha) {
            params.put("captchaKey", urlParams[1]);
            if (urlParams.length > 2 && urlParams[2] != null) {
                params.put("captchaText", urlParams[2]);
            }
        } else {
            params.put("recaptchaToken", urlParams[1]);
        }
        return params;
    }

    @Override
    protected RestClientResponseModel serviceAPI() {
        try {
            return RestClient.httpPost(getUrl(), getParams(), getRequestHeaders());
        } catch (IOException | JSONException e) {
            Logger.e(e);
            return null;
        }
    }

    @Override
    protected SALResponseModel parse() {
        SALResponseModel model = new SALResponseModel();
        RestClientResponseModel responseModel = serviceAPI();
        // After an I/O or JSON error the model stays as constructed, with no code or body set.
        if (responseModel != null) {
            model.setResponseCode(responseModel.responseCode);
            model.setResponseString(responseModel.responseString);
        }
        return model;
    }
}
