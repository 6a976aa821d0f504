/*
 * Looks up nearby stores for a zip code on a background thread. It builds a query URL from five
 * string parameters and picks a store-type filter from the store name and a gas-only flag. It
 * sends an authorized GET and parses the reply into a list of store models. A 404 yields a
 * one-element list holding the server's error message. Cancellation and network failure return
 * null, so callers can tell them apart from an empty result.
 */
package com.android.sears.corenative.tasks.sal.store;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.android.sears.constants.RoutingConstants;
import com.android.sears.corenative.Parser.HomeJSONParser;
import com.android.sears.corenative.constants.SALConfig;
import com.android.sears.corenative.constants.SALServiceEndpoints;
import com.android.sears.corenative.modals.location.StoreLocationModel;
import com.android.sears.corenative.modals.net.RestClientResponseModel;
import com.android.sears.corenative.net.RestClient;
import com.dordavia.android.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class StoreLocationByZipCodeTask extends AsyncTask<String, Void, List<StoreLocationModel>> {


	Context cnt;
	/**
	 * Only set and read through the two accessors below; doInBackground does not consult it.
	 */
	boolean isFromIVPU = false;

	public boolean isFromIVPU() {
		return isFromIVPU;
	}

	public void setFromIVPU(boolean isFromIVPU) {
		this.isFromIVPU = isFromIVPU;
	}

	public StoreLocationByZipCodeTask(Context cnt) {
		this.cnt = cnt;

	}

    @Override
    protected List<StoreLocationModel> doInBackground(String... params) {
        // A task cancelled before it runs makes no request and returns null.
        if (!isCancelled()) {
            // Expects at least five parameters: zip code, store name, caller, mile radius, and a
            // gas-only flag as text.
            String zipCode = params[0];
            Log.d("ZipCodeLocationTask:", zipCode );
            StringBuilder sb = new StringBuilder(RoutingConstants.getApiIndex()
                    + SALServiceEndpoints.STORE_LOCATION_BY_ZIPCODE);
            sb.append(zipCode);
            sb.append("&store=" + params[1]);
            sb.append("&caller=" + params[2]);
            sb.append("&mileRadius=" + params[3]);
            // Boolean.valueOf is true only for "true" in any case; any other text, or null, means
            // not gas-only.
            boolean isgasOnly = Boolean.valueOf(params[4]);
            if (isgasOnly) {
                sb.append("&includeFilterStrTypes=001_N1|001_N2|001_N3");
            } else {
                // With gas-only false, the store name alone decides: a match with the app's
                // R.string.sears value gets the first filter set, and any other name gets the
                // second.
                if (params[1].equals(cnt.getString(R.string.sears))
                        && !isgasOnly) {
                    sb.append("&includeFilterStrTypes=001_A|001_B|001_C|001_D|001_O");
                } else {
                    sb.append("&includeFilterStrTypes=002_A|002_B|001_O");
                }
            }

            Log.d("StoreLocationTask", sb.toString());
            List<StoreLocationModel> storeLocationModels = new ArrayList<>();
            // The list starts empty, so a 200 whose JSON fails to parse still returns an empty
            // list.
            try {
                HashMap<String, String> headers = new HashMap<>();

                headers.put("Authorization", SALConfig.getAuthorization());
                headers.put("User-Agent", SALConfig.getUserAgent());
                RestClientResponseModel model = RestClient.httpGet(
                        sb.toString(), headers);
                if (model.responseCode == 200) {
                    Log.d("StoreLocationBy", "response 200");
                    try {
                        storeLocationModels = HomeJSONParser
                                .parseStoreLocationByZipCode(cnt,
                                        model.responseString);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else if (model.responseCode == 404) {
                    Log.d("StoreLocationBy", "response error");
                    try {
                        JSONObject responseObject = new JSONObject(
                                model.responseString);
                        StoreLocationModel errorModel = new StoreLocationModel();
                        Log.d("HomeJsonParser", model.responseString);
                        if (responseObject.has("responseStatus")) {
                            JSONObject errorObject = responseObject
                                    .getJSONObject("responseStatus");
                            errorModel.setErrorMessage(errorObject
                                    .getString("errorMessge"));
                        }
                        storeLocationModels = new ArrayList<>();
                        storeLocationModels.add(errorModel);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
                // Codes other than 200 and 404 return the empty list.
                return storeLocationModels;
            } catch (IOException e) {
                e.printStackTrace();
                // A network failure returns null, unlike an unparsable reply.
                return null;
            }
        }else{
            return null;
        }
    }

}
