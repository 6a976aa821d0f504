package com.android.sears.beacons;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.android.sears.corenative.utils.Logger;

/**
 * Registered by the shell for the geofence event broadcast ("com.geofence.eventid") of the
 * in-vehicle pickup flow; logs each event it receives.
 */
public class IvpuReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.i("IVPU", "geofence event: " + (intent == null ? null : intent.getAction()));
    }
}
