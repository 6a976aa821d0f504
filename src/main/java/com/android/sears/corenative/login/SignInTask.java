/*
 * Sends a sign-in POST and turns the HTTP result into a response model. serviceAPI copies seven
 * positional urlParams into fields. getUrl then derives authType from cartId and tgt, and that
 * value picks both the endpoint and, for registered logins, the body that getPostParams builds.
 * Guest logins use getGuestPostParams instead. parse calls serviceAPI and branches on the status:
 * a 200 is parsed normally, a 489 becomes a CheckAuthModel flagged "need.recaptcha", and anything
 * else, including a null result after an IOException, goes to parseErrorResponse.
 */
package com.android.sears.corenative.login;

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
import com.cyberfend.cyfsecurity.CYFMonitor;

import java.io.IOException;
import java.util.HashMap;

public class SignInTask extends SALApiTask{
    /**
     * Holds 0, 1 or 2 as chosen by getAuthType; getUrl sets it and the body builders read it.
     */
    private int authType = 0;
    private String cartId = null;
    private String sessionId = null;
    private String tgt = null;
    private String userId = null;
    private String password = null;
    private String captcha = null;
    private String shcCaptcha = null;
    /**
     * Only the registered type gets the credential body; any other value sends the guest body.
     */
    private int loginType = LoginPresenter.LOGIN_TYPE_REGISTERED;

    public SignInTask() {
    }

    public SignInTask(int loginType) {
        this.loginType = loginType;
    }
    @Override
    protected String getUrl(){
        // Recomputed on each call, so it always reflects the cartId and tgt currently in the
        // fields.
        authType = getAuthType();
        return getAuthEndPoint(authType);
    }

    @Override
    protected RestClientResponseModel serviceAPI() {
        RestClientResponseModel result;
        try {
            // urlParams needs at least seven entries in this order: user id, password, cart id,
            // session id, reCAPTCHA token, TGT, captcha text; fewer throw
            // ArrayIndexOutOfBoundsException, which the IOException handler does not catch.
            userId = urlParams[0];
            password = urlParams[1];
            cartId = urlParams[2];
            sessionId = urlParams[3];
            captcha = urlParams[4];
            tgt = urlParams[5];
            shcCaptcha = urlParams[6];

            // Java evaluates arguments left to right, so getUrl sets authType before getPostParams
            // or getGuestPostParams reads it.
            result = RestClient.httpPost(getUrl(),
                    loginType == LoginPresenter.LOGIN_TYPE_REGISTERED ? getPostParams() : getGuestPostParams(),
                    getRequestHeaders());
        } catch (IOException e) {
             Logger.e(e);
            // A null result here sends parse into its final error branch.
            result = null;
        }
        return result;
    }

    @Override
    protected SALResponseModel parse() {

        SALResponseModel loginModal;
        AuthServicesParser parser = new AuthServicesParser();
        RestClientResponseModel responseModel = serviceAPI();
        if(responseModel!=null && responseModel.responseCode==200) {
            loginModal = parser.parse(0, responseModel);
        }else if(responseModel!= null && responseModel.responseCode == 489){
            CheckAuthModel checkAuthModel = new CheckAuthModel();
            SALResponseModel response = parser.parse(36, responseModel);
            // If the parsed body is not a Response, the CheckAuthModel is returned with neither
            // status code nor response set, but still carries the error code.
            if (response instanceof Response) {
                checkAuthModel.setStatusCode(489);
                checkAuthModel.setResponse((Response)response);
            }
            loginModal = checkAuthModel;
            loginModal.setErrorCode("need.recaptcha");
        }else {
            loginModal = parser.parseErrorResponse(responseModel);
        }
        return loginModal;
    }
    private HashMap<String,String> getGuestPostParams() {
        HashMap<String,String> requestParams = new HashMap<>();
        requestParams.put("authMethod","GUEST");
        // The guest body always has authMethod GUEST and SHC No; authType CUSTOMER is added only
        // when authType is 0, for example with no cart id and no TGT.
        if(authType == 0){
            requestParams.put("authType","CUSTOMER");
        }
        requestParams.put("SHC","No");
        return requestParams;
    }

    private HashMap<String,String> getPostParams(){

        HashMap<String,String> requestParams = new HashMap<>();
        // Sensor data is read on every call but sent only when RoutingConstants reports the
        // production API index.
        String sears_data = CYFMonitor.getSensorData();

        // authType 0 or 1 sends user id and password directly; authType 2 sends the CAS ticket
        // instead of credentials.
        if(authType!=2) {
            requestParams.put("authMethod", "DIRECT");
            if(authType == 0) {
                requestParams.put("authType", "CUSTOMER");
                // Null or empty captcha values are left out rather than sent blank.
                if (captcha != null && !captcha.equalsIgnoreCase("")) {
                    requestParams.put("recaptchaToken", captcha);
                }
                if (shcCaptcha != null && !shcCaptcha.equalsIgnoreCase("")) {
                    requestParams.put("captchaText", shcCaptcha);
                }
            }
            requestParams.put("SHC", "No");
            requestParams.put("password", password);
            requestParams.put("userId", userId);
            if(RoutingConstants.isProdApiIndex()) {
                requestParams.put("sears_data", sears_data);
            }
        }else{
            // Reads urlParams[5] directly, the same value serviceAPI stored in tgt.
            String tgtLocal = urlParams[5];
            requestParams.put("authType","CUSTOMER");
            requestParams.put("authMethod","CAS");
            requestParams.put("casTGT",tgtLocal);
            if(RoutingConstants.isProdApiIndex()) {
                requestParams.put("sears_data", sears_data);
            }
        }
        return requestParams;
    }

    @Override
    public HashMap<String,String> getRequestHeaders(){
        // The session header is added only when neither cartId nor sessionId equals the empty
        // string; a null value passes this check.
        if(!"".equals(cartId) && !"".equals(sessionId)){
            requestHeaders.put("X-SAL-SessionID",sessionId);
        }
        return requestHeaders;
    }

    private String getAuthEndPoint(int authType){
        // Example: cartId "C1" with no TGT gives authType 1 and the URL api index + CHECKOUT_AUTH
        // + "C1/" + AUTH; authType 0 or 2 uses REAUTH.
        return authType != 1 ? RoutingConstants.getApiIndex()+ SALServiceEndpoints.REAUTH : RoutingConstants.getApiIndex() + SALServiceEndpoints.CHECKOUT_AUTH+cartId+"/"+SALServiceEndpoints.AUTH;
    }

    private int getAuthType(){
        // A cart id with an empty TGT gives 1, otherwise a present TGT gives 2, else 0; so a TGT
        // outranks a cart id.
        return cartId!=null && !cartId.isEmpty() && (tgt==null || tgt.isEmpty())?1:tgt!=null && !tgt.isEmpty()?2:0;
    }
}
