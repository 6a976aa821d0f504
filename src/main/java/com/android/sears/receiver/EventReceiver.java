/*
 * Handles a broadcast whose EventID extra is split on underscores into store, category and event
 * parts. It stores the latest store, department and event in the default shared preferences and
 * hands log entries to BSLLogger. A geofence exit broadcasts a suspend action and an entrance
 * entry broadcasts a resume action. Events that pass the beacon-store and opt-in checks then
 * either start a StoreDetailsTask, for an entrance entry, or go to EventProcessor while inside the
 * saved store hours. The static preference helpers read the static mContext that onReceive sets,
 * so they work only after a broadcast has arrived.
 */
package com.android.sears.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;

import com.android.sears.dataprovider.DataProviderImpl;

import sears.com.uxlibrary.global.BSLLogger;
import sears.com.uxlibrary.global.Utils;
import sears.com.uxlibrary.network.StoreDetailsTask;
import sears.com.uxlibrary.processor.EventProcessor;

/**
 * This class is used to receive the custom message and pass to the EventProcessor
 */
public class EventReceiver extends BroadcastReceiver {

    private static String TAG = "EventReceiver";

    private DataProviderImpl mApplicationDataProvider = new DataProviderImpl();

    /**
     * Static and overwritten at the start of every onReceive; getValueFromSharedPreferences and
     * clearValueFromSharedPreferences read it instead of taking a context argument.
     */
    private static Context mContext;

    public EventReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        Log.e(TAG, "inside onReceive");

        //Event ID is split on underscores into store, category and event
        mContext = context;

        // Broadcasts with no extras are ignored, and nothing is saved or logged for them.
        if (intent != null && intent.getExtras() != null) {
            Bundle bundle = intent.getExtras();
            String eventId = bundle.getString("EventID");
            String storeType = bundle.getString("StoreType");
            boolean isTimerEvent = bundle.getBoolean("isTimerEvent");
            Log.e(TAG, "isTimerEvent : " + isTimerEvent);

            // A missing or empty StoreType falls back to a fixed default, which is also persisted;
            // a supplied StoreType is used but not saved.
            if ((storeType == null) || (storeType.equalsIgnoreCase(""))) {
                storeType = "Sears";
                saveSharedPreferenceValue(context, "storeType", "Sears");
            }
            saveSharedPreferenceValue(context, "isBeaconProd", "true");

            // For example, "1234_APPLIANCE_ENTER" gives ["1234", "APPLIANCE", "ENTER"]; the code
            // after this indexes the second and third parts.
            String[] splittedEventMessage = eventId.split("_");

            String category = Utils.getValidDept(splittedEventMessage[1]);

            String appCustomMsgForLogger;

            // For a timer event the category is the department saved by an earlier ENTER, and the
            // second part takes the event slot. So "1234_TIMER_X" with a saved department "TOOLS"
            // gives "1234_TOOLS_TIMER".
            if (eventId.contains("TIMER")) {
                category = getValueFromSharedPreferences("department");
                appCustomMsgForLogger = splittedEventMessage[0] + "_" + category + "_" + splittedEventMessage[1];
            } else {
                appCustomMsgForLogger = splittedEventMessage[0] + "_" + category + "_" + splittedEventMessage[2];
            }

            // Purging the log comes before the exit entry is written, so the exit is the first
            // entry after the purge.
            if (splittedEventMessage[1].equalsIgnoreCase("GEOFENCE") && splittedEventMessage[2].equalsIgnoreCase("EXIT")) {
                BSLLogger.purgeLog(context);
                BSLLogger.c(context, "storenumber", splittedEventMessage[0], "category", "GEOFENCE", "eventType", "EXIT");
                Intent suspendIntent = new Intent("com.app.bluecat.service.suspend");
                context.sendBroadcast(suspendIntent);
            }

            // An entrance entry is logged under a GEOFENCE category with a fixed "_GEOFENCE_ENTER"
            // message and zero dwell time, rather than the message built above.
            if (splittedEventMessage[1].equalsIgnoreCase("ENTRANCE") && splittedEventMessage[2].equalsIgnoreCase("ENTER")) {
                String appCustomMsgForLoggerEntrance = splittedEventMessage[0] + "_GEOFENCE_ENTER";
                BSLLogger.c(context, "storenumber", splittedEventMessage[0], "appcustommessage", appCustomMsgForLoggerEntrance, "category", "GEOFENCE", "eventType", "ENTER", "dwellTime", "0", "action", "EVENT");
                Intent resumeIntent = new Intent("com.app.bluecat.service.resume");
                context.sendBroadcast(resumeIntent);
            } else {
                BSLLogger.c(context, "storenumber", splittedEventMessage[0], "appcustommessage", appCustomMsgForLogger, "category", Utils.getValidDept(splittedEventMessage[1]), "eventType", Utils.getEventType(splittedEventMessage[2]), "dwellTime", Utils.getDwellTime(splittedEventMessage[2]), "action", "EVENT");
            }

            saveSharedPreferenceValue(context, "store", splittedEventMessage[0]);
            // Only ENTER into an ordinary department updates the saved department. ENTRANCE and
            // AGGREGATE entries leave it as it was, so later timer events and exits still see the
            // last real department.
            if (splittedEventMessage[2].equalsIgnoreCase("ENTER")) {
                if (!splittedEventMessage[1].equalsIgnoreCase("ENTRANCE") && !splittedEventMessage[1].equalsIgnoreCase("AGGREGATE")) {
                    saveSharedPreferenceValue(context, "department", category);
                }
            }

            saveSharedPreferenceValue(context, "event", splittedEventMessage[2]);

            Log.e(TAG, "event Received: " + appCustomMsgForLogger);

            // Processing goes ahead for any event in a beacon store, and for any event other than
            // a geofence exit elsewhere.
            if (com.android.sears.beacons.Utils.isBeaconStore(splittedEventMessage[0]) || !(splittedEventMessage[1].equalsIgnoreCase("GEOFENCE") && splittedEventMessage[2].equalsIgnoreCase("EXIT"))) {
                String startTime = Utils.getSharedPreferenceValue(context, "StoreOpen");
                String endTime = Utils.getSharedPreferenceValue(context, "StoreClose");

                EventProcessor eventProcessor = new EventProcessor(mApplicationDataProvider, mContext);
                if (com.android.sears.beacons.Utils.isMemberOptIn(appCustomMsgForLogger, context)) {
                    // An entrance entry clears the saved department and configuration before
                    // StoreDetailsTask runs, so nothing carries over from the previous visit.
                    if (splittedEventMessage[1].equalsIgnoreCase("ENTRANCE") && splittedEventMessage[2].equalsIgnoreCase("ENTER")) {
                        clearValueFromSharedPreferences("department");
                        clearValueFromSharedPreferences("ConfigurationFile");
                        new StoreDetailsTask(context, appCustomMsgForLogger, intent, isTimerEvent, mApplicationDataProvider).execute();
                    } else {
                        // Both hours must be stored and non-empty, and Utils.isStoreHours must
                        // accept them; otherwise the event is dropped with no processing.
                        if (!Utils.isEmpty(startTime) && !Utils.isEmpty(endTime) && Utils.isStoreHours(startTime, endTime)) {
                            // A geofence exit with no saved department means the member was not in
                            // a department zone, so there is nothing to close out.
                            if (splittedEventMessage[1].equalsIgnoreCase("GEOFENCE") && splittedEventMessage[2].equalsIgnoreCase("EXIT")
                                    && (getValueFromSharedPreferences("department") == null || getValueFromSharedPreferences("department").equalsIgnoreCase(""))) {
                                //Do nothing when member departs from excluded zone's
                            } else {
                                eventProcessor.processEvent(mContext, appCustomMsgForLogger, storeType, isTimerEvent, intent);
                            }
                        }

                    }

                }
            }
        }
    }

    /**
     * method used to save the preference values into shared preference
     */
    public static void saveSharedPreferenceValue(Context context, String key, String value) {
        // commit writes synchronously on the calling thread, so the value is on disk before
        // onReceive moves on to later reads.
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, value);
        editor.commit();
    }


    /**
     * Returns an empty string, not null, when the key is absent.
     */
    public static String getValueFromSharedPreferences(String key) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(mContext);
        return sharedPreferences.getString(key, "");
    }

    /**
     * apply updates the in-memory preferences at once and writes to disk in the background.
     */
    public static void clearValueFromSharedPreferences(String key) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(mContext);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.remove(key);
        editor.apply();
    }


}
