/*
 * Base for app data providers. It sends a JSON body to a given URI through Utils.getResponse, with
 * a JSON content type and the subclass's getClientId value in both the authorization and clientId
 * headers. execute returns the response body only for HTTP 200; a null response, any other status
 * or any exception is logged and yields null.
 */
package sears.com.uxlibrary.apphandler;

import android.util.Log;

import java.io.IOException;
import java.util.HashMap;

import org.json.JSONObject;

import sears.com.uxlibrary.global.Utils;
import sears.com.uxlibrary.network.RestClientResponseModel;

public abstract class DataProvider implements AppDataProvider {

    private static final String TAG = "ContentValues";

    protected abstract String getClientId();

    @Override
    public String execute(JSONObject json, String uri) {
        String responseString = null;
        try {
            HashMap<String, String> map = new HashMap<>();
            map.put("Content-Type", "application/json");
            map.put("authorization", getClientId());
            map.put("clientId", getClientId());
            RestClientResponseModel response = Utils.getResponse(uri, json,
                map);

            if (null != response) {
                Log.d(TAG, response.toString());
                // Only exactly 200 counts as success; other 2xx codes fall through to the null
                // return at the end.
                if (response.responseCode == 200) {
                    Log.d(TAG, "ok response :/");
                    responseString = response.responseString;
                    return responseString;
                }
            }

        } catch (IOException e) {
            Log.e(TAG, "Error 1 " + e.toString());
            Log.e(TAG, "Error 1 " + e.getMessage());
            e.printStackTrace();
        } catch (Exception e) {
            Log.e(TAG, "Error JSON " + e.toString());
            Log.e(TAG, "Error 1 " + e.getMessage());
            e.printStackTrace();
        }
        Log.e(TAG, "No Response for url: Exception " + uri);
        return responseString;
    }
}
