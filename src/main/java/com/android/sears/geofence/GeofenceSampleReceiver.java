/*
 * Receives broadcasts from the geofence library and from in-app alerts, and dispatches them by
 * action to transition, error, status, pickup alert, free shipping alert and in-store mode
 * handlers. A transition resolves the triggered geofence ids to stores and stores the transition
 * type, the matching store id and a timestamp in seconds in the default shared preferences. It
 * then sets the pickup store id on MenuDrawerActivity, triggers coupon handling and refreshes the
 * in-store script. Matching uses the static geofence response array in GeofenceUtils; when that
 * array is null, no store id is found. The activity context given at construction is cast to
 * MenuDrawerActivity or BaseActivity, so the receiver must be built with such an activity.
 */
package com.android.sears.geofence;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import androidx.fragment.app.FragmentManager;

import com.android.sears.KYC.obj.Store;
import com.android.sears.SearsApp;
import com.android.sears.activity.BaseActivity;
import com.android.sears.activity.MenuDrawerActivity;
import com.android.sears.beacons.Utils;
import com.android.sears.constants.AndroidConstants;
import com.android.sears.corenative.constants.FragmentsTags;
import com.android.sears.corenative.utils.IRPSessionUtils;
import com.android.sears.corenative.utils.Logger;
import com.android.sears.utility.GeofenceUtility;
import com.android.sears.utility.NetworkAvailability;
import com.android.sears.utility.OmnitureUtils;
import com.dordavia.android.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GeofenceSampleReceiver extends BroadcastReceiver {
    /**
     * Activity context from the constructor; dialogs and activity casts use it, not the context
     * passed to onReceive.
     */
    Context mContext;
    GeofenceUtility geofenceUtility;

    public GeofenceSampleReceiver(Context mContext, GeofenceUtility geofenceUtility) {
        this.geofenceUtility = geofenceUtility;
        this.mContext = mContext;
    }

    /**
     * Stores resolved from the latest transition's geofence ids; each transition replaces the
     * list.
     */
    List<Store> transitionStores;

    @Override
    public void onReceive(final Context context, Intent intent) {
        Logger.i("GEOFENCE HANDLER", "============onreceive----- ");
        String action = intent.getAction();
        Logger.i("GEOFENCE HANDLER", action);
        // The later checks are separate ifs, but each compares against a different action string,
        // so at most one handler runs per broadcast.
        if (TextUtils.equals(action, "com.geofencelibrary.ACTION_GEOFENCES_ERROR")) {
            handleGeofenceError(context, intent);
        } else if (TextUtils.equals(action, "com.geofencelibrary.ACTION_GEOFENCES_ADDED")
                || TextUtils.equals(action, "com.geofencelibrary.ACTION_GEOFENCES_DELETED")) {
            handleGeofenceStatus(context, intent);
        } else if (TextUtils.equals(action, "com.geofencelibrary.ACTION_GEOFENCE_TRANSITION")) {
            handleGeofenceTransition(context, intent);
        }

        if (TextUtils.equals(action, "ivpu_alertmessage")) {
            handleIvpuAlerMessages(intent);
        }
        if (TextUtils.equals(action, "free_shipping_alert")) {
            handleFreeShippingAlertMessages(intent);
        }
        if (TextUtils.equals(action, "instore_mode")) {
            handleInstoreMode(intent);
        }
    }

    /**
     * Stores the last transition and matching store id, then updates the in-store state.
     */
    private void handleGeofenceTransition(Context context, Intent intent) {
        // Holds the transition type; only ENTERED (any case) is treated as entry, and every other
        // value is recorded as exited.
        String mGeofenceId = intent.getStringExtra("TransitionType");
        String[] geofenceIdsArray = intent.getStringArrayExtra("GeofenceIds");


        Logger.i("GEOFENCE HANDLER",
                "============Transiton " + mGeofenceId + " occured for geofences "
                        + Arrays.toString(geofenceIdsArray));

        transitionStores = new ArrayList<>();

        transitionStores = geofenceUtility.setStoreVariables(geofenceIdsArray);

        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);

        // The localized entered or exited string is stored rather than the raw type, so readers of
        // this key get display text.
        String lastTransitionType = context.getString(
                mGeofenceId.equalsIgnoreCase("ENTERED")
                        ? R.string.geofence_transition_entered
                        : R.string.geofence_transition_exited);

        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString("com.android.sears.geofence.KEY_LAST_GEOFENCE_TRANSITION", lastTransitionType);

        // Every response entry is compared with every triggered id. The break exits only the inner
        // loop, so a later entry with an allowed store type overwrites the id: if entries 2 and 5
        // both qualify, the store from entry 5 is kept.
        String lastGeoFenceStoreId = null;
        final JSONArray jArray = sears.com.global.GeofenceUtils.geoResponse;
        if (jArray != null) {
            try {
                for (int i = 0; i < jArray.length(); i++) {
                    JSONObject jObj = jArray.getJSONObject(i);
                    for (int j = 0; j < geofenceIdsArray.length; j++) {
                        if (jObj.getString("id").equalsIgnoreCase(geofenceIdsArray[j])) {
                            int storeType = jObj.getJSONObject("storeType").getInt("val");
                            // Only store types listed in the geofence_storetypes resource qualify.
                            if (sears.com.global.GeofenceUtils.checkStoreTypeInList(storeType,
                                    context.getResources().getIntArray(R.array.geofence_storetypes))) {
                                lastGeoFenceStoreId = jObj.getString("store");
                                break;
                            }
                        }
                    }
                }
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
        }
        // If nothing matches, the previous store id stays while the transition type and timestamp
        // are updated, so these keys can describe different transitions.
        if (lastGeoFenceStoreId != null) {
            editor.putString("com.android.sears.geofence.KEY_LAST_GEOFENCE_STOREID", lastGeoFenceStoreId);
        }
        // Whole seconds since the epoch, so 12,345 ms is stored as 12.
        editor.putLong("com.android.sears.geofence.KEY_LAST_GEOFENCE_TRANSITION_TIMESTAMP", System.currentTimeMillis() / 1000);
        // commit saves synchronously, so the values are stored before the commission and coupon
        // steps run.
        editor.commit();
        setMwebStoreCommision(geofenceIdsArray, mGeofenceId);
        geofenceUtility.eCouponsOnGeofenceEntry(geofenceIdsArray, mGeofenceId);

        ((MenuDrawerActivity) mContext).setInStoreJavascript();
    }

    private void handleIvpuAlerMessages(Intent intent) {
        // Missing extras give counts of 0 and pick_list false, which suppresses the matching
        // title.
        int itemCount = intent.getIntExtra("item_count", 0);
        int returnCount = intent.getIntExtra("return_list", 0);
        boolean pickList = intent.getBooleanExtra("pick_list", false);

        // The dialog appears only over MenuDrawerActivity; with any other context the broadcast is
        // ignored.
        if (mContext instanceof MenuDrawerActivity) {

            final AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            // The pickup title needs pick_list set and a positive count; a count of 1 uses the
            // singular string and a larger count uses the plural.
            if (pickList) {
                if (itemCount > 0) {
                    if (itemCount == 1) {
                        builder.setTitle(mContext.getString(R.string.pickup_message) + itemCount + mContext.getString(R.string.pickup_readymessage));
                        builder.setMessage(R.string.ivpu_alertmessage);
                    } else if (itemCount > 1) {
                        builder.setTitle(mContext.getString(R.string.pickup_message) + itemCount + mContext.getString(R.string.multiple_pickup_readymessage));
                        builder.setMessage(R.string.ivpu_alertmessage);
                    }
                }
            }
            // Returns are checked after pickups, so when both counts are positive the return title
            // replaces the pickup one; with no title set, the dialog still shows with just its
            // buttons.
            if (returnCount > 0) {
                if (returnCount == 1) {
                    builder.setTitle(mContext.getString(R.string.pickup_message) + returnCount + mContext.getString(R.string.return_readymessage));
                    builder.setMessage(R.string.ivpu_alertmessage);
                } else if (returnCount > 1) {
                    builder.setTitle(mContext.getString(R.string.pickup_message) + returnCount + mContext.getString(R.string.multiple_return_readymessage));
                    builder.setMessage(R.string.ivpu_alertmessage);
                }
            }
            builder.setPositiveButton("Wait in my car", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog,
                                    int which) {
                    // The analytics click is tracked only when the current department is IVPU, and
                    // the IVP screen opens only for a logged-in member.
                    if (Utils.getCurrentDept(SearsApp.getContext()).equalsIgnoreCase("IVPU")) {
                        OmnitureUtils.trackBasicClick(Utils.getIVPUSid(SearsApp.getContext()) + " > Wait in car Clicked",
                                "");
                    }
                    if (IRPSessionUtils.isMemberLoggedIn()) {
                        ((MenuDrawerActivity) mContext).onClickedIVP();
                    }
                }

            });

            builder.setNegativeButton("Come inside", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (Utils.getCurrentDept(SearsApp.getContext()).equalsIgnoreCase("IVPU")) {
                        OmnitureUtils.trackBasicClick(Utils.getIVPUSid(SearsApp.getContext()) + " > Go to store Clicked",
                                "");
                    }
                    dialog.cancel();
                }
            });
            final AlertDialog alert = builder.create();
            // Dialog buttons exist only once the dialog is shown, so their text size is set in the
            // show listener.
            alert.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialog) {
                    alert.getButton(AlertDialog.BUTTON_POSITIVE).setTextSize(15.0f);
                    alert.getButton(AlertDialog.BUTTON_NEGATIVE).setTextSize(15.0f);

                }
            });
            // Neither back nor a tap outside closes the dialog, so one of the two buttons must be
            // pressed.
            alert.setCancelable(false);
            alert.setCanceledOnTouchOutside(false);
            alert.show();
        }
    }

    private void handleFreeShippingAlertMessages(Intent intent) {
        // Both flags are read and the shown flag is logged, but neither decides whether the alert
        // appears; it shows whenever the activity is not finishing.
        boolean freeShipping = PreferenceManager.getDefaultSharedPreferences(mContext).getBoolean(
                "freeShippingPromotion", false);
        boolean freeShippingAlertShown = PreferenceManager.getDefaultSharedPreferences(mContext).getBoolean(
                "com.android.sears.geofence.KEY_FREE_SHIPPING_ALERT_SHOWN", false);
        Logger.i("GEOFENCE", "freeShippingAlertShown = " + freeShippingAlertShown);

        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(mContext);
        SharedPreferences.Editor editor = sharedPref.edit();

        // No dialog is built while the activity is finishing, because it could not be displayed
        // then.
        if (mContext != null && !((MenuDrawerActivity) mContext).isFinishing()) {

            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            builder.setTitle(R.string.freeshipping_available_alert_title)
                    .setMessage(R.string.freeshipping_available_alert_message)
                    .setPositiveButton("OK", null);

            final AlertDialog alert = builder.create();
            alert.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialog) {
                    alert.getButton(AlertDialog.BUTTON_POSITIVE).setTextSize(15.0f);
                }
            });
            alert.show();
        }
        // The shown flag is set to true even when the dialog was skipped.
        editor.putBoolean("com.android.sears.geofence.KEY_FREE_SHIPPING_ALERT_SHOWN", true);
        editor.commit();


        ((MenuDrawerActivity) mContext).setInStoreJavascript();
    }

    /**
     * Add and delete status broadcasts reach this handler but need no action.
     */
    private void handleGeofenceStatus(Context context, Intent intent) {

    }

    /**
     * Replays an ENTERED transition for a fixed list of geofence ids. It runs the same store
     * lookup, preference writes, commission and coupon steps as a real transition, shows the free
     * shipping alert only if the promotion is on and the shown flag is unset, and finally sets
     * geofence_status to true.
     */
    private void handleGeofenceTransitionInstoreModeSimulation(final Context context, Intent intent) {

        String[] geofenceIdsArray = new String[]{"6489", "6490", "6494", "6487", "216"};
        String lastTransitionType = "ENTERED";


        Logger.i("GEOFENCE HANDLER",
                "============Transiton " + lastTransitionType + " occured for geofences "
                        + Arrays.toString(geofenceIdsArray));

        transitionStores = new ArrayList<>();

        transitionStores = geofenceUtility.setStoreVariables(geofenceIdsArray);

        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);

        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString("com.android.sears.geofence.KEY_LAST_GEOFENCE_TRANSITION", context.getString(R.string.geofence_transition_entered));

        String lastGeoFenceStoreId = null;
        final JSONArray jArray = sears.com.global.GeofenceUtils.geoResponse;
        if (jArray != null) {
            try {
                for (int i = 0; i < jArray.length(); i++) {
                    JSONObject jObj = jArray.getJSONObject(i);
                    for (int j = 0; j < geofenceIdsArray.length; j++) {
                        if (jObj.getString("id").equalsIgnoreCase(geofenceIdsArray[j])) {
                            int storeType = jObj.getJSONObject("storeType").getInt("val");
                            if (sears.com.global.GeofenceUtils.checkStoreTypeInList(storeType,
                                    context.getResources().getIntArray(R.array.geofence_storetypes))) {
                                lastGeoFenceStoreId = jObj.getString("store");
                                break;
                            }
                        }
                    }
                }
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
        }
        if (lastGeoFenceStoreId != null) {
            editor.putString("com.android.sears.geofence.KEY_LAST_GEOFENCE_STOREID", lastGeoFenceStoreId);
        }
        editor.putLong("com.android.sears.geofence.KEY_LAST_GEOFENCE_TRANSITION_TIMESTAMP", System.currentTimeMillis() / 1000);
        editor.commit();
        setMwebStoreCommision(geofenceIdsArray, "ENTERED");
        geofenceUtility.eCouponsOnGeofenceEntry(geofenceIdsArray, "ENTERED");
        boolean freeShipping = PreferenceManager.getDefaultSharedPreferences(mContext).getBoolean(
                "freeShippingPromotion", false);
        Logger.i("GEOFENCE", "freeShipping = " + freeShipping);
        String transitionType = lastTransitionType;
        Logger.i("GEOFENCE", "transitionType = " + transitionType);
        // Show the free shipping alert once
        if (freeShipping) {
            boolean freeShippingAlertShown = PreferenceManager.getDefaultSharedPreferences(mContext).getBoolean(
                    "com.android.sears.geofence.KEY_FREE_SHIPPING_ALERT_SHOWN", false);
            Logger.i("GEOFENCE", "freeShippingAlertShown = " + freeShippingAlertShown);
            // The shown flag is written even when mContext is null, so the alert is not tried
            // again.
            if (!freeShippingAlertShown) {
                if (mContext != null) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                    builder.setTitle(R.string.freeshipping_available_alert_title)
                            .setMessage(R.string.freeshipping_available_alert_message)
                            .setPositiveButton("OK", null);

                    final AlertDialog alert = builder.create();
                    alert.setOnShowListener(new DialogInterface.OnShowListener() {
                        @Override
                        public void onShow(DialogInterface dialog) {
                            alert.getButton(AlertDialog.BUTTON_POSITIVE).setTextSize(15.0f);
                        }
                    });
                    alert.show();
                }
                editor.putBoolean("com.android.sears.geofence.KEY_FREE_SHIPPING_ALERT_SHOWN",
                        true);
                editor.commit();
            }
        }
        ((MenuDrawerActivity) mContext).setInStoreJavascript();

        // Among the handlers here, only this simulation writes geofence_status, and it does so
        // after the in-store script refresh.
        editor.putBoolean("geofence_status", true);
        editor.commit();
    }


    /**
     * Logs a Geofence error
     */
    private void handleGeofenceError(Context context, Intent intent) {
        // The status extra carries the error text sent by the geofence library.
        Logger.e("Geofence Library", intent.getStringExtra("com.geofencelibrary.EXTRA_GEOFENCE_STATUS"));
    }


    /**
     * On ENTERED, each response entry whose id matches a triggered geofence and whose store type
     * val is 3 or 4 sets the static mpuStoreID to its store. No loop breaks, so the last such
     * match wins. Other transition types leave mpuStoreID unchanged, and the in-store script
     * refresh runs in every case.
     */
    public void setMwebStoreCommision(String[] geofenceIdsArray, String transitionType) {
        final JSONArray jArray = sears.com.global.GeofenceUtils.geoResponse;
        if (jArray != null && jArray.length() > 0) {
            Logger.i("GEOFENCE HANDLER", "============geoResponse----- " +
                    jArray.toString());
            NetworkAvailability networkAvailable = new NetworkAvailability(mContext);
            if (transitionType.equalsIgnoreCase("ENTERED")) {
                try {
                    for (int i = 0; i < jArray.length(); i++) {
                        JSONObject jObj = jArray.getJSONObject(i);
                        for (int j = 0; j < geofenceIdsArray.length; j++) {
                            if (jObj.getString("id").equalsIgnoreCase(geofenceIdsArray[j])) {
                                if (jObj.getJSONObject("storeType").getInt("val") == 3
                                        || jObj.getJSONObject("storeType").getInt("val") == 4) {
                                    MenuDrawerActivity.mpuStoreID = jObj.getString("store");
                                    Logger.i("GEOFENCE HANDLER", "============Transiton mpuStoreID " + MenuDrawerActivity.mpuStoreID);
                                }
                            }
                        }
                    }
                } catch (JSONException e1) {
                    e1.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }

            }
        } else {
            Logger.i("GEOFENCE HANDLER", "============geoResponse----- jArray is null or length is negative");
        }

        ((MenuDrawerActivity) mContext).setInStoreJavascript();
    }

    private void handleInstoreMode(Intent intent) {
        // The home screen is rebuilt only when its fragment exists and is visible; updateHome is
        // set first so the flag is already true when initHomeScreen runs.
        FragmentManager fragmentManager = ((BaseActivity) mContext).getSupportFragmentManager();
        if (fragmentManager.findFragmentByTag(FragmentsTags.HOME_SREEN) != null && fragmentManager.findFragmentByTag(FragmentsTags.HOME_SREEN).isVisible()) {
            AndroidConstants.updateHome = true;
            ((BaseActivity) mContext).initHomeScreen();
        }
    }
}
