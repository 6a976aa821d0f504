/*
 * Fetches trim options for a year, make and vehicle from the SAL automotive API. The address uses
 * only the year and make ids, uri[0] and uri[1], and ends in the model-tires suffix. The vehicle
 * id in uri[2] is not sent; it is passed with the "data" array to TrimModal.fromJson2 when the
 * result is built. A non-200 reply, a cancellation seen before the request, an I/O error or a JSON
 * error returns null.
 */
package com.android.sears.corenative.tasks.sal.automotive_fitment;

import android.os.AsyncTask;
import android.util.Log;

import com.android.sears.constants.RoutingConstants;
import com.android.sears.corenative.constants.SALConfig;
import com.android.sears.corenative.constants.SALServiceEndpoints;
import com.android.sears.corenative.modals.automotiveFitment.TrimModal;
import com.android.sears.corenative.modals.net.RestClientResponseModel;
import com.android.sears.corenative.net.RestClient;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AutomotiveTrimTask extends AsyncTask<String, Void, List<TrimModal>> {

    @Override
    protected List<TrimModal> doInBackground(String... uri) {
        // Three arguments are needed. All are read before the cancel check, so a short array
        // throws outside the try.
        String yearId=uri[0];
  String makeId=uri[1];
        String vehicleId=uri[2];
        if(!isCancelled()) {
            StringBuilder apiUrl = new StringBuilder(RoutingConstants.getApiIndex() +
                SALServiceEndpoints.AUTOMOTIVE +
                SALServiceEndpoints.AUTOMOTIVE_YEARS + yearId+SALServiceEndpoints.AUTOMOTIVE_MAKE+"/"+makeId+ SALServiceEndpoints.AUTOMOTIVE_MODEL_TIRES);

            try {
                List<TrimModal> trims=null;
                HashMap<String, String> params = new HashMap<>();
                params.put("Authorization", SALConfig.getAuthorization());
                params.put("User-Agent", SALConfig.getUserAgent());
                RestClientResponseModel generateTokenResponse = RestClient.httpGet(apiUrl.toString(), params);
                // A 404 is logged as an empty response. Any non-200 status leaves trims null.
                if(generateTokenResponse.responseCode==200){
                    Log.d("AutomotiveMakeApi","response 200");
                    try {
                        trims = getTrimArrayFromStringResponse(generateTokenResponse.responseString,vehicleId);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                else if(generateTokenResponse.responseCode==404){
                    Log.d("automotiveMakes api","empty response");
                }

                return trims;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Returns null when "data" is absent. Otherwise TrimModal.fromJson2 gets the array together
     * with the vehicle id, and a "data" that is not an array throws JSONException.
     */
    public List<TrimModal> getTrimArrayFromStringResponse(String year_response, String vehicleId) throws JSONException {
        Log.d("automotiveYearsResponse",year_response);
        List<TrimModal> years = null;
        JSONObject year_obj= new JSONObject(year_response);
        if(year_obj.has("data")){
            JSONArray newjArray = year_obj.getJSONArray("data");
            years = TrimModal.fromJson2(newjArray,vehicleId);
        }

        return years;
    }
}
