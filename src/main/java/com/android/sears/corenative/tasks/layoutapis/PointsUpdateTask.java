/*
 * Posts a reward-balance request to the SAL API and returns an AvailablePointsDataModel.
 * doInBackground builds the address from the routing index and sets authorization, user-agent and
 * JSON content headers. It fills the body with a fixed message version plus a requestor and store
 * number chosen by the configured store name. hasData is set true only when a 200 reply parses
 * into a model. The task never returns null: on every failure the caller receives the default
 * model as it stands, and the execute arguments are not read.
 */
package com.android.sears.corenative.tasks.layoutapis;

import android.content.Context;
import android.os.AsyncTask;
import android.preference.PreferenceManager;

import com.android.sears.constants.AndroidConstants;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.corenative.constants.SALConfig;
import com.android.sears.corenative.constants.SALServiceEndpoints;
import com.android.sears.corenative.modals.home.AvailablePointsDataModel;
import com.android.sears.corenative.modals.net.RestClientResponseModel;
import com.android.sears.corenative.net.RestClient;
import com.android.sears.corenative.utils.Logger;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class PointsUpdateTask extends AsyncTask<String, Void, AvailablePointsDataModel> {

    private String TAG = PointsUpdateTask.class.getSimpleName();
    private Context mContext;

    public PointsUpdateTask(Context context) {
        mContext = context;
    }

    @Override
    protected AvailablePointsDataModel doInBackground(String... uri) {
        PreferenceManager.getDefaultSharedPreferences(mContext);
        StringBuilder apiUrl = new StringBuilder(RoutingConstants.getApiIndex() + SALServiceEndpoints.REWARD_BALANCE);
        HashMap<String, String> headerMap = new HashMap<>();
        headerMap.put("Authorization", SALConfig.getAuthorization());
        headerMap.put("User-Agent", SALConfig.getUserAgent());
        headerMap.put("Accept", "application/json");
        headerMap.put("Content-Type", "application/json;charset=UTF-8");
        JSONObject requestParams = new JSONObject();
        try {
            // Every body field is put as a string, so the leading zeros in the version and store
            // numbers are kept.
            requestParams.put("messageVersion", "04");

            // The store name is compared without case, and any value other than this one takes the
            // second requestor and store pair.
            if (AndroidConstants.STORE_NAME.equalsIgnoreCase("kmart")) {
                requestParams.put("requestorID", "KCOM");
                requestParams.put("storeNumber", "07840");
            } else {
                requestParams.put("requestorID", "SCOM");
                requestParams.put("storeNumber", "09300");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Logger.d(TAG, "requestParams  : " + requestParams.toString());

        AvailablePointsDataModel balancePointsModel = new AvailablePointsDataModel();
        RestClientResponseModel response = null;

        try {
            response = RestClient.httpPost(apiUrl.toString(), requestParams, headerMap);
            // Only a 200 reply can replace the default model or set hasData true.
            if (response.responseCode == 200) {
                Gson gson = new Gson();
                // Gson replaces the default model unless the body is empty. hasData is set after
                // parsing, so the body cannot decide it.
                AvailablePointsDataModel parsedModel = gson.fromJson(response.responseString, AvailablePointsDataModel.class);
                if (parsedModel != null) {
                    balancePointsModel = parsedModel;
                    balancePointsModel.hasData = true;
                }
            } else {
                JSONObject jsonObject = new JSONObject(response.responseString);
                balancePointsModel.hasData = false;
            }
        } catch (IOException e) {
            Logger.e(e);
        } catch (Exception e) {
            // any other failure returns the model as it stands
        }

        return balancePointsModel;
    }
}
