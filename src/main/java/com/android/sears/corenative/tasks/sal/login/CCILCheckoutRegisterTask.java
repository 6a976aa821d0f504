/*
 * Creates a member account during checkout with one JSON POST to the cart service. The constructor
 * captures every form value, and serviceAPI writes them into the body. parse turns a 200 reply
 * into the signup model and records its session id in SalSession, so later calls run in the new
 * member's session.
 */
package com.android.sears.corenative.tasks.sal.login;

import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.basemodule.tasks.SALApiTask;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.corenative.Parser.SignInParser;
import com.android.sears.corenative.modals.login.CCILCheckoutSignupModel;
import com.android.sears.corenative.modals.net.RestClientResponseModel;
import com.android.sears.corenative.net.RestClient;
import com.android.sears.corenative.utils.Logger;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

/**
 * Registers a guest who is checking out, through the cart service (CCIL). The reply is a
 * CCILCheckoutSignupModel whose RegisterUserResponse code "0000" means the member was made.
 */
public class CCILCheckoutRegisterTask extends SALApiTask {

    /**
     * Appended to the cart service base, not the main API base.
     */
    static final String REGISTER = "/auth/register";

    private final String firstName;
    private final String lastName;
    private final String password;
    private final String zipCode;
    private final String email;
    private final String mobileNumber;
    private final JSONObject address;
    private final boolean wirelessOptIn;

    public CCILCheckoutRegisterTask(String firstName, String lastName, String password, String zipCode,
                                    String email, String mobileNumber, JSONObject address, boolean wirelessOptIn) {
        this.firstName = firstName;
        this.lastName = lastName;
        this.password = password;
        this.zipCode = zipCode;
        this.email = email;
        this.mobileNumber = mobileNumber;
        this.address = address;
        this.wirelessOptIn = wirelessOptIn;
    }

    @Override
    protected String getUrl() {
        return RoutingConstants.getCCILApiIndex() + REGISTER;
    }

    @Override
    protected RestClientResponseModel serviceAPI() {
        try {
            JSONObject body = new JSONObject();
            body.put("firstName", firstName);
            body.put("lastName", lastName);
            body.put("password", password);
            body.put("zipCode", zipCode);
            body.put("email", email);
            body.put("mobileNumber", mobileNumber);
            body.put("wirelessOptIn", wirelessOptIn);
            // The address object is sent only when given; every other field is always put, with
            // wirelessOptIn as a JSON boolean.
            if (address != null) {
                body.put("address", address);
            }
            return RestClient.httpPost(getUrl(), body, getRequestHeaders());
        } catch (IOException | JSONException e) {
            // Errors building the body or sending it end in a null response, which parse returns
            // as null.
            Logger.e(e);
            return null;
        }
    }

    @Override
    protected SALResponseModel parse() {
        RestClientResponseModel responseModel = serviceAPI();
        if (responseModel == null) {
            // Null here means the request did not complete, distinct from the error model returned
            // for a non-200 reply.
            return null;
        }
        if (responseModel.responseCode == 200) {
            SALResponseModel model = new SignInParser().parse(43, responseModel);
            // Only a CCILCheckoutSignupModel updates the session; any other result from the parser
            // is returned without touching it.
            if (model instanceof CCILCheckoutSignupModel) {
                SalSession.set(((CCILCheckoutSignupModel) model).sessionId);
            }
            return model;
        }
        return new SignInParser().parseErrorResponse(responseModel);
    }
}
