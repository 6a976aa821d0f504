/*
 * Registers a new account against an existing cart during checkout by POSTing the user's details
 * to that cart's register endpoint. parse drives the work: it calls serviceAPI, which builds the
 * body with createJSONObject and sends it to getUrl with the inherited request headers. parse then
 * turns a 200 response into a sign-in result and anything else into an error result, and reports
 * the outcome through the login event helper either way. Every request input comes from the
 * constructor and is held in fields.
 */
package com.android.sears.corenative.tasks.sal.login;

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
import com.android.sears.corenative.utils.Util;
import com.google.gson.Gson;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OldCheckoutCartRegisterCartTask extends SALApiTask
{
    public String firstName;
    public String lastName;
    public String password;
    public String zipCode;
    public String email;
    public String cartID;
    private Context context;

    public OldCheckoutCartRegisterCartTask(Context context,String cartID,String firstName,String lastName,
                                           String password, String zipCode,   String email)
    {
        this.context = context;
        this.cartID = cartID;
        this.firstName = firstName;
        this.lastName = lastName;
        this.password = password;
        this.zipCode = zipCode;
        this.email = email;
    }

    @Override
    protected String getUrl()
    {
        // Fills the cart ID into the endpoint format and prefixes the routing API index, so cartID
        // decides which cart the account is registered against.
        return RoutingConstants.getApiIndex() + String.format(SALServiceEndpoints.CHECKOUT_REGISTER,cartID);
    }

    @Override
    protected RestClientResponseModel serviceAPI()
    {

        // Stays null when the post throws, and parse sends a null response down its error path.
        RestClientResponseModel restClientResponseModel = null;
        try
        {
            Gson gson = new Gson();
            restClientResponseModel = RestClient.httpPost(getUrl(), createJSONObject(), getRequestHeaders());

        } catch (IOException e) {
            Logger.e(e);
            e.printStackTrace();
        }
        catch (Throwable exception)
        {
            // Any other failure, Errors included, is only logged and also leaves the response
            // null.
            Logger.e(exception);
        }
        return restClientResponseModel;
    }

    private JSONObject createJSONObject()
    {
        JSONObject jsonObjectRegister = new JSONObject();

        try
        {
            JSONObject credentialsJSON = new JSONObject();
            credentialsJSON.put("status","active");
            credentialsJSON.put("openIdInd",false);
            // JSONObject.put with a null value removes the key rather than storing JSON null, so
            // openIdInfo is left out of the body; listGuid below behaves the same way.
            credentialsJSON.put("openIdInfo", null);
            credentialsJSON.put("firstName",firstName);
            credentialsJSON.put("lastName", lastName);
            credentialsJSON.put("password", password);
            credentialsJSON.put("zipCode", zipCode);
            credentialsJSON.put("enrollSYWRInd", true);
            credentialsJSON.put("enrollCraftsmanInd", false);

            // The store name sent follows the build's store constant, matched case-insensitively;
            // every other value sends the default name.
            if(AndroidConstants.STORE_NAME.equalsIgnoreCase("kmart"))
                credentialsJSON.put("storeName","Kmart");
            else
                credentialsJSON.put("storeName","Sears");

            credentialsJSON.put("SHC", "No");


            // Emails go out as an array holding one object, shaped like [{"email": email}].
            JSONArray emailsJSONArray = new JSONArray();
            JSONObject emailAddressJSONObject = new JSONObject();
            emailAddressJSONObject.put("email", email);
            emailsJSONArray.put(emailAddressJSONObject);

            credentialsJSON.put("emails", emailsJSONArray);

            jsonObjectRegister.put("listGuid", null);
            // The body nests everything under registerUserData; on a JSONException the partly
            // filled object is still returned and posted.
            jsonObjectRegister.put("registerUserData", credentialsJSON);

        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        return jsonObjectRegister;

    }

    @Override
    protected SALResponseModel parse()
    {
        SignInParser signInParser = new SignInParser();
        RestClientResponseModel restClientResponseModel = serviceAPI();

        SALResponseModel salResponseModel;

        // Only status 200 counts as success; a null response or any other code takes the error
        // path.
        if(restClientResponseModel != null && restClientResponseModel.responseCode == 200)
        {
            salResponseModel = signInParser.parse(32, restClientResponseModel);
            Util.sendLoginFabricEvent(true, -1, true, "Manual: Checkout register",
                    restClientResponseModel.responseCode + "", "");
        }
        else
        {
            // On this path the failure event carries the error message taken from the parsed error
            // model.
            salResponseModel = signInParser.parseErrorResponse(restClientResponseModel);

            // The request may have failed without any response
            Util.sendLoginFabricEvent(true, -1, false, "Manual: Checkout register",
                    restClientResponseModel != null ? restClientResponseModel.responseCode + "" : "",
                    salResponseModel.getErrorMessage());
        }
        return salResponseModel;

    }


}
