/*
 * Asks the SAL fitment API whether a tire part number, uri[1], fits a vehicle, uri[0], and returns
 * a Boolean. The two values are appended as given as the partNumber and vehicleId query
 * parameters. The GET carries authorization and user-agent headers. True comes back only for a 200
 * whose top-level "match" field reads as true, and every other outcome yields false.
 */
package com.android.sears.corenative.tasks.sal.automotive_fitment;

import android.os.AsyncTask;
import android.util.Log;

import com.android.sears.constants.RoutingConstants;
import com.android.sears.corenative.constants.SALConfig;
import com.android.sears.corenative.constants.SALServiceEndpoints;
import com.android.sears.corenative.modals.net.RestClientResponseModel;
import com.android.sears.corenative.net.RestClient;

import java.io.IOException;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class TiresCheckMatchTask extends AsyncTask<String, Void, Boolean> {

    @Override
    protected Boolean doInBackground(String... uri) {
        Boolean match=false;
        String vehicleId=uri[0];
        // Both ids are read before the cancel check, so a short argument array throws before any
        // request.
        String partNo=uri[1];

        if(!isCancelled()) {
            StringBuilder apiUrl = new StringBuilder(RoutingConstants.getApiIndex() +
                SALServiceEndpoints.AUTOMOTIVE_CHECK_TIRE_MATCH + "?partNumber="+partNo+"&vehicleId="+vehicleId);

            try {

                HashMap<String, String> params = new HashMap<>();
                params.put("Authorization", SALConfig.getAuthorization());
                params.put("User-Agent", SALConfig.getUserAgent());
                RestClientResponseModel generateTokenResponse = RestClient.httpGet(apiUrl.toString(), params);
                apiUrl.toString();
                if(generateTokenResponse.responseCode==200){
                    Log.d("CheckTireMatchApi","response 200");
                    try {
                        // getBoolean also accepts the strings "true" or "false" in any case. A
                        // missing key or any other value throws, and the catch leaves match false.
                        if(new JSONObject(generateTokenResponse.responseString).getBoolean("match")){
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
