/*
 * Asks the SAL fitment API whether a non-tire part fits a vehicle and returns the answer as a
 * Boolean. The four arguments are the vehicle id, part number, brand code id and engine
 * configuration id, in that order, and they become query parameters. The result is true only when
 * a 200 body holds data.matches equal to "Yes". Any other status, a cancellation before the
 * request, an I/O error or a JSON error gives false.
 */
package com.android.sears.corenative.tasks.sal.automotive_fitment;

import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import com.android.sears.constants.RoutingConstants;
import com.android.sears.corenative.constants.SALConfig;
import com.android.sears.corenative.constants.SALServiceEndpoints;
import com.android.sears.corenative.modals.net.RestClientResponseModel;
import com.android.sears.corenative.net.RestClient;
import com.android.sears.corenative.utils.Logger;

import java.io.IOException;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class NonTiresMatchTask extends AsyncTask<String, Void, Boolean> {

    @Override
    protected Boolean doInBackground(String... uri) {
        // The return type is a boxed Boolean, but every return path yields a non-null value.
        Boolean match=false;
        String vehicleId=uri[0];
        String partNo=uri[1];
        // Four arguments are required. A shorter array throws here, before the cancel check and
        // outside any catch.
        String barndCodeId=uri[2];
        String engineId=uri[3];

        if(!isCancelled()) {
            // The query values are URL-encoded before being appended.
            StringBuilder apiUrl = new StringBuilder(RoutingConstants.getApiIndex() +
                SALServiceEndpoints.AUTOMOTIVE_CHECK_NON_TIRE_MATCH + "?mfrPartNo="+Uri.encode(partNo)+"&brandCodeId="+Uri.encode(barndCodeId)+"&vehicleId="+Uri.encode(vehicleId)+"&engineConfigId="+Uri.encode(engineId));
            // The full request address, query included, is written to the info log.
            Logger.i("NonTiresMatchTask", ":" + apiUrl);

            try {

                HashMap<String, String> params = new HashMap<>();
                params.put("Authorization", SALConfig.getAuthorization());
                params.put("User-Agent", SALConfig.getUserAgent());
                RestClientResponseModel generateTokenResponse = RestClient.httpGet(apiUrl.toString(), params);
                if(generateTokenResponse.responseCode==200){
                    Log.d("CheckNonTireMatchApi","response 200");
                    try {
                        // The comparison is case-sensitive, so "yes" or "YES" count as no match. A
                        // missing data object or "matches" key throws and leaves match false.
                        if(new JSONObject(generateTokenResponse.responseString).getJSONObject("data").getString("matches").equals("Yes")){
                            match=true;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                return match;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return false;
    }
}
