/*
 * Each queued work item reads an app token, sets SDK options, starts the SDK, creates the
 * process-wide zone monitor on first use and rebuilds a GoogleApiClient. Zone callbacks turn each
 * enter, exit, re-enter or dwell into an upper-case event id, then broadcast it with a store type
 * looked up in two static maps. getGeofenceList needs a connected client; it fetches stores near
 * the last known location in a background task that fills those maps and mGeofenceList, then
 * registers the geofences, and onResult reports the outcome. A static receiver suspends or resumes
 * monitoring through the same static monitor.
 */
package com.example.beaconsupportlibrary.core;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.core.app.JobIntentService;

import com.valtenor.sdk.BCBeacon;
import com.valtenor.sdk.BCCustomValue;
import com.valtenor.sdk.BCSite;
import com.valtenor.sdk.BCZone;
import com.valtenor.sdk.BCZoneMonitor;
import com.valtenor.sdk.BCZoneMonitorCallback;
import com.valtenor.sdk.ValteNorSDK;
import com.example.beaconsupportlibrary.R;
import com.example.beaconsupportlibrary.global.Utils;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.location.LocationServices;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.BufferedHttpEntity;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Queued work starts the ValteNor SDK with the token from the intent and starts zone monitoring
 * once per process. Zone transitions become event-id broadcasts, and nearby stores can be fetched
 * and registered as geofences.
 */
public class BeaconSDKService extends JobIntentService implements
        GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener,
        ResultCallback<Status> {

    protected static final String TAG = "BeaconSDKService";
    /**
     * Starts false for each service instance and is flipped on every successful geofence result.
     */
    private boolean mGeofencesAdded;

    /**
     * Kept on the instance, so a work item without a token reuses the token from earlier work
     * handled by this instance.
     */
    String appToken = "";

    protected GoogleApiClient mGoogleApiClient;

    /**
     * Appended to by addGeofences on the background task and read on the main thread when the
     * geofences are registered.
     */
    protected ArrayList<Geofence> mGeofenceList = new ArrayList<Geofence>();
    /**
     * Metres. Every geofence uses this radius; the radius in the server reply only decides whether
     * a store is kept.
     */
    private static final int DEFAULT_RADIUS = 1000;
    /**
     * Filled by getGeofenceList from the last known location as decimal strings and sent in the
     * store request body.
     */
    public String longitude = null;
    public String latitude = null;
    private String SEARS_AUTH = "SEARS_AUTH_PLACEHOLDER";
    private String KMART_AUTH = "KMART_AUTH_PLACEHOLDER";
    /**
     * Both maps are swapped as whole objects by addGeofences on a background thread and read by
     * sendEventBroadcast; volatile makes the new reference visible to the reading thread.
     */
    public static volatile HashMap<String, String> storeTypeSearsMap = new HashMap<String, String>();
    public static volatile HashMap<String, String> storeTypeKmartMap = new HashMap<String, String>();

    /**
     * Static so it outlives each service instance; it is created once, in the first onHandleWork,
     * and never cleared here.
     */
    private static BCZoneMonitor zoneMonitor;
    Handler handler;
    String userAgent = "";

    public static final String PREFIX_OL_ZONE_IDS_WITH_SITE_NAME_KEY = "PrefixOLEventIDsWithSiteNameKey";
    private static final List<String> YES_TRUE_1 = Arrays.asList("yes", "true", "1");

    /**
     * Resumes or suspends zone monitoring in all sites on request. Like the monitor, it outlives
     * the service instance that registers it.
     */
    static BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Both actions do nothing until the monitor exists.
            if ("com.app.bluecat.service.resume".equals(intent.getAction())) {
                if (zoneMonitor != null) {
                    zoneMonitor.resumeMonitoringZonesInAllSites();
                    Log.d(TAG, "resumeMonitoringZonesInAllSites");
                }
            } else if ("com.app.bluecat.service.suspend".equals(intent.getAction()) && zoneMonitor != null) {
                zoneMonitor.suspendMonitoringZonesInAllSites();
                Log.d(TAG, "suspendMonitoringZonesInAllSites");
            }
        }
    };

    public static boolean isZoneMonitorReady() {
        return (zoneMonitor != null);
    }


    /**
     * Stops the ValteNor SDK.
     */
    public static void onDestroyActivity() {
        ValteNorSDK.stopPurring();
    }



    @Override
    public void onCreate() {
        super.onCreate();
        Log.e("BeaconSDKService", "inside onCreate()...");
        // Runs on the main thread.
        handler = new Handler(getMainLooper());

        IntentFilter filter = new IntentFilter();
        filter.addAction("com.app.bluecat.service.resume");
        filter.addAction("com.app.bluecat.service.suspend");

        // Registered only while no monitor exists, so later instances do not register the static
        // receiver again; the application context keeps it alive after this service is destroyed.
        if (zoneMonitor == null) {
            getApplicationContext().registerReceiver(receiver, filter);
        }
        userAgent = getDefaultUserAgentString(this);
        Log.d(TAG, "onCreate");
    }

    /**
     * Reads the WebView default user agent on any API level. Before API 17 it builds WebSettings
     * reflectively with a null WebView, resets the constructor's accessibility in finally, and on
     * any failure falls back to constructing a real WebView.
     */
    public static String getDefaultUserAgentString(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return NewApiWrapper.getDefaultUserAgent(context);
        }

        try {
            Constructor<WebSettings> constructor = WebSettings.class.getDeclaredConstructor(Context.class, WebView.class);
            constructor.setAccessible(true);

            try {
                WebSettings settings = constructor.newInstance(context, null);
                return settings.getUserAgentString();
            } finally {
                constructor.setAccessible(false);
            }
        } catch (Exception e) {
            return new WebView(context).getSettings().getUserAgentString();
        }
    }

    /**
     * Keeps the API 17 call in its own class, so that method is referenced only after the version
     * check passes.
     */
    static class NewApiWrapper {
        static String getDefaultUserAgent(Context context) {
            return WebSettings.getDefaultUserAgent(context);
        }
    }

    /**
     * Lets a bound client reach this service instance directly.
     */
    public class LocalBinder extends Binder {
        public BeaconSDKService getService() {
            return BeaconSDKService.this;
        }
    }

    /**
     * Registers mGeofenceList with a mutable pending intent. Without a connected client it shows a
     * toast and returns; a missing location permission is logged, not thrown. The result arrives
     * asynchronously in onResult.
     */
    public void addGeofencesButtonHandler() {
        if (!mGoogleApiClient.isConnected()) {
            Toast.makeText(this, getString(R.string.not_connected), Toast.LENGTH_SHORT).show();
            Log.d(TAG, getString(R.string.not_connected));
            return;
        }

        try {
            LocationServices.GeofencingApi.addGeofences(
                    mGoogleApiClient,
                    getGeofencingRequest(),
                    getGeofencePendingIntent()
            ).setResultCallback(this);
            Log.d(TAG, "ADDED GEOFENCES");
        } catch (SecurityException securityException) {
            logSecurityException(securityException);
        }
    }

    private GeofencingRequest getGeofencingRequest() {
        GeofencingRequest.Builder builder = new GeofencingRequest.Builder();

        // A geofence that already contains the device fires an enter transition right after it is
        // added.
        builder.setInitialTrigger(GeofencingRequest.INITIAL_TRIGGER_ENTER);

        builder.addGeofences(mGeofenceList);

        return builder.build();
    }

    private PendingIntent getGeofencePendingIntent() {

        Intent intent = new Intent(this, GeofenceTransitionsServiceBeacons.class);

        Log.d(TAG, "PENDING INTENT");
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one pending intent across calls.
        return PendingIntent.getService(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
    }

    private void logSecurityException(SecurityException securityException) {
        Log.e(TAG, "Invalid location permission. " +
                "You need to use ACCESS_FINE_LOCATION with geofences", securityException);
    }

    /**
     * Runs on the JobIntentService worker thread, one work item at a time.
     */
    @Override
    protected void onHandleWork(Intent intent) {


        Log.e(TAG, "onHandleWork");
        Log.d(TAG, "*$%$%$%onHandleWork");

        if (intent != null && intent.getStringExtra("ValteNorSDK_APP_TOKEN") != null) {
            appToken = intent.getStringExtra("ValteNorSDK_APP_TOKEN");
        }


        // Options are set before the SDK starts so that the start uses them.
        Map<String, String> bcOptins = new HashMap<String, String>();
        bcOptins.put("BC_OPTION_CACHE_ALL_BEACONS_FOR_APP", "false");
        bcOptins.put("BC_OPTION_CROWD_SOURCE_BEACON_UPDATES", "true");


        ValteNorSDK.setOptions(bcOptins);


        Log.d(TAG, "Valtenor Status : " + ValteNorSDK.getStatus());
        // A failed start is only printed; the monitor and client steps below still run.
        try {
            ValteNorSDK.startPurringWithAppToken(this.getApplicationContext(), appToken);
        } catch (Exception e) {
            e.printStackTrace();
        }

        Log.d(TAG, "startPurringWithAppToken");

        Log.d(TAG, "Valtenor Status : " + ValteNorSDK.getStatus());


        Log.d(TAG, "Some Comment : " + ValteNorSDK.getStatus());


        // The static monitor is created once per process, with keys from Utils, and is started on
        // the main looper rather than on this worker thread.
        if (zoneMonitor == null) {
            zoneMonitor = new BCZoneMonitor(zoneMonitorCallback, Utils.getZoneKeys());
            new android.os.Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    zoneMonitor.startMonitoringZones();
                    Log.d(TAG, "Valtenor Status : " + ValteNorSDK.getStatus());
                }
            });
        }


        // Disconnecting the previous client first leaves only the newest one connecting; connect()
        // returns at once and the result comes through onConnected or onConnectionFailed.
        if (mGoogleApiClient != null) {
            mGoogleApiClient.disconnect();
        }
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .build();

        Log.d(TAG, "Start GoogleApliClient");
        mGoogleApiClient.connect();

        Log.d(TAG, "Class -->" + this);

    }


    public static void onEnterForeground() {
        ValteNorSDK.didEnterForeground();
    }


    public static void onEnterBackground() {
        ValteNorSDK.didEnterBackground();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mGoogleApiClient != null) {
            mGoogleApiClient.disconnect();
        }
        Log.d(TAG, "onDestroy");
        Log.d(TAG, "*$%$%$%onDestroy");
    }

    /**
     * The lookup key is the event id up to its first underscore. For "ENTRANCE_ENTER" it is
     * "ENTRANCE". When both maps hold the key, the first label's map wins. When neither holds it,
     * the store type extra is null.
     */
    private void sendEventBroadcast(String eventId) {
        Intent eventIntent = new Intent("sears.com.EVENT_ID");
        eventIntent.putExtra("EventID", eventId);

        // An id without an underscore yields the whole id.
        String locationEventId = eventId.split("_")[0];
        String searsStoreType = storeTypeSearsMap.get(locationEventId);
        String kmartStoreType = storeTypeKmartMap.get(locationEventId);
        String storeType = searsStoreType == null ? kmartStoreType : searsStoreType;
        eventIntent.putExtra("StoreType", storeType);

        sendBroadcast(eventIntent);
        return;

    }

    /**
     * The first site custom value whose key matches, ignoring case, and whose value is non-empty
     * decides the prefix; "yes", "true" or "1", in any case, turns it on. Zone "entrance" with
     * "Enter" and no prefix gives "ENTRANCE_ENTER". With the prefix and site "Main Store" it gives
     * "MAIN_STORE_ENTRANCE_ENTER".
     */
    private String createEventID(BCZone zone, String evtType) {
        String eventId;
        boolean isPrefixWithSiteName = false;
        BCSite site = zone.getZoneSite();
        if (site != null && site.getCustomValues() != null) {
            BCCustomValue[] customSiteVal = site.getCustomValues();
            for (BCCustomValue val : customSiteVal) {
                if (!TextUtils.isEmpty(val.getValue()) && PREFIX_OL_ZONE_IDS_WITH_SITE_NAME_KEY.equalsIgnoreCase(val.getKey())) {
                    isPrefixWithSiteName = YES_TRUE_1.contains(val.getValue().toLowerCase(Locale.US));
                    break;
                }
            }

        }
        if (isPrefixWithSiteName) {
            eventId = String.format("%s_%s_%s", zone.getZoneSite().getName().replace(" ", "_"), zone.getIdentifier(), evtType);
        } else {
            eventId = String.format("%s_%s", zone.getIdentifier(), evtType);

        }
        Log.d(TAG, "LocationEventId : " + eventId);

        return eventId.toUpperCase();
    }

    /**
     * The callback that receives zone state changes.
     */

    BCZoneMonitorCallback zoneMonitorCallback = new BCZoneMonitorCallback() {
        @Override
        public void inZone(BCZone zone, long durationInMs, long periodMin, long periodMax) {
        }

        @Override
        public void didEnterZone(BCZone zone) {
            // Zones without a site are skipped, because createEventID and the log message read the
            // site.
            if (zone == null || zone.getZoneSite() == null)
                return;
            Log.d(TAG, "didEnterZone: " + String.format("You entered the %s zone in site %s.", zone.getIdentifier(), zone.getZoneSite().getName()));
            String eventId = createEventID(zone, "Enter");
            Log.e(TAG, "Event ID: " + eventId);
            sendEventBroadcast(eventId);

        }

        @Override
        public void didExitZone(BCZone zone) {
            if (zone == null || zone.getZoneSite() == null)
                return;
            Log.d(TAG, "inside didExitZone: " + String.format("You exited the %s zone in site %s.", zone.getIdentifier(), zone.getZoneSite().getName()));
            String eventId = createEventID(zone, "Exit");
            Log.e(TAG, "Event ID: " + eventId);
            sendEventBroadcast(eventId);

        }

        @Override
        public void didReenterZone(BCZone zone) {
            if (zone == null || zone.getZoneSite() == null)
                return;
            Log.d(TAG, "didReenterZone: " + String.format("You re-entered the %s zone in site %s.", zone.getIdentifier(), zone.getZoneSite().getName()));

            String eventId = createEventID(zone, "ReEnter");
            Log.e(TAG, "Event ID: " + eventId);
            sendEventBroadcast(eventId);
        }

        @Override
        public void didDwellInZone(BCZone zone, Integer dwellTimeInterval) {
            if (zone == null || zone.getZoneSite() == null)
                return;
            Log.d(TAG, "didDwellInZone: " + String.format("You dwelled in the %s zone in site %s for %d seconds.", zone.getIdentifier(), zone.getZoneSite().getName(), dwellTimeInterval));
            // The dwell interval is folded into the type, so 30 seconds gives an id ending
            // "_DWELL30".
            String eventId = createEventID(zone, String.format("%s%d", "Dwell", dwellTimeInterval));
            Log.e(TAG, "Event ID: " + eventId);
            sendEventBroadcast(eventId);

        }

        @Override
        public void didEnterSite(BCSite site) {
            Log.d(TAG, "didEnterSite: " + site.getName());

        }

        @Override
        public void didExitSite(BCSite site) {
            Log.d(TAG, "didExitSite: " + site.getName());
        }

        @Override
        public void willSuspendMonitoringInSite(BCSite bcSite, Date date) {
            Log.d(TAG, "willSuspendMonitoringInSite: " + bcSite.getName() + ", until:" + date.toString());

        }

        @Override
        public void willResumeMonitoringInSite(BCSite bcSite) {
            Log.d(TAG, "willResumeMonitoringInSite: " + bcSite.getName());
        }

        @Override
        public void didRangeBeacons(List<BCBeacon> list, BCZone bcZone) {

        }

    };

    /**
     * Moves the SDK to its foreground state, then logs its status and token verification status.
     */
    public static void didEnterForeground() {
        ValteNorSDK.didEnterForeground();
        Log.d(TAG, "didEnterForeground");
        Log.d(TAG, "Valtenor SDK :2.1.3");
        Log.d(TAG, "Valtenor Status : " + ValteNorSDK.getStatus());
        Log.d(TAG, "Valtenor Apptoken Status : " + ValteNorSDK.getAppTokenVerificationStatus());
    }

    public static void didEnterBackground() {
        ValteNorSDK.didEnterBackground();
        Log.d(TAG, "didEnterBackground");
    }

    /**
     * Needs a connected client. Nothing happens when there is no last known location. It also
     * returns early while geofences from an earlier fetch are still held, so stores are fetched
     * once per service instance unless that list is empty.
     */
    public void getGeofenceList() {

        Log.e(TAG, "Connected to GoogleApiClient");
        Log.d(TAG, "ArrayList Geofences : " + String.valueOf(mGeofenceList.size()));
        Location mLastLocation = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);
        if (mLastLocation != null) {
            latitude = String.valueOf(mLastLocation.getLatitude());
            longitude = String.valueOf(mLastLocation.getLongitude());
            Log.i(TAG, "Latitude : " + latitude);
            Log.i(TAG, "Longitude : " + longitude);

            if (mGeofenceList != null)
                Log.e(TAG, "mGeofenceList.size: " + mGeofenceList.size());
            else
                Log.e(TAG, "====================== mGeofenceList is NULL================ ");
            if (mGeofenceList.size() != 0 && !mGeofenceList.isEmpty() && mGeofenceList != null) {
                int geofenceCount = mGeofenceList.size();
                if (geofenceCount >= 15) {
                    Log.d(TAG, "geofences size = " + String.valueOf(mGeofenceList.size()));
                }
                return;
            }
            // The network calls run on an AsyncTask because this method may run on the main
            // thread.
            new JSONGeoList().execute();
            Log.e(TAG, "Launched AsynctaskGEO");
        }
        return;
    }

    /**
     * Fetches both store labels one after the other in the background, then registers whatever
     * geofences resulted on the main thread.
     */
    private class JSONGeoList extends AsyncTask<Void, Integer, Boolean> {
        @Override
        protected Boolean doInBackground(Void... params) {
            try {

                // Each call catches its own exceptions, so a failure for the first label does not
                // stop the second.
                getGeofenceFromDFDM("Sears");
                getGeofenceFromDFDM("Kmart");

            } catch (Exception ex) {
                this.cancel(true);
            }
            return true;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
        }

        @Override
        protected void onPostExecute(Boolean result) {
            // Registers only when at least one store had a positive radius.
            if (!mGeofenceList.isEmpty()) {
                addGeofencesButtonHandler();
            }

        }
    }


    /**
     * Posts a JSON body with the API key, the label's name and scope, the stored coordinates and a
     * limit of 10, with the label's authorization header. An unknown label sends no name or scope
     * and an empty header. The reply must be a JSON array; any failure is logged and adds nothing.
     */
    private void getGeofenceFromDFDM(String storeId) {
        try {

            String authorizationHeader = "";
            HttpPost post = new HttpPost("https://m.retailer.example/dfdm/api/gf/ps");
            HttpClient client = new DefaultHttpClient();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("apikey", "YOUR_API_KEY");

            if ("Sears".equalsIgnoreCase(storeId)) {
                jsonObject.put("name", "Sears");
                jsonObject.put("scope", "1");
                authorizationHeader = SEARS_AUTH;
            } else if ("Kmart".equalsIgnoreCase(storeId)) {
                jsonObject.put("name", "Kmart");
                jsonObject.put("scope", "2");
                authorizationHeader = KMART_AUTH;
            }


            jsonObject.put("lat", latitude);
            jsonObject.put("lon", longitude);
            jsonObject.put("max", "10");
            String jsonString = jsonObject.toString();
            StringEntity s = new StringEntity(jsonString, "UTF-8");
            post.setEntity(s);


            post.setHeader("Authorization", authorizationHeader);
            Log.e(TAG, "userAgent value from shared pref: " + userAgent);
            // The fixed suffix is appended to the device user agent.
            post.setHeader("User-Agent", userAgent + "/Beacon=true");
            Log.e(TAG, "---------- JSONGeoList UserAgent: " + userAgent);


            HttpResponse httpResponse = client.execute(post);
            Log.e(TAG, "----------------- Response: " + httpResponse);
            HttpEntity httpEntity = httpResponse.getEntity();

            InputStream inputStream = new BufferedHttpEntity(httpEntity).getContent();
            BufferedReader r = new BufferedReader(new InputStreamReader(inputStream));
            String lines = "";
            String lines2 = "";
            // Line breaks are dropped while joining, which JSON parsing tolerates.
            while ((lines2 = r.readLine()) != null) {
                lines += lines2;
            }
            JSONArray jsonArray = new JSONArray(lines);
            addGeofences(jsonArray, storeId);

        } catch (Exception e) {
            Log.e(TAG, "JSON ERROR GEO" + e.getMessage());
        }

    }

    /**
     * The store-type map for this label is replaced once parsing ends, but mGeofenceList is only
     * appended to, so geofences from earlier calls stay.
     */
    private void addGeofences(JSONArray jsonObject, String storeId) {
        JSONObject object;
        // Built locally and published only in finally, so readers never see a half-filled map.
        HashMap<String, String> storeTypeMap = new HashMap<String, String>();
        try {
            int len = jsonObject.length();
            for (int i = 0; i < len; i++) {
                object = jsonObject.getJSONObject(i);
                // A missing or malformed field ends the loop via the JSONException; entries added
                // before it remain.
                if (object.getInt("radius") > 0) {
                    mGeofenceList.add(new Geofence.Builder()
                            .setRequestId(object.getString("store") + "." + String.valueOf(i) + "." + object.getString("name") + "." + storeId)
                            .setCircularRegion(
                                    object.getDouble("lat"),
                                    object.getDouble("lon"),
                                    (float) DEFAULT_RADIUS
                            )
                            .setExpirationDuration(43200000)
                            .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_ENTER |
                                    Geofence.GEOFENCE_TRANSITION_EXIT)
                            .build());

                    if (storeId != null && storeId.equalsIgnoreCase("Sears")) {
                        storeTypeMap.put(object.getString("store"), storeId);
                    } else if (storeId != null && storeId.equalsIgnoreCase("Kmart")) {
                        storeTypeMap.put(object.getString("store"), storeId);
                    }
                    Log.d(TAG, "CREATED GEOFENCE: "
                            + object.getString("store") + " latitude: "
                            + object.getDouble("lat") + " longitude: "
                            + object.getDouble("lon") + " Radius: " + String.valueOf(DEFAULT_RADIUS));

                }

            }

        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            // Runs even after a parse error, so the map holds only the stores read before it.
            if (storeId != null && storeId.equalsIgnoreCase("Sears")) {
                storeTypeSearsMap = storeTypeMap;
            } else if (storeId != null && storeId.equalsIgnoreCase("Kmart")) {
                storeTypeKmartMap = storeTypeMap;
            }
        }
    }

    @Override
    public void onResult(Status status) {
        // Failure codes are turned into text by GeofenceErrorMessages and logged.
        if (status.isSuccess()) {
            // Toggle the added state.
            mGeofencesAdded = !mGeofencesAdded;
            Log.d(TAG, getString(mGeofencesAdded ? R.string.geofences_added :
                    R.string.geofences_removed));
            try {
                Toast.makeText(
                        this,
                        getString(mGeofencesAdded ? R.string.geofences_added :
                                R.string.geofences_removed),
                        Toast.LENGTH_SHORT
                ).show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            String errorMessage = GeofenceErrorMessages.getErrorString(this,
                    status.getStatusCode());
            Log.e(TAG, errorMessage);
        }
    }

    /**
     * Only logs; geofences are fetched by getGeofenceList, not by this callback.
     */
    @Override
    public void onConnected(Bundle bundle) {
        Log.i(TAG, "Inside on Connected!!");
    }

    @Override
    public void onConnectionSuspended(int i) {
        Log.i(TAG, "Connection suspended");
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        Log.i(TAG, "Connection failed: ConnectionResult.getErrorCode() = " + connectionResult.getErrorCode());
    }


}
