/*
 * Creates a new account on a background thread by POSTing the user's details, plus any captcha
 * answer, to the sign-up endpoint. doInBackground builds its own header map and JSON body, sends
 * them, and maps the response. A 201 becomes a parsed sign-up result, a 489 becomes a result
 * marked as needing a captcha, and any other code becomes an error result. Each of these three
 * branches reports its outcome through the login event helper, and the model returned is
 * AsyncTask's result.
 */
package com.android.sears.corenative.tasks.sal.login;

import android.os.AsyncTask;

import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.constants.AndroidConstants;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.corenative.Parser.SignUpParser;
import com.android.sears.corenative.constants.SALConfig;
import com.android.sears.corenative.constants.SALServiceEndpoints;
import com.android.sears.corenative.modals.login.CheckAuthModel;
import com.android.sears.corenative.modals.login.SignUpModel;
import com.android.sears.corenative.modals.net.RestClientResponseModel;
import com.android.sears.corenative.net.RestClient;
import com.android.sears.corenative.utils.Logger;
import com.android.sears.corenative.utils.Util;

import java.io.IOException;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OldSignUpTask extends AsyncTask<Void, Void, SALResponseModel>
{
    /**
     * Chooses which captcha keys go into the body by comparison with the mode constants on
     * SignUpTask; any other value sends no captcha fields.
     */
    private int CAPTCHA_REQUIRED;
    public String firstName;
    public String lastName;
    public String password;
    public String zipCode;
    public String email;
    /**
     * Sent as captchaKey or as recaptchaToken depending on the captcha mode; a null or empty token
     * drops all captcha fields, captchaText included.
     */
    public final String recaptchaToken;
    public String captchaText;

    public OldSignUpTask(int captchaRequired, String firstName, String lastName, String password, String zipCode
            , String email, String recaptchaToken, String captchaText)
    {


        CAPTCHA_REQUIRED = captchaRequired;
        this.firstName = firstName;
        this.lastName = lastName;
        this.password = password;
        this.zipCode = zipCode;
        this.email = email;
        this.recaptchaToken = recaptchaToken;
        this.captchaText = captchaText;

    }

    @Override
    protected SALResponseModel doInBackground(Void... voids) {
        // The URL is the routing API index followed by the fixed sign-up path, with no per-request
        // parameters.
        StringBuilder stringBuilder = new StringBuilder(
                RoutingConstants.getApiIndex() + SALServiceEndpoints.SIGNUP_URL);

        // Headers are assembled here because this task extends AsyncTask directly rather than the
        // SAL task base; the JSON content type matches the body posted below.
        HashMap<String, String> requestHeaders = new HashMap<String, String>();
        requestHeaders.put("Authorization",SALConfig.getAuthorization());
        requestHeaders.put("User-Agent",SALConfig.getUserAgent());
        // Connection: close asks the server to drop the connection after this single exchange.
        requestHeaders.put("Connection","close");
        requestHeaders.put("Accept","application/json");
        requestHeaders.put("Content-Type","application/json;charset=UTF-8");

        RestClientResponseModel restClientResponseModel;

        JSONObject jsonObject = new JSONObject();

        try
        {
            jsonObject.put("status", "active");
            jsonObject.put("firstName", firstName);
            jsonObject.put("lastName", lastName);
            jsonObject.put("password", password);
            jsonObject.put("zipCode", zipCode);
            jsonObject.put("enrollSYWRInd", true);
            jsonObject.put("enrollCraftsmanInd", false);
            jsonObject.put("openIdInd", false);

            if(AndroidConstants.STORE_NAME.equalsIgnoreCase("kmart"))
                jsonObject.put("storeName","Kmart");
            else
                jsonObject.put("storeName","Sears");

            jsonObject.put("SHC","No");

            JSONArray emails = new JSONArray();
            JSONObject email = new JSONObject();
            email.put("email",this.email);
            emails.put(email);

            jsonObject.put("emails",emails);

            // Example: in SHC_CAPTCHA mode with token "t" and text "x", the body gains captchaKey
            // "t" and captchaText "x"; the GOOGLE_CAPTCHA mode puts the token under recaptchaToken
            // instead. A blank token skips both keys even when text is present.
            if (CAPTCHA_REQUIRED == SignUpTask.SHC_CAPTCHA)
            {
                if (recaptchaToken != null && !recaptchaToken.equalsIgnoreCase(""))
                {
                    jsonObject.put("captchaKey", recaptchaToken);
                    if (captchaText != null && !captchaText.equalsIgnoreCase(""))
                    {
                        jsonObject.put("captchaText", captchaText);
                    }
                }
            }
            else if (CAPTCHA_REQUIRED == SignUpTask.GOOGLE_CAPTCHA)
            {
                if (recaptchaToken != null && !recaptchaToken.equalsIgnoreCase(""))
                {
                    jsonObject.put("recaptchaToken", recaptchaToken);

                    if (captchaText != null && !captchaText.equalsIgnoreCase(""))
                    {
                        jsonObject.put("captchaText", captchaText);
                    }
                }
            }

        } catch (JSONException e) {
            // A JSONException stops filling the body, and whatever was added before it is still
            // posted.
            e.printStackTrace();
        }



        SignUpModel signUpModel = new SignUpModel();
        // Starts as an empty model, which is what is returned when the post or the parsing throws.
        SALResponseModel salResponseModel = new SALResponseModel();
        try {
            restClientResponseModel = RestClient.httpPost(stringBuilder.toString(),
                    jsonObject, requestHeaders);

            SignUpParser signUpParser = new SignUpParser();

            // 201 marks a created account, and this is the only branch that reports success.
            if (restClientResponseModel.responseCode == 201)
            {
                salResponseModel = signUpParser.parse(37, restClientResponseModel);
                Util.sendLoginFabricEvent(true, -1, true, "Manual: Normal register",
                        restClientResponseModel.responseCode + "", "");
            }
            else if (restClientResponseModel!=null && restClientResponseModel.responseCode == 489)
            {
                //Parse same model to check the data
                CheckAuthModel checkAuthModel = new CheckAuthModel();
                // The 489 body goes through the same parser, and its error code is then forced to
                // "need.recaptcha" whatever the body held.
                salResponseModel = signUpParser.parse(41, restClientResponseModel);
                salResponseModel.setErrorCode("need.recaptcha");

                Util.sendLoginFabricEvent(true, -1, false, "Manual: Normal register",
                        restClientResponseModel.responseCode + "", salResponseModel.getErrorMessage());
            }
            else
            {
                // Any other status is parsed as an error, and its message goes out with the
                // failure event.
                salResponseModel = signUpParser.parseErrorResponse(restClientResponseModel);

                Util.sendLoginFabricEvent(true, -1, false, "Manual: Normal register",
                        restClientResponseModel.responseCode + "", salResponseModel.getErrorMessage());
            }
        } catch (IOException e) {
            // Network failures and every other exception are only logged, leaving the empty model
            // from above as the result.
            Logger.e(e);

        }
        catch(Exception e){
            Logger.e(e);
        }

        return salResponseModel;
    }
}
