/*
 * Fetches the submodels for a year and make pair, passed as uri[0] and uri[1], from the SAL
 * automotive API and returns them as ModelModal objects. The address appends the year id directly
 * after the years segment, then the make segment, a slash, the make id and the submodels suffix.
 * It is fetched by GET with authorization and user-agent headers. A 200 body is parsed by
 * getModelsArrayFromStringResponse through ModelModal.fromJson1, and anything else returns null.
 */
package com.android.sears.corenative.tasks.sal.automotive_fitment;

import android.os.AsyncTask;
import android.util.Log;

import com.android.sears.constants.RoutingConstants;
import com.android.sears.corenative.constants.SALConfig;
import com.android.sears.corenative.constants.SALServiceEndpoints;
import com.android.sears.corenative.modals.automotiveFitment.ModelModal;
import com.android.sears.corenative.modals.net.RestClientResponseModel;
import com.android.sears.corenative.net.RestClient;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AutomotiveModelTask extends AsyncTask<String, Void, List<ModelModal>> {

    @Override
    protected List<ModelModal> doInBackground(String... uri) {
        // Both ids are read before the cancel check. Fewer than two arguments throws
        // ArrayIndexOutOfBoundsException, which is not caught here.
        String yearId=uri[0];
        String makeId=uri[1];
        if(!isCancelled()) {
            StringBuilder apiUrl = new StringBuilder(RoutingConstants.getApiIndex() +
                SALServiceEndpoints.AUTOMOTIVE +
                SALServiceEndpoints.AUTOMOTIVE_YEARS + yearId + SALServiceEndpoints.AUTOMOTIVE_MAKE + "/"+makeId+ SALServiceEndpoints.AUTOMOTIVE_SUBMODELS);

            try {
                List<ModelModal> models=null;
                HashMap<String, String> params = new HashMap<>();
                params.put("Authorization", SALConfig.getAuthorization());
                params.put("User-Agent", SALConfig.getUserAgent());
                RestClientResponseModel generateTokenResponse = RestClient.httpGet(apiUrl.toString(), params);
                // Only a 200 body is parsed. A 404 is logged as empty, and every non-200 status
                // returns null.
                if(generateTokenResponse.responseCode==200){
                    Log.d("AutomotiveModelsApi","response 200");
                    try {
                        models = getModelsArrayFromStringResponse(generateTokenResponse.responseString);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                else if(generateTokenResponse.responseCode==404){
                    Log.d("automotiveModels api","empty response");
                }

                return models;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * The "data" array is mapped by ModelModal.fromJson1. A missing "data" key returns null, and a
     * body that is not an object throws JSONException.
     */
    public List<ModelModal> getModelsArrayFromStringResponse(String year_response) throws JSONException {
        Log.d("automotiveModelResponse",year_response);
        List<ModelModal> years = null;
        JSONObject year_obj= new JSONObject(year_response);
        if(year_obj.has("data")){
            JSONArray newjArray = year_obj.getJSONArray("data");
            years = ModelModal.fromJson1(newjArray);
        }

        return years;
    }
}
