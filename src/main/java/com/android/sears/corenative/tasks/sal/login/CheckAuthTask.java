/*
 * Probes whether sign-in will need a captcha with one GET. parse sends it and turns a 489 into a
 * CheckAuthModel flagged need.recaptcha. Every other code, 200 included, goes through the error
 * parser.
 */
package com.android.sears.corenative.tasks.sal.login;

import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.basemodule.tasks.SALApiTask;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.corenative.Parser.AuthServicesParser;
import com.android.sears.corenative.modals.login.CheckAuthModel;
import com.android.sears.corenative.modals.login.Response;
import com.android.sears.corenative.modals.net.RestClientResponseModel;
import com.android.sears.corenative.net.RestClient;
import com.android.sears.corenative.utils.Logger;

import java.io.IOException;

/**
 * Asks the auth service whether the next sign-in needs a captcha. A 489 reply is a CheckAuthModel
 * carrying the captcha; any other reply only gives its code.
 */
public class CheckAuthTask extends SALApiTask {

    static final String CHECK_AUTH = "/v1/auth/check";

    @Override
    protected String getUrl() {
        return RoutingConstants.getApiIndex() + CHECK_AUTH;
    }

    @Override
    protected RestClientResponseModel serviceAPI() {
        try {
            return RestClient.httpGet(getUrl(), getRequestHeaders());
        } catch (IOException e) {
            Logger.e(e);
            return null;
        }
    }

    @Override
    protected SALResponseModel parse() {
        RestClientResponseModel responseModel = serviceAPI();
        if (responseModel == null) {
            // Null means the request itself failed.
            return null;
        }
        AuthServicesParser parser = new AuthServicesParser();
        if (responseModel.responseCode == 489) {
            CheckAuthModel model = new CheckAuthModel();
            // The captcha body is attached only when it parses as a Response, but the 489 codes
            // and error code are set regardless, unlike the sign-in task, which sets the status
            // code only with a parsed captcha.
            SALResponseModel captcha = parser.parse(41, responseModel);
            if (captcha instanceof Response) {
                model.setResponse((Response) captcha);
            }
            model.setStatusCode(489);
            model.setResponseCode(489);
            model.setErrorCode("need.recaptcha");
            return model;
        }
        return parser.parseErrorResponse(responseModel);
    }
}
