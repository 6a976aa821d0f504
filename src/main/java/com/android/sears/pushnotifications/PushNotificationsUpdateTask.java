/*
 * Fetches push notification settings layouts from a remote URL in the background, then applies
 * them to default shared preferences on the main thread. The constructor starts the task at once
 * on the thread pool. onPreExecute and onPostExecute cast the context to MenuDrawerActivity to
 * show and hide a progress dialog, so callers must pass that activity. Results travel from
 * doInBackground to onResult through volatile fields. onResult stores defaults for tags not yet
 * saved, splits tags into subscribed and unsubscribed lists, and reports a summary string back to
 * the activity.
 */
package com.android.sears.pushnotifications;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.util.Log;

import com.android.sears.activity.MenuDrawerActivity;
import com.android.sears.constants.AndroidConstants;
import com.android.sears.parser.NotificationPrefsParser;
import com.android.sears.parser.object.LocationPrefNode;
import com.android.sears.parser.object.NotificationPrefNode;
import com.dordavia.android.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Update push notification preferences
 */
public class PushNotificationsUpdateTask extends AsyncTask<Void, Void, Boolean> {
    private final Context context;
    private final Context mContext;
    /**
     * These fields are written on the background thread and read in onPostExecute; volatile makes
     * the writes visible across threads.
     */
    private volatile List<NotificationPrefNode> notifications;
    private volatile List<LocationPrefNode> locationsettings;
    private volatile List<String> titles;
    private volatile List<String> locationtitles;
    private volatile Map<String, String> map;
    static boolean defaultSubscriptionStatus=true;
    public PushNotificationsUpdateTask(Context context) {
        // The application context serves preferences and resources on the background thread; the
        // original context is kept for activity calls.
        mContext = context.getApplicationContext();
        this.context = context;
        logInfo("Starting task.");
        // Creating the task runs it, so calling execute again on the same instance would throw
        // IllegalStateException.
        executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        String storename =AndroidConstants.STORE_NAME;

        int currentVersionCode = 0;
        try {
            currentVersionCode = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionCode;
            String url ;
            // Sears builds up to version code 160 and Kmart builds up to 147 use the old settings
            // layout URL. For example, Sears at 161 or any other store name gets the new one.
            if((storename.equalsIgnoreCase("Sears") && currentVersionCode<=160) || (storename.equalsIgnoreCase("Kmart") && currentVersionCode<=147)){
                url=mContext.getString(R.string.SETTINGS_MASTER_LAYOUT_URL);
            }else {
                url = mContext.getString(R.string.NEW_SETTINGS_MASTER_LAYOUT_URL);
            }
            NotificationPrefsParser parser = new NotificationPrefsParser(url, mContext);
            notifications = parser.parseUrl();
            locationsettings = parser.getLocationSettings();
            map=parser.getpushNode();
            titles= new ArrayList<>();
            locationtitles= new ArrayList<>();
            // A null list from the parser would throw here, and the catch turns that into a false
            // result; titles keep the parsed node order.
            for(NotificationPrefNode nnode:notifications)
                titles.add(nnode.getTitle());
            for(LocationPrefNode nnode:locationsettings)
                locationtitles.add(nnode.getTitle());

            Integer freeshipping = parser.getFreeShipping();
            final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mContext);
            // Free shipping is on only when the parser returns exactly 1. A null Integer throws on
            // unboxing and, like any exception here, makes the task report failure. commit writes
            // synchronously, which is fine off the main thread.
            prefs.edit().putBoolean("freeShippingPromotion",  (freeshipping == 1)).commit();

            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }


    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        MenuDrawerActivity activity=((MenuDrawerActivity)context);
        activity.showNonCancelableBaseProgressDialog();
    }

    @Override
    protected void onPostExecute(Boolean success) {
        logInfo("Finished successfully? "+success);
        MenuDrawerActivity activity=((MenuDrawerActivity)context);
        activity.dismissBaseProgressDialog();
        // error
        if(! success)
            return;

        onResult(notifications,locationsettings,map,titles,locationtitles);
    }

    /**
     * Runs on the main thread with the lists and map that doInBackground stored.
     */
    protected void onResult(List<NotificationPrefNode> notifications,List<LocationPrefNode> locationsettings,Map<String,String> map,List<String> adTitles,List<String> locationTitles) {
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mContext);
        ArrayList<String> subscriptions = new ArrayList<>();
        ArrayList<String> unsubscriptions = new ArrayList<>();
        StringBuilder pushUpdateDay = new StringBuilder();
        for (NotificationPrefNode o : notifications) {
            NotificationPrefNode notificationPrefsNode = o;
            String tag = notificationPrefsNode.getTag();
            boolean flag = true;
            // Tags that are empty strings are skipped entirely, so they are neither stored nor
            // sorted into either list.
            if ("".equals(tag))
                continue;
            boolean prefValue = false;
            // A saved preference wins over the server default. A tag seen for the first time is
            // stored, so later runs keep that value.
            if(!prefs.contains(tag)) {
                switch (tag) {
                    // On first sight DailyDealsNotif inherits the user's BluelightSpecials choice,
                    // defaulting to off.
                    case "DailyDealsNotif":
                        prefValue = prefs.getBoolean("BluelightSpecials", false);
                        break;
                    default:
                        // Any other tag defaults to on only when the node's default switch is
                        // exactly "ON".
                        prefValue = "ON".equals(notificationPrefsNode.getDefaultswitch());
                        break;
                }
                prefs.edit().putBoolean(tag, prefValue).apply();
            }else {
                prefValue = prefs.getBoolean(tag, false);
            }
            // flag is always true, so the split depends on prefValue alone.
            if (flag & prefValue) {
                subscriptions.add(tag);
            } else {
                unsubscriptions.add(tag);
            }
            // The summary uses a code per known tag plus the node's default switch, not the user's
            // stored value. For example, SurprisePoints and GenNotifications with default "ON"
            // give "SPON > GNON > "; unknown tags add only their switch text.
            if ("SurprisePoints".equals(tag)) {
                pushUpdateDay.append("SP");
            } else if ("GenNotifications".equals(tag)) {
                pushUpdateDay.append("GN");
            } else if ("BluelightSpecials".equals(tag)) {
                pushUpdateDay.append("BL");
            } else if ("MyAccountNotif".equals(tag)) {
                pushUpdateDay.append("MA");
            } else if ("PromotionNotif".equals(tag)) {
                pushUpdateDay.append("PM");
            } else if ("DailyDealsNotif".equals(tag)) {
                pushUpdateDay.append("DD");
            } else if ("superbowlNotif".equals(tag)) {
                pushUpdateDay.append("ESB");
            }
            pushUpdateDay.append(notificationPrefsNode.getDefaultswitch());
            pushUpdateDay.append(" > ");
        }

        // Location settings follow the same stored-or-default rule, but have no special cases and
        // add nothing to the summary.
        for (LocationPrefNode o : locationsettings) {
            LocationPrefNode notificationPrefsNode = o;
            String tag = notificationPrefsNode.getTag();
            boolean flag = true;
            if ("".equals(tag))
                continue;
            boolean prefValue = false;
            if (!prefs.contains(tag)) {
                prefValue = "ON".equals(notificationPrefsNode.getDefaultswitch());
                prefs.edit().putBoolean(tag, prefValue).apply();
            }
            else
                prefValue = prefs.getBoolean(tag, false);

            if (flag & prefValue) {
                subscriptions.add(tag);
            } else {
                unsubscriptions.add(tag);
            }
        }

        subscribe(subscriptions);
        unsubscribe(unsubscriptions);

        for(String tag:subscriptions){
            initializePreference(tag,true);
        }

        for(String tag:unsubscriptions){
            initializePreference(tag,false);
        }

        if (pushUpdateDay.length() > 0) {
            // Cutting the last three characters removes the trailing " > ", so "SPON > GNON > "
            // reaches the activity as "SPON > GNON". With no non-empty notification tags, nothing
            // is sent.
            String str = pushUpdateDay.substring(0, pushUpdateDay.length() - 3);
            // Unlike onPreExecute, this checks the context type before calling the activity.
            if(context instanceof MenuDrawerActivity)
                ((MenuDrawerActivity)context).onAppLevelPushChanged(str);
        }
    }
    private static void logInfo(String msg) {
        Log.i(PushNotificationsUpdateTask.class.getSimpleName(), msg);
    }


    private void subscribe(ArrayList<String> tagCategories){
    }

    private void unsubscribe(ArrayList<String> tagCategories){
    }

    private void initializePreference(String tag,boolean prefVal){
    }
}
