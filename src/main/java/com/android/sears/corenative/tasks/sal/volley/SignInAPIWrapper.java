/*
 * Sends a direct customer sign-in to the normal-auth endpoint through the application's Volley
 * request queue. serviceApi builds a SALApiRequest typed to SignInModel whose body is produced in
 * getBody from the captured user id and password. The success and error listeners only log. The
 * method returns as soon as the request is queued, so the outcome never reaches the caller.
 */
package com.android.sears.corenative.tasks.sal.volley;

import android.util.Log;

import com.android.sears.SearsApp;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.corenative.constants.SALServiceEndpoints;
import com.android.sears.corenative.modals.login.SignInModel;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.HashMap;

import org.json.JSONObject;

public class SignInAPIWrapper {

    public static String TAG = "SignInAPIWrapper";

    public SignInModel serviceApi(final String userId, final String password) {

        String url = RoutingConstants.getApiIndex() + SALServiceEndpoints.NORMAL_AUTH;

        SALApiRequest signInRequest = new SALApiRequest<SignInModel>(url, Request.Method.POST, SignInModel.class,
                null, new Response.Listener<SignInModel>() {
            @Override
            public void onResponse(SignInModel response) {
                Log.d(TAG, "onResponse() " + response.toString());
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d(TAG, "onErrorResponse() " + error.toString());
            }
        }) {
            @Override
            public byte[] getBody() {

                HashMap<String, String> requestBody = new HashMap<>();
                requestBody.put("authMethod", "DIRECT");
                requestBody.put("authType", "CUSTOMER");
                requestBody.put("SHC", "No");
                requestBody.put("password", password);
                requestBody.put("userId", userId);

                JSONObject jsonObj = new JSONObject(requestBody);
                return jsonObj.toString().getBytes();

            }
        };

        // Access the RequestQueue through your singleton class.
        SearsApp.getSearsApplication().addToRequestQueue(signInRequest, TAG);
        // The request runs asynchronously, so at this point there is no result; null is returned
        // whether sign-in later succeeds or fails.
        return null;

    }

}
