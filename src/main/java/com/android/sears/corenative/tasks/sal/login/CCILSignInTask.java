/*
 * Signs a shopper in against the cart service. getPostParams picks one of three auth methods from
 * the constructor's login type and the executed params, and serviceAPI posts them. parse maps the
 * reply: success stores the new session id in SalSession, a 489 becomes a captcha challenge, and
 * anything else becomes an error model.
 */
package com.android.sears.corenative.tasks.sal.login;

import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.basemodule.tasks.SALApiTask;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.corenative.Parser.AuthServicesParser;
import com.android.sears.corenative.modals.login.CheckAuthModel;
import com.android.sears.corenative.modals.login.Response;
import com.android.sears.corenative.modals.login.SignInModel;
import com.android.sears.corenative.modals.net.RestClientResponseModel;
import com.android.sears.corenative.net.RestClient;
import com.android.sears.corenative.utils.Logger;
import com.android.sears.login.model.LoginConstants;

import java.io.IOException;
import java.util.HashMap;

/**
 * Signs in through the cart service (CCIL). Executed with userName, password, cartId, captcha
 * token, CAS ticket and SHC captcha text, in that order. A CAS ticket alone signs in again
 * (auto sign-in); a guest sign-in sends neither name nor password.
 */
public class CCILSignInTask extends SALApiTask {

    static final String SIGN_IN = "/auth/signin";

    private final int loginType;

    public CCILSignInTask(int loginType) {
        this.loginType = loginType;
    }

    @Override
    protected String getUrl() {
        return RoutingConstants.getCCILApiIndex() + SIGN_IN;
    }

    @Override
    protected RestClientResponseModel serviceAPI() {
        try {
            return RestClient.httpPost(getUrl(), getPostParams(), getRequestHeaders());
        } catch (IOException e) {
            Logger.e(e);
            return null;
        }
    }

    /**
     * Turns a missing index or null entry into an empty string, so the checks below never see null
     * and short param arrays are allowed.
     */
    private String param(int index) {
        return urlParams != null && urlParams.length > index && urlParams[index] != null ? urlParams[index] : "";
    }

    HashMap<String, String> getPostParams() {
        HashMap<String, String> params = new HashMap<>();
        String tgt = param(4);
        // Guest wins over everything; otherwise a non-empty CAS ticket (param 4) beats name and
        // password. Example: ("u", "p", "c1", "", "", "") gives DIRECT with userId u, password p
        // and cartId c1, and no captcha fields.
        if (loginType == LoginConstants.LOGIN_TYPE_GUEST) {
            params.put("authMethod", "GUEST");
        } else if (!tgt.isEmpty()) {
            params.put("authMethod", "CAS");
            params.put("casTGT", tgt);
        } else {
            params.put("authMethod", "DIRECT");
            params.put("userId", param(0));
            params.put("password", param(1));
            if (!param(3).isEmpty()) {
                params.put("recaptchaToken", param(3));
            }
            if (!param(5).isEmpty()) {
                params.put("captchaText", param(5));
            }
        }
        // Sent in every mode, as is the cart id whenever param 2 is non-empty, so a guest sign-in
        // can still carry the cart.
        params.put("authType", "CUSTOMER");
        if (!param(2).isEmpty()) {
            params.put("cartId", param(2));
        }
        return params;
    }

    @Override
    protected SALResponseModel parse() {
        AuthServicesParser parser = new AuthServicesParser();
        RestClientResponseModel responseModel = serviceAPI();
        // A request that threw returns null rather than an error model.
        if (responseModel == null) {
            return null;
        }
        if (responseModel.responseCode == 200) {
            SALResponseModel model = parser.parse(0, responseModel);
            if (model instanceof SignInModel) {
                SalSession.set(((SignInModel) model).getSessionId());
            }
            return model;
        } else if (responseModel.responseCode == 489) {
            CheckAuthModel model = new CheckAuthModel();
            // Status code and captcha body are set only when the 489 body parses as a Response.
            // The response and error codes are set either way, so callers can test for
            // need.recaptcha alone.
            SALResponseModel captcha = parser.parse(41, responseModel);
            if (captcha instanceof Response) {
                model.setStatusCode(489);
                model.setResponse((Response) captcha);
            }
            model.setResponseCode(489);
            model.setErrorCode("need.recaptcha");
            return model;
        }
        return parser.parseErrorResponse(responseModel);
    }
}
