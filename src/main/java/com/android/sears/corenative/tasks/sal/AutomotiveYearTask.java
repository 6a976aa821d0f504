/*
 * Loads the vehicle years for the automotive fitment flow from the SAL API. doInBackground builds
 * the years-group address and sends a GET with authorization and user-agent headers. On a 200 it
 * passes the body to getYearsArrayFromStringResponse, which maps the "data" array through
 * YearModal.fromJson. Cancellation before the request, a non-200 status, an I/O error or bad JSON
 * all end in null. The execute arguments are not read.
 */
package com.android.sears.corenative.tasks.sal;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.android.sears.constants.RoutingConstants;
import com.android.sears.corenative.constants.SALConfig;
import com.android.sears.corenative.constants.SALServiceEndpoints;
import com.android.sears.corenative.modals.automotiveFitment.YearModal;
import com.android.sears.corenative.modals.net.RestClientResponseModel;
import com.android.sears.corenative.net.RestClient;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AutomotiveYearTask extends AsyncTask<String, Void, List<YearModal>> {
    private Context ctn;

    public AutomotiveYearTask(Context context) {
        this.ctn = context;
    }

    @Override
    protected List<YearModal> doInBackground(String... uri) {
        // Cancellation is checked only once, before the request, so a cancel after this point
        // still runs the GET.
        if(!isCancelled()) {
            StringBuilder apiUrl = new StringBuilder(RoutingConstants.getApiIndex() +
                SALServiceEndpoints.AUTOMOTIVE +
                SALServiceEndpoints.AUTOMOTIVE_YEARS + SALServiceEndpoints.AUTOMOTIVE_GROUP);

            try {
                List<YearModal> years = null;
                HashMap<String, String> params = new HashMap<>();
                params.put("Authorization", SALConfig.getAuthorization());
                params.put("User-Agent", SALConfig.getUserAgent());
                RestClientResponseModel generateTokenResponse = RestClient.httpGet(apiUrl.toString(), params);
                // Only 200 is parsed. A 404 is logged as empty, and it and every other status
                // return the still-null list.
                if(generateTokenResponse.responseCode==200){
                    Log.d("AutomotiveYearsApi","response 200");
                    try {
                        years= getYearsArrayFromStringResponse(generateTokenResponse.responseString);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                else if(generateTokenResponse.responseCode==404){
                    Log.d("automotiveYears api","empty response");
                }

                return years;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Returns null when the body has no "data" key. It throws JSONException if the body is not an
     * object or "data" is not an array, and doInBackground turns that into null.
     */
    public List<YearModal> getYearsArrayFromStringResponse(String year_response) throws JSONException {
        Log.d("automotiveYearsResponse",year_response);
        List<YearModal> years = null;
        JSONObject year_obj= new JSONObject(year_response);
        if(year_obj.has("data")){
            JSONArray newjArray = year_obj.getJSONArray("data");
                years = YearModal.fromJson(newjArray);
        }

        return years;
    }
}
