/*
 * Registers a new account during checkout for an existing cart. The constructor keeps the cart id,
 * personal details, password, address JSON and wireless opt-in. getUrl formats the cart id into
 * the CHECKOUT_REGISTER endpoint, and serviceAPI posts the body built by createJSONObject. parse
 * passes the response to SignInParser, using its success path only for HTTP 200 and its error path
 * otherwise.
 */
package com.android.sears.corenative.tasks.sal.cart;

import android.content.Context;

import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.basemodule.tasks.SALApiTask;
import com.android.sears.constants.AndroidConstants;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.corenative.Parser.SignInParser;
import com.android.sears.corenative.constants.SALServiceEndpoints;
import com.android.sears.corenative.modals.net.RestClientResponseModel;
import com.android.sears.corenative.net.RestClient;
import com.android.sears.corenative.utils.Logger;
import com.google.gson.Gson;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CheckoutRegisterCartTask extends SALApiTask {

    private Context context;
    public String cartID, zipCode, email, mobile, firstName, lastName, password;
    public boolean wirelessOptIn;

    public JSONObject addressObject;

    public CheckoutRegisterCartTask(Context context, String cartID, String firstName, String lastName, String password, String zipCode, String email, String mobileNum, JSONObject addressObj, boolean wirelessOptIn) {

        this.context = context;
        this.cartID = cartID;
        this.firstName = firstName;
        this.lastName = lastName;
        this.password = password;
        this.zipCode = zipCode;
        this.email = email;
        this.mobile = mobileNum;
        this.addressObject = addressObj;
        this.wirelessOptIn = wirelessOptIn;

    }

    @Override
    protected String getUrl() {

        // The cart id is put into the CHECKOUT_REGISTER pattern with String.format and added to
        // the general API index, not the CCIL index used by the add-to-cart tasks.
        return RoutingConstants.getApiIndex() + String.format(SALServiceEndpoints.CHECKOUT_REGISTER, cartID);
    }

    @Override
    protected RestClientResponseModel serviceAPI() {
        // An IOException is logged and any other Throwable, including runtime errors while
        // building the body, is printed. Both paths return null, which parse then hands to the
        // error parser.
        try {

            Gson gson = new Gson();
            return RestClient.httpPost(getUrl(), createJSONObject(), getRequestHeaders());
        } catch (IOException e) {
            Logger.e(e);
            e.printStackTrace();
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return null;
    }

    private JSONObject createJSONObject() {
        JSONObject jsonObject = new JSONObject();

        try {

            JSONObject registerUserData = new JSONObject();
            registerUserData.put("status", "active");
            registerUserData.put("openIdInd", false);
            // In org.json, put with a null value removes the key, so openIdInfo and listGuid, and
            // fields such as firstName when null, never appear in the body.
            registerUserData.put("openIdInfo", null);
            registerUserData.put("firstName", firstName);
            registerUserData.put("lastName", lastName);
            registerUserData.put("password", password);
            registerUserData.put("zipCode", zipCode);
            registerUserData.put("enrollSYWRInd", true);
            registerUserData.put("enrollCraftsmanInd", false);
            // storeName follows STORE_NAME case-insensitively: a match sends the first literal,
            // and any other value sends the second.
            if (AndroidConstants.STORE_NAME.equalsIgnoreCase ("kmart")) {
                registerUserData.put("storeName", "Kmart");
            }
            else {
                registerUserData.put("storeName", "Sears");
            }
            registerUserData.put("SHC", "No");
            registerUserData.put("wirelessOptIn", wirelessOptIn);

            JSONArray array = new JSONArray();
            JSONObject emails = new JSONObject();
            emails.put("email", email);
            array.put(emails);
            registerUserData.put("emails", array);

            JSONArray phoneObjArray = new JSONArray();
            JSONObject phoneObj = new JSONObject();
            phoneObj.put("type", "Mobile");
            phoneObj.put("number", mobile);
            phoneObjArray.put(phoneObj);
            registerUserData.put("phoneNumbers", phoneObjArray);

            JSONObject address = new JSONObject();
            // Every address key read here must be present. get throws a JSONException on a missing
            // one, and because registerUserData is added only at the end, the body is then an
            // empty object. A null addressObject throws a NullPointerException, which the
            // Throwable catch in serviceAPI turns into null.
            address.put("address1", addressObject.get(AndroidConstants.Str_address1));
            address.put("address2", addressObject.get(AndroidConstants.Str_address2));
            address.put("city", addressObject.get(AndroidConstants.Str_city));
            address.put("state", addressObject.get(AndroidConstants.Str_state));
            // The address zip comes from the zipCode argument, not from addressObject, and the
            // country is fixed.
            address.put("zipCode", zipCode);
            address.put("country", "US");
            address.put("override", addressObject.get(AndroidConstants.Str_override_addr));

            registerUserData.put("address", address);

            jsonObject.put("listGuid", null);
            jsonObject.put("registerUserData", registerUserData);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    @Override
    protected SALResponseModel parse() {
        SignInParser signInParser = new SignInParser();

        RestClientResponseModel restClientResponseModel = serviceAPI();

        // A null response also takes the error branch, so parseErrorResponse receives null when
        // the request failed.
        if (restClientResponseModel != null && restClientResponseModel.responseCode == 200) {
            return signInParser.parse(32, restClientResponseModel);
        } else {
            return signInParser.parseErrorResponse(restClientResponseModel);
        }
    }
}
