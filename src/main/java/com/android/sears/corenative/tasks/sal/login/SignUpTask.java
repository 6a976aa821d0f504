/*
 * Builds the sign-up JSON body from the values fixed in the constructor, posts it to SIGNUP_URL
 * under the API root, and sorts the reply by status code. A 200 or 201 is parsed as a sign-up
 * result; when that result is a SignUpModel, its session id is stored through SalSession for later
 * member calls. A 489 is parsed separately and tagged need.recaptcha so the caller can ask for a
 * captcha. Every other status goes to the error parser. When serviceAPI yields null, parse returns
 * null and leaves the stored session alone.
 */
package com.android.sears.corenative.tasks.sal.login;

import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.basemodule.tasks.SALApiTask;
import com.android.sears.constants.AndroidConstants;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.corenative.Parser.SignUpParser;
import com.android.sears.corenative.constants.SALServiceEndpoints;
import com.android.sears.corenative.modals.login.SignUpModel;
import com.android.sears.corenative.modals.net.RestClientResponseModel;
import com.android.sears.corenative.net.RestClient;
import com.android.sears.corenative.utils.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

/**
 * Creates a member account (first and last name, password, ZIP code, e-mail, mobile number and
 * address) and answers the captcha of the given kind. 201 is success, 489 asks for a captcha.
 */
public class SignUpTask extends SALApiTask {

    /**
     * These values of captchaRequired choose which body key carries the captcha answer. With any
     * other value, no answer key is sent, although captchaText still is when it is non-empty.
     */
    public static final int SHC_CAPTCHA = 1;
    public static final int GOOGLE_CAPTCHA = 2;

    private final int captchaRequired;
    private final String firstName;
    private final String lastName;
    private final String password;
    private final String zipCode;
    private final String email;
    private final String captcha;
    private final String captchaText;
    private final String mobileNumber;
    private final JSONObject mobileAddress;
    private final boolean wirelessOptIn;

    public SignUpTask(int captchaRequired, String firstName, String lastName, String password, String zipCode,
                      String email, String captcha, String captchaText, String mobileNumber,
                      JSONObject mobileAddress, boolean wirelessOptIn) {
        this.captchaRequired = captchaRequired;
        this.firstName = firstName;
        this.lastName = lastName;
        this.password = password;
        this.zipCode = zipCode;
        this.email = email;
        this.captcha = captcha;
        this.captchaText = captchaText;
        this.mobileNumber = mobileNumber;
        this.mobileAddress = mobileAddress;
        this.wirelessOptIn = wirelessOptIn;
    }

    @Override
    protected String getUrl() {
        return RoutingConstants.getApiIndex() + SALServiceEndpoints.SIGNUP_URL;
    }

    /**
     * The e-mail is sent twice: as the top-level email and as the only entry of the emails array.
     * status is always active and enrollSYWRInd is always true, whatever the constructor received.
     */
    JSONObject getBody() throws JSONException {
        JSONObject body = new JSONObject();
        body.put("status", "active");
        body.put("firstName", firstName);
        body.put("lastName", lastName);
        body.put("password", password);
        body.put("zipCode", zipCode);
        body.put("email", email);
        body.put("enrollSYWRInd", true);
        // storeName gets the first literal only when STORE_NAME equals it ignoring case. Every
        // other STORE_NAME value falls to the second literal.
        body.put("storeName", AndroidConstants.STORE_NAME.equalsIgnoreCase("kmart") ? "Kmart" : "Sears");
        JSONArray emails = new JSONArray();
        emails.put(new JSONObject().put("email", email));
        body.put("emails", emails);
        // phoneNumbers and wirelessOptIn are added only together with a non-empty mobile number.
        // With a null or empty number, the opt-in flag is left out even when it is true.
        if (mobileNumber != null && !mobileNumber.isEmpty()) {
            JSONArray phones = new JSONArray();
            phones.put(new JSONObject().put("number", mobileNumber).put("type", "Mobile"));
            body.put("phoneNumbers", phones);
            body.put("wirelessOptIn", wirelessOptIn);
        }
        if (mobileAddress != null) {
            body.put("address", mobileAddress);
        }
        // Nothing captcha-related is sent when captcha is null or empty, even if captchaText is
        // set. Example: captchaRequired 2, captcha abc and captchaText null give only
        // recaptchaToken abc.
        if (captcha != null && !captcha.isEmpty()) {
            if (captchaRequired == SHC_CAPTCHA) {
                body.put("captchaKey", captcha);
            } else if (captchaRequired == GOOGLE_CAPTCHA) {
                body.put("recaptchaToken", captcha);
            }
            if (captchaText != null && !captchaText.isEmpty()) {
                body.put("captchaText", captchaText);
            }
        }
        return body;
    }

    @Override
    protected RestClientResponseModel serviceAPI() {
        try {
            // getBody runs inside the try, so a JSONException while building the body is logged
            // and ends as null, just like a network IOException.
            return RestClient.httpPost(getUrl(), getBody(), getRequestHeaders());
        } catch (IOException | JSONException e) {
            Logger.e(e);
            return null;
        }
    }

    @Override
    protected SALResponseModel parse() {
        RestClientResponseModel responseModel = serviceAPI();
        if (responseModel == null) {
            return null;
        }
        SignUpParser parser = new SignUpParser();
        // 200 is accepted as success alongside 201, and both go through the same parse path.
        if (responseModel.responseCode == 201 || responseModel.responseCode == 200) {
            SALResponseModel model = parser.parse(37, responseModel);
            // Only a SignUpModel result updates the stored session; any other model type leaves
            // the previous session id in place.
            if (model instanceof SignUpModel) {
                SalSession.set(((SignUpModel) model).sessionId);
            }
            return model;
        } else if (responseModel.responseCode == 489) {
            // The error code is set after parsing, so the caller sees need.recaptcha whatever the
            // 489 body holds.
            SALResponseModel model = parser.parse(41, responseModel);
            model.setErrorCode("need.recaptcha");
            return model;
        }
        return parser.parseErrorResponse(responseModel);
    }
}
