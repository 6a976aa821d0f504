/*
 * Fetches the vehicle makes for one year id, passed as uri[0], from the SAL automotive API. The
 * address joins the automotive root, the years segment, the year id, the make segment and the
 * group suffix. It is fetched by GET with authorization and user-agent headers. A 200 body is
 * parsed by getMakesArrayFromStringResponse, which maps the "data" array through
 * MakeModal.fromJson. Every other outcome returns null.
 */
package com.android.sears.corenative.tasks.sal.automotive_fitment;

import android.os.AsyncTask;
import android.util.Log;

import com.android.sears.constants.RoutingConstants;
import com.android.sears.corenative.constants.SALConfig;
import com.android.sears.corenative.constants.SALServiceEndpoints;
import com.android.sears.corenative.modals.automotiveFitment.MakeModal;
import com.android.sears.corenative.modals.net.RestClientResponseModel;
import com.android.sears.corenative.net.RestClient;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AutomotiveMakeTask extends AsyncTask<String, Void, List<MakeModal>> {

    @Override
    protected List<MakeModal> doInBackground(String... uri) {
        // An empty argument array throws here, before the cancel check and outside any catch.
        String yearId=uri[0];
        if(!isCancelled()) {
            // No separator is added around the year id, unlike the slash this package's model and
            // engine tasks insert before their ids. With year id 2015, the text 2015 sits directly
            // between the years and make segments.
            StringBuilder apiUrl = new StringBuilder(RoutingConstants.getApiIndex() +
                SALServiceEndpoints.AUTOMOTIVE +
                SALServiceEndpoints.AUTOMOTIVE_YEARS + yearId + SALServiceEndpoints.AUTOMOTIVE_MAKE + SALServiceEndpoints.AUTOMOTIVE_GROUP);

            try {
                List<MakeModal> make=null;
                HashMap<String, String> params = new HashMap<>();
                params.put("Authorization", SALConfig.getAuthorization());
                params.put("User-Agent", SALConfig.getUserAgent());
                RestClientResponseModel generateTokenResponse = RestClient.httpGet(apiUrl.toString(), params);
                // A 404 is logged as an empty result. It and any other non-200 status return the
                // still-null list.
                if(generateTokenResponse.responseCode==200){
                    Log.d("AutomotiveMakeApi","response 200");
                    try {
                        make = getMakesArrayFromStringResponse(generateTokenResponse.responseString);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                else if(generateTokenResponse.responseCode==404){
                    Log.d("automotiveMakes api","empty response");
                }

                return make;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Returns null without a "data" key. It throws JSONException when the body is not a JSON
     * object or "data" is not an array, and doInBackground catches that and turns it into null.
     */
    public List<MakeModal> getMakesArrayFromStringResponse(String make_response) throws JSONException {
        Log.d("automotiveMakeResponse",make_response);
        List<MakeModal> make = null;
        JSONObject make_obj= new JSONObject(make_response);
        if(make_obj.has("data")){
            JSONArray newjArray = make_obj.getJSONArray("data");
            make = MakeModal.fromJson(newjArray);
        }

        return make;
    }
}
