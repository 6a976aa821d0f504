/*
 * Fetches a store's configuration in the background and, on success, saves it and starts the case
 * for the event the task was built for. doInBackground posts a JSON body of appName, storeNumber
 * and apiVersion through Utils.getResponse and returns the body only for a 200 status.
 * onPostExecute then marks the configuration as available, saves it with the fetch time and store
 * number, parses it and passes the result with the event id to EventProcessor.
 */
package sears.com.uxlibrary.network;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import java.io.IOException;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONObject;

import sears.com.uxlibrary.config.ConfigResponse;
import sears.com.uxlibrary.config.StoreConfigData;
import sears.com.uxlibrary.global.Utils;
import sears.com.uxlibrary.processor.EventProcessor;

/***
 * This is background task to download configuration file and invoke the case for every beacon
 * notification
 */
public class ConfigFileDownloadTask extends AsyncTask<String, Void, String> {

    private Context mContext;
    private String mEventId;

    private static final String TAG = "ConfigFileDownloadTask";

    private String mUrl;
    private JSONObject mParams;

    public ConfigFileDownloadTask(Context aContext, JSONObject params, String url, String eventId) {
        mParams = params;
        mUrl = url;
        mContext = aContext;
        mEventId = eventId;
    }

    @Override
    protected String doInBackground(String... params) {
        String responseString = null;
        String bslUrl = Utils.getBSLUrl();
        responseString = bslUrl + "configuration/data";
        try {
            HashMap<String, String> headerList = new HashMap<String, String>();
            headerList.put("Content-Type", "application/json");
            String storeType = Utils.getSharedPreferenceValue(mContext,"storeType");

            // Only SEARS and KMART, in any letter case, get the authorization and clientId headers
            // and an appName; any other store type sends none of them.
            if (storeType.equalsIgnoreCase("SEARS")) {
                headerList.put("authorization", "YOUR_SEARS_CLIENT_ID");
                headerList.put("clientId", "YOUR_SEARS_CLIENT_ID");

            } else if (storeType.equalsIgnoreCase("KMART")) {
                headerList.put("authorization", "YOUR_KMART_CLIENT_ID");
                headerList.put("clientId", "YOUR_KMART_CLIENT_ID");
            }
            // The store number is the part of the event id before the first underscore, e.g.
            // "1234_7" gives "1234"; an id with no underscore is used whole.
            String store = mEventId.split("_")[0];
            HashMap<String, String> paramsHashMap = new HashMap<String, String>();
            if (storeType.equalsIgnoreCase("SEARS")) {
                paramsHashMap.put("appName", "searsbeacon");
            } else if (storeType.equalsIgnoreCase("KMART")) {
                paramsHashMap.put("appName", "kmartbeacon");
            }
            paramsHashMap.put("storeNumber", store);
            paramsHashMap.put("apiVersion", "2");
            JSONObject json = new JSONObject(paramsHashMap);
            RestClientResponseModel responseModel = Utils.getResponse(responseString, json, headerList);
            if (responseModel != null) {
                Log.d(TAG, responseModel.toString());
                // A null model, a status other than 200 or a thrown exception all end in null,
                // which onPostExecute treats as no configuration.
                if (responseModel.responseCode == 200) {
                    Log.d(TAG, "ok response :/");
                    return responseModel.responseString;
                }
            }

        } catch (IOException e) {
            Log.e(TAG, "Error 1 " + e.toString());
        } catch (Exception jsonex) {
            Log.e(TAG, "Error JSON " + jsonex.toString());
        }
        return null;
    }

    /**
     * Runs on the main thread with the result of doInBackground; a null result leaves the
     * availability flag and the stored configuration unchanged.
     */
    protected void onPostExecute(String resp) {
        Log.e(TAG, "inside onPostExecute...resp: " + resp);
        if (resp != null) {
            EventProcessor.sIsConfigFileAvailable = true;
            Date fetchDate = new Date();
            String store = mEventId.split("_")[0];
            StoreConfigData storeConfigData = new StoreConfigData(fetchDate, store, resp);
            Utils.saveStoreConfigData(mContext, storeConfigData);

            ConfigResponse configResponse = EventProcessor.parseConfigFile(mContext, resp);
            EventProcessor.getCaseAndStartService(mEventId, configResponse);
        }

    }
}
