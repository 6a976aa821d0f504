/*
 * Fetches store geofence data off the main thread, then records in default shared preferences
 * whether the device is inside a matching store's radius and calls back into the menu drawer
 * activity. The constructor chooses the endpoint, doInBackground fills the stores list through the
 * parser, and onPostExecute reads that list on the main thread. The context passed in must be a
 * MenuDrawerActivity, because onPostExecute casts it to one.
 */
package com.android.sears.tasks;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.preference.PreferenceManager;

import com.android.sears.KYC.obj.Store;
import com.android.sears.activity.MenuDrawerActivity;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.corenative.utils.Logger;
import com.android.sears.parser.GeofenceParser;
import com.android.sears.utility.FetchRoute;
import com.dordavia.android.R;

import java.util.ArrayList;
import java.util.List;

public class RetreiveGeofences extends AsyncTask<Object, Void, Boolean> {

    GeofenceParser geoParser;
    List<Store> stores;
    Context mContext;

    public RetreiveGeofences(Context context) {
        String url;
        // Uses the dev geofencing URL when the routing index contains a QA or dev host marker, and
        // the regular URL otherwise.
        if (RoutingConstants.INDEX.contains(".qa.ch3") || RoutingConstants.INDEX.contains(".dev.ch3")) {
            url = FetchRoute.getGeofencingDevApiUrl();
        } else {
            url = FetchRoute.getGeofencingApiUrl();
        }
        geoParser = new GeofenceParser(url);
        stores = new ArrayList<>();
        mContext = context;
    }
    
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected Boolean doInBackground(Object... params) {
        stores = geoParser.retreiveGeofenceRawData();
        // Only a non-null, non-empty list counts as success; otherwise onPostExecute leaves the
        // preferences and the activity alone.
        return stores != null && stores.size() > 0 ? true : false;
    }

    @Override
    protected void onPostExecute(Boolean result) {
        Logger.i("MENU_DRAWER", "in retreiveGeofences onPostExecute="+result);
        if(result){
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(mContext);
        SharedPreferences.Editor editor = preferences.edit();
        // Only stores whose type value equals the geo_scope resource plus 2 are checked. The first
        // of them whose distance is below its radius sets the status to true, stores its id on the
        // activity and ends the loop. Each matching store before it writes false.
        for(Store store:stores)
            if(store.getStoreType().getVal() == Integer.valueOf(mContext.getString(R.string.geo_scope)) + 2) {
                if(store.getDistance() < store.getRadius()) {
                    MenuDrawerActivity.mpuStoreID = store.getStore();
                    Logger.i("MENU_DRAWER", "in retreiveGeofences store.getDistance() < store.getRadius()="+store.getStore());
                    editor.putBoolean("geofence_status", true);
                    editor.apply();
                    Logger.i("MENU_DRAWER", "GEOFENCE_TRANSITION_ENTER");
                    break;
                }
                else {
                    editor.putBoolean("geofence_status", false);
                    editor.apply();
                    Logger.i("MENU_DRAWER", "GEOFENCE_TRANSITION_EXIT");
                }
            }
    	((MenuDrawerActivity)mContext).onClickedIVP();
        }
    }
}
