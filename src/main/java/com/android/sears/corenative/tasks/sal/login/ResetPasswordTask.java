/*
 * Requests a password-reset mail with one POST of form values. getPostParams chooses how the
 * captcha is sent and serviceAPI posts. parse returns the parsed reply on success or an error
 * model otherwise.
 */
package com.android.sears.corenative.tasks.sal.login;

import android.content.Context;

import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.basemodule.tasks.SALApiTask;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.corenative.Parser.AuthServicesParser;
import com.android.sears.corenative.modals.net.RestClientResponseModel;
import com.android.sears.corenative.net.RestClient;
import com.android.sears.corenative.utils.Logger;

import java.io.IOException;
import java.util.HashMap;

/**
 * Asks for a reset-password mail for the e-mail address, answering the captcha that the auth
 * check gave (an SHC image captcha with its text, or a recaptcha token).
 */
public class ResetPasswordTask extends SALApiTask {

    static final String RESET_PASSWORD = "/v1/auth/password/reset";

    private final Context context;
    private final boolean isSHCCaptcha;
    private final String email;
    private final String captcha;
    private final String captchaText;

    public ResetPasswordTask(Context context, boolean isSHCCaptcha, String email, String captcha, String captchaText) {
        this.context = context;
        this.isSHCCaptcha = isSHCCaptcha;
        this.email = email;
        this.captcha = captcha;
        this.captchaText = captchaText;
    }

    @Override
    protected String getUrl() {
        return RoutingConstants.getApiIndex() + RESET_PASSWORD;
    }

    HashMap<String, String> getPostParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put("email", email);
        // With no captcha only the e-mail is sent. An image captcha sends its key and, if present,
        // the typed text; otherwise the value goes as a recaptcha token and captchaText is
        // ignored. Example: isSHCCaptcha false, captcha "t", captchaText "x" gives {email,
        // recaptchaToken: t}.
        if (captcha != null && !captcha.isEmpty()) {
            if (isSHCCaptcha) {
                params.put("captchaKey", captcha);
                if (captchaText != null && !captchaText.isEmpty()) {
                    params.put("captchaText", captchaText);
                }
            } else {
                params.put("recaptchaToken", captcha);
            }
        }
        return params;
    }

    @Override
    protected RestClientResponseModel serviceAPI() {
        try {
            return RestClient.httpPost(getUrl(), getPostParams(), getRequestHeaders());
        } catch (IOException e) {
            Logger.e(e);
            // A failed request yields null, which parse passes on to the error parser.
            return null;
        }
    }

    @Override
    protected SALResponseModel parse() {
        RestClientResponseModel responseModel = serviceAPI();
        if (responseModel != null && responseModel.responseCode == 200) {
            SALResponseModel model = new AuthServicesParser().parse(44, responseModel);
            // A 200 whose body the parser turns into null falls through to the error parser as
            // well.
            if (model != null) {
                return model;
            }
        }
        return new AuthServicesParser().parseErrorResponse(responseModel);
    }
}
