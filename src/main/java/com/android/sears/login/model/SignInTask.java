/*
 * Sends the sign-in HTTP POST and turns the result into a SALResponseModel. serviceAPI copies
 * seven positional values into fields, then getUrl derives and stores the auth type from the cart
 * id and ticket: checkout, ticket-based re-auth or normal. The body builders and parse all read
 * that stored type, so getUrl must run before them. The loginType fixed at construction picks a
 * registered or a guest body. parse sorts the outcome into success (200), a recaptcha-required
 * model (489) or an error model, and sends a login event through Util.sendLoginFabricEvent in
 * every case, including when no response came back.
 */
package com.android.sears.login.model;

import com.akamai.botman.CYFMonitor;
import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.basemodule.tasks.SALApiTask;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.corenative.Parser.AuthServicesParser;
import com.android.sears.corenative.constants.SALServiceEndpoints;
import com.android.sears.corenative.modals.login.CheckAuthModel;
import com.android.sears.corenative.modals.login.Response;
import com.android.sears.corenative.modals.net.RestClientResponseModel;
import com.android.sears.corenative.net.RestClient;
import com.android.sears.corenative.utils.Logger;
import com.android.sears.corenative.utils.Util;

import java.io.IOException;
import java.util.HashMap;

public class SignInTask extends SALApiTask {

    /**
     * Holds the value last computed in getUrl. Until then it is 0, which the body builders treat
     * as normal auth.
     */
    private int authType = 0;
    /**
     * Each of these is null until serviceAPI fills it from urlParams.
     */
    private String cartId = null, sessionId = null, tgt = null, userId = null, password = null, captcha = null, shcCaptcha = null;


    /**
     * Defaults to registered, so the no-argument constructor always posts the registered body.
     */
    private int loginType = LoginConstants.LOGIN_TYPE_REGISTERED;

    public SignInTask(){}

    public SignInTask(int loginType){
        this.loginType = loginType;
    }


    @Override
    protected String getUrl() {
        // The type is stored in the field because getPostParams, getGuestPostParams and parse read
        // authType instead of recomputing it.
        authType = getAuthType();
        return getAuthEndPoint(authType);
    }

    @Override
    protected RestClientResponseModel serviceAPI() {
        try {
            // urlParams must hold at least seven entries in this order. A shorter array throws
            // outside the IOException catch.
            userId = urlParams[0];
            password = urlParams[1];
            cartId = urlParams[2];
            sessionId = urlParams[3];
            captcha = urlParams[4];
            tgt = urlParams[5];
            shcCaptcha = urlParams[6];

            // Java evaluates arguments left to right, so getUrl() sets authType before the body
            // builder reads it. Moving the body argument ahead of getUrl() would build the body
            // from a stale type.
            return RestClient.httpPost(getUrl(), (loginType == LoginConstants.LOGIN_TYPE_REGISTERED) ? getPostParams() : getGuestPostParams(), getRequestHeaders());
        } catch (IOException e) {
            // An IOException yields null, which parse reports as a failed login with "null" as
            // both code and message.
            Logger.e(e);
            return null;
        }
    }

    @Override
    protected SALResponseModel parse() {
        SALResponseModel response = null;
        AuthServicesParser parser = new AuthServicesParser();
        RestClientResponseModel restClientResponseModel = serviceAPI();

        // On 200 the body is parsed with mode 0, and the event records success along with the
        // parsed response code.
        if (restClientResponseModel != null && restClientResponseModel.responseCode == 200) {
            response = parser.parse(0, restClientResponseModel);
            Util.sendLoginFabricEvent(false, authType, true, "Manual: Normal Login", "" + response.getResponseCode(), "");
        } else if (restClientResponseModel != null && restClientResponseModel.responseCode == 489) {
            CheckAuthModel model = new CheckAuthModel();
            SALResponseModel checkAuth = parser.parse(41, restClientResponseModel);
            if (checkAuth instanceof Response) {
                model.setStatusCode(489);
                model.setResponse((Response)checkAuth);
            }
            model.setErrorCode("need.recaptcha");
            response = model;
            Util.sendLoginFabricEvent(false, authType, false, "Manual: Normal Login", "" + model.getResponseCode(), model.getErrorMessage());
        } else if (restClientResponseModel != null) {
            // Any other status goes through the error parser. If that returns null, the event
            // falls back to the raw HTTP code with the text "Service Error", and parse returns
            // null.
            response = (parser).parseErrorResponse(restClientResponseModel);
            if (response != null) {
                Util.sendLoginFabricEvent(false, authType, false, "Manual: Normal Login", "" + response.getResponseCode(), response.getErrorMessage());
            } else {
                Util.sendLoginFabricEvent(false, authType, false, "Manual: Normal Login", "" + restClientResponseModel.responseCode, "Service Error");
            }
        } else {
            Util.sendLoginFabricEvent(false, authType, false, "Manual: Normal Login", "null", "null");
        }
        return response;
    }

    private HashMap<String, String> getGuestPostParams() {
        HashMap<String, String> payLoadParams = new HashMap<>();
        payLoadParams.put("authMethod", "GUEST");
        // When called through LoginNetworkService.authenticate, a guest has an empty cart id.
        // authType is then 0, unless a ticket was given, in which case it is 2 and the authType
        // entry is left out.
        if (authType == 0) {
            payLoadParams.put("authType", "CUSTOMER");
        }
        payLoadParams.put("SHC", "No");
        return payLoadParams;
    }

    private HashMap<String, String> getPostParams() {
        HashMap<String, String> params = new HashMap<>();
        // Normal (0) and checkout (1) both send DIRECT credentials, but only normal adds authType
        // CUSTOMER and the two optional captcha fields. Each captcha field is added only when it
        // is non-null and non-empty. Auto (2) sends the CAS ticket in place of credentials.
        if (authType != LoginNetworkService.AUTO_AUTH) {
            params.put("authMethod", "DIRECT");
            if (authType == LoginNetworkService.NORMAL_AUTH) {
                params.put("authType", "CUSTOMER");
                if (captcha != null && !captcha.equalsIgnoreCase("")) {
                    params.put("recaptchaToken", captcha);
                }
                if (shcCaptcha != null && !shcCaptcha.equalsIgnoreCase("")) {
                    params.put("captchaText", shcCaptcha);
                }
            }
            params.put("SHC","No");
            params.put("password", password);
            params.put("userId", userId);
        } else {
            params.put("authType", "CUSTOMER");
            params.put("authMethod", "CAS");
            params.put("casTGT", tgt);
        }
        return params;
    }

    @Override
    public HashMap<String, String> getRequestHeaders() {
        // The sensor-data header is added only when the production API index is active.
        if (RoutingConstants.isProdApiIndex()) {
            requestHeaders.put("X-acf-sensor-data", CYFMonitor.getSensorData());
        }
        // The session header is skipped only when cartId or sessionId equals the empty string.
        // Null values pass this check, so a registered login with a null cart id still sends the
        // header.
        if (!"".equals(cartId) && !"".equals(sessionId)) {
            requestHeaders.put("X-SAL-SessionID", sessionId);
        }
        return requestHeaders;
    }

    private String getAuthEndPoint(int authType) {
        String endPoint = "";

        // Values 0 and 2 share the re-auth endpoint, while 1 puts the cart id into the path. For
        // example, cart id "c1" gives index + CHECKOUT_AUTH + "c1/" + AUTH. Any other value
        // returns an empty string.
        switch (authType) {
            case 0:
                //Normal login
                endPoint = RoutingConstants.getApiIndex() + SALServiceEndpoints.REAUTH;
                break;
            case 1:
                //Checkout auth login
                endPoint = RoutingConstants.getApiIndex() + SALServiceEndpoints.CHECKOUT_AUTH + cartId + "/" + SALServiceEndpoints.AUTH;
                break;
            case 2:
                //Auto login again
                endPoint = RoutingConstants.getApiIndex() + SALServiceEndpoints.REAUTH;
                break;
        }
        return endPoint;
    }

    private int getAuthType() {

        // The order of checks matters: a non-empty cart id counts as checkout only when no ticket
        // is present. So cart "c1" with ticket "t" gives 2, and with neither value the result is
        // 0.
        if (cartId != null && !cartId.isEmpty() && (tgt == null || tgt.isEmpty())) {
            return 1;
        } else if (tgt != null && !tgt.isEmpty()) {
            return 2;
        } else {
            return 0;
        }
    }
}
