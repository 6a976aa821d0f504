package com.android.sears.corenative.tasks.sal.login;

import android.os.AsyncTask;

import com.android.sears.constants.RoutingConstants;
import com.android.sears.corenative.constants.SALConfig;
import com.android.sears.corenative.modals.net.RestClientResponseModel;
import com.android.sears.corenative.net.RestClient;
import com.android.sears.corenative.utils.Logger;

import org.json.JSONObject;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Looks up the state of an account by e-mail address. Executed with the address; the reply's
 * fields come back as a map, "state" being "L" (a member), "S" (a store account without a
 * password) or another value for an unknown address. Null when the lookup fails.
 */
public class UserStateTask extends AsyncTask<String, Void, HashMap<String, String>> {

    static final String USER_STATE = "/v1/auth/userstate?email=";

    @Override
    protected HashMap<String, String> doInBackground(String... params) {
        try {
            HashMap<String, String> headers = new HashMap<>();
            headers.put("Authorization", SALConfig.getAuthorization());
            headers.put("Accept", "application/json");
            RestClientResponseModel response = RestClient.httpGet(RoutingConstants.getApiIndex() + USER_STATE
                    + URLEncoder.encode(params[0], "UTF-8"), headers);
            if (response == null || response.responseCode != 200 || response.responseString == null) {
                return null;
            }
            JSONObject object = new JSONObject(response.responseString);
            HashMap<String, String> result = new HashMap<>();
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                result.put(key, object.optString(key));
            }
            return result;
        } catch (Exception e) {
            Logger.e(e);
            return null;
        }
    }
}
