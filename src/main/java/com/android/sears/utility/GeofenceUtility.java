package com.android.sears.utility;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.android.sears.KYC.obj.Store;
import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import sears.com.global.GeofenceUtils;

/**
 * The app's side of a geofence transition: finds the stores of the transition in the geofencing
 * answer (GeofenceUtils.geoResponse) and records whether the shopper is in one of them
 * ("GEOFENCE_TRANSITION_ENTER", "store_name"), which in-vehicle pickup and the beacon offers read.
 */
public class GeofenceUtility {

    private final Context mContext;

    private String appName;

    public GeofenceUtility(Context context) {
        mContext = context;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    /**
     * The stores of the geofencing answer whose id is one of geofenceIds, in the answer's order.
     */
    public List<Store> setStoreVariables(String[] geofenceIds) {
        List<Store> stores = new ArrayList<>();
        JSONArray response = GeofenceUtils.geoResponse;
        if (response == null || geofenceIds == null) {
            return stores;
        }
        Gson gson = new Gson();
        for (int i = 0; i < response.length(); i++) {
            JSONObject jObj = response.optJSONObject(i);
            if (jObj == null) {
                continue;
            }
            for (String id : geofenceIds) {
                if (id.equalsIgnoreCase(jObj.optString("id"))) {
                    stores.add(gson.fromJson(jObj.toString(), Store.class));
                    break;
                }
            }
        }
        return stores;
    }

    /**
     * Records an entry into (or exit from) one of our stores: "ENTERED" keeps the first store of
     * the transition as "store_name" and sets "GEOFENCE_TRANSITION_ENTER"; any other transition
     * clears it.
     */
    public void eCouponsOnGeofenceEntry(String[] geofenceIds, String transitionType) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(mContext).edit();
        boolean entered = "ENTERED".equalsIgnoreCase(transitionType);
        if (entered) {
            List<Store> stores = setStoreVariables(geofenceIds);
            if (!stores.isEmpty()) {
                editor.putString("store_name", stores.get(0).getStore());
            }
        }
        editor.putBoolean("GEOFENCE_TRANSITION_ENTER", entered);
        editor.apply();
    }
}
