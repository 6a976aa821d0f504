package com.android.sears.beacons;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.android.sears.corenative.utils.IRPSessionUtils;
import com.android.sears.corenative.utils.Logger;
import com.android.sears.pushnotifications.IVPUPushNotificationTask;

import sears.com.global.GeofenceUtils;

/**
 * Registered by the shell for the geofence event of the in-vehicle pickup flow
 * ("com.geofence.eventid", its "EventID" extra reading "&lt;store&gt;_GEOFENCE_ENTER" or
 * "&lt;store&gt;_GEOFENCE_EXIT"). An entry keeps the store and the in-store state that pickup reads
 * ("store_name", "GEOFENCE_TRANSITION_ENTER"; a member who signs in later gets the pickup alert from
 * the login screen) and, for a signed-in member, fetches the pickup and return lists of that store,
 * whose counts the shell shows as the pickup alert. An exit clears the in-store state.
 */
public class IvpuReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String eventId = intent.getStringExtra(GeofenceUtils.EVENT_ID);
        Logger.i("IVPU", "geofence event: " + eventId);
        if (!"com.geofence.eventid".equals(intent.getAction()) || eventId == null) {
            return;
        }
        String[] event = eventId.split("_");
        if (event.length < 3 || !"GEOFENCE".equalsIgnoreCase(event[1])) {
            return;
        }
        boolean entered = "ENTER".equalsIgnoreCase(event[2]);
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        if (entered) {
            editor.putString("store_name", event[0]);
        }
        editor.putBoolean("GEOFENCE_TRANSITION_ENTER", entered);
        editor.commit();
        if (entered && IRPSessionUtils.isMemberLoggedIn()) {
            new IVPUPushNotificationTask(context).execute();
        }
    }
}
