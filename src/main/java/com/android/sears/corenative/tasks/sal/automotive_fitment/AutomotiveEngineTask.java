/*
 * Fetches the engine options for one vehicle, whose id is uri[0], from the SAL automotive API and
 * returns them as EngineModal objects. The address is the automotive root, a slash, the vehicle id
 * and the engines suffix, requested by GET with authorization and user-agent headers. A 200 body
 * goes to getEngineArrayFromStringResponse. Any other status, a cancellation seen before the
 * request, an I/O error or a JSON error returns null.
 */
package com.android.sears.corenative.tasks.sal.automotive_fitment;

import android.os.AsyncTask;
import android.util.Log;

import com.android.sears.constants.RoutingConstants;
import com.android.sears.corenative.constants.SALConfig;
import com.android.sears.corenative.constants.SALServiceEndpoints;
import com.android.sears.corenative.modals.automotiveFitment.EngineModal;
import com.android.sears.corenative.modals.net.RestClientResponseModel;
import com.android.sears.corenative.net.RestClient;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AutomotiveEngineTask extends AsyncTask<String, Void, List<EngineModal>> {

    @Override
    protected List<EngineModal> doInBackground(String... uri) {
        // uri[0] is read before the cancel check, so an empty argument array throws even for a
        // cancelled task.
        String vehicleId=uri[0];
        if(!isCancelled()) {
            StringBuilder apiUrl = new StringBuilder(RoutingConstants.getApiIndex() +
                SALServiceEndpoints.AUTOMOTIVE +
                "/"+vehicleId+ SALServiceEndpoints.AUTOMOTIVE_ENGINES);

            try {
                List<EngineModal> engines=null;
                HashMap<String, String> params = new HashMap<>();
                params.put("Authorization", SALConfig.getAuthorization());
                params.put("User-Agent", SALConfig.getUserAgent());
                RestClientResponseModel generateTokenResponse = RestClient.httpGet(apiUrl.toString(), params);
                // A 404 is logged as empty. It and every other non-200 status leave engines null.
                if(generateTokenResponse.responseCode==200){
                    Log.d("AutomotiveMakeApi","response 200");
                    try {
                        engines = getEngineArrayFromStringResponse(generateTokenResponse.responseString);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                else if(generateTokenResponse.responseCode==404){
                    Log.d("automotiveMakes api","empty response");
                }

                return engines;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Unlike the year, make and model parsers, this one reads "data" as an object rather than an
     * array and maps it with EngineModal.fromJson3. A body without "data" gives null, and a "data"
     * that is not an object throws JSONException.
     */
    public List<EngineModal> getEngineArrayFromStringResponse(String make_response) throws JSONException {
        Log.d("automotiveYearsResponse",make_response);
        List<EngineModal> engines= null;
        JSONObject make_obj= new JSONObject(make_response);
        if(make_obj.has("data")){
            JSONObject newjArray = make_obj.getJSONObject("data");
            engines = EngineModal.fromJson3(newjArray);
        }

        return engines;
    }
}
