/*
 * Resolves a zip code to a location model on a background thread. It appends the zip code to the
 * location endpoint and sends a GET with the configured Authorization and User-Agent headers. It
 * parses the body only on a 200, so a non-200 code, a JSON error or an IOException all yield null.
 */
package com.android.sears.corenative.tasks.sal.store;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.android.sears.constants.RoutingConstants;
import com.android.sears.corenative.Parser.HomeJSONParser;
import com.android.sears.corenative.constants.SALConfig;
import com.android.sears.corenative.constants.SALServiceEndpoints;
import com.android.sears.corenative.modals.location.ZipCodeLocationModal;
import com.android.sears.corenative.modals.net.RestClientResponseModel;
import com.android.sears.corenative.net.RestClient;

import java.io.IOException;
import java.util.HashMap;

import org.json.JSONException;

public class ZipCodeLocationTask extends AsyncTask<String, Void, ZipCodeLocationModal> {

	Context cnt;

	public ZipCodeLocationTask(Context cnt) {
		this.cnt = cnt;

	}

    @Override
    protected ZipCodeLocationModal doInBackground(String... params) {

        String zipCode = params[0];
        Log.d("ZipCodeLocationTask:", zipCode );
        StringBuilder sb = new StringBuilder(RoutingConstants.getApiIndex()
                + SALServiceEndpoints.LOCATION_BY_ZIPCODE);
        // The first parameter is appended as given, with no encoding.
        sb.append(zipCode);
            ZipCodeLocationModal zipcodeLoc = null;
        try {
            HashMap<String, String> headers = new HashMap<>();

            headers.put("Authorization", SALConfig.getAuthorization());
            headers.put("User-Agent", SALConfig.getUserAgent());
            RestClientResponseModel model = RestClient.httpGet(sb.toString(),
                    headers);

            // Any code other than 200 skips parsing, and the null initial value is returned.
            if (model.responseCode == 200) {
                try {
                    zipcodeLoc = HomeJSONParser.parseZipCodeLocation(cnt,
                            model.responseString);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return zipcodeLoc;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

}
