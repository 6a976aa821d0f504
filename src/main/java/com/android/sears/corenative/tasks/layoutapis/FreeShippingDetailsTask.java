/*
 * Fetches the URL in params[0] on a background thread and returns the "text" string from the JSON
 * body when the status is 200. Any other status, a missing key or any exception yields null.
 */
package com.android.sears.corenative.tasks.layoutapis;

import android.os.AsyncTask;

import com.android.sears.corenative.modals.net.RestClientResponseModel;
import com.android.sears.corenative.net.RestClient;

import org.json.JSONObject;

public class FreeShippingDetailsTask extends AsyncTask<String, Void, String> {

    @Override
    protected String doInBackground(String... params) {
        try {

            // An empty argument array throws inside the try and so also yields null.
            RestClientResponseModel response = RestClient.httpGet(params[0]);

            if (response.responseCode == 200) {
                String jsonString = response.responseString;
                JSONObject jsonObject = new JSONObject(jsonString);
                return jsonObject.getString("text");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
