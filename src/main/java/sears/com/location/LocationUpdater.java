/*
 * Tracks the device position through the platform location manager and, when the device has moved
 * far enough or in-store mode is on, posts that position to a store lookup service and turns the
 * returned stores into geofences. Either setLocationListener or checkLocationService registers the
 * shared locationListener. Each fix is compared with the last saved coordinates by
 * shouldUpdateLocation, and a refresh runs DFDMStoreRetrieverTask in the background. When the task
 * succeeds, its onPostExecute signals geofenceHandler, which builds geofences from
 * geofenceResponse and hands them to GeofenceRequester. Saved coordinates, the last response and
 * settings live in default shared preferences, while currentLat, currentLon, mContext and command
 * are static and shared by every instance.
 */
package sears.com.location;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.core.content.ContextCompat;

import com.google.android.gms.location.Geofence;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Constructor;
import java.util.ArrayList;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.BufferedHttpEntity;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import sears.com.geofence.GeofenceRequester;
import sears.com.global.GeofenceUtils;
import sears.com.global.Logger;

public class LocationUpdater {
    /**
     * Last accepted position, sent as lat and lon in the store request; it stays 0.0 until a
     * setter runs while in-store mode is off.
     */
    static double currentLat = 0.0;
    static double currentLon = 0.0;
    /**
     * Static so the static preference helpers can reach it; each constructor overwrites it, so
     * those helpers only work after an instance has been made.
     */
    static Context mContext;
    android.location.LocationManager myLocationManager;
    private Activity mActivity;
    ArrayList<Geofence> geoList;
    /**
     * setLocationListener registers directly while this is false and re-registers otherwise;
     * quitLocationListener clears it.
     */
    private boolean locationRequested = false;
    /**
     * 3000 ms and 100 m are passed to requestLocationUpdates in checkLocationService;
     * setLocationListener uses the same numbers as literals.
     */
    private static final long MIN_TIME_BW_UPDATES = 3000;
    private static final long MIN_DISTANCE_CHANGE_FOR_UPDATES = 100;
    /**
     * Set by setLocationListener and acted on once by onLocationChanged when no refresh is due; it
     * is then reset to "" so later fixes ignore it.
     */
    static String command = "";
    public String packName = "";
    /**
     * Geofences built by geofenceHandler from the latest response; each message replaces the list,
     * and the login command registers it again without a new fetch.
     */
    protected ArrayList<Geofence> mGeofenceList = new ArrayList<>();
    private SharedPreferences preferences;
    /**
     * Text record appended for every geofence built; this class only ever appends to it and never
     * clears it.
     */
    public String CreatedGeofences = "";

    public static final String CMD_BY_LOGIN = "requestByLogin";
    public static final String CMD_BY_GEOFENCE_EXPIRY = "requestByGeofenceExpiryTime";
    private static final String TAG = "LocationUpdater";

    /**
     * Also replaces the static mContext, which every instance's preference helpers then share.
     */
    public LocationUpdater(Context context, Activity activity) {
        mContext = context;
        mActivity = activity;
        myLocationManager = (android.location.LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * Returns true when there is no saved position (null, or both coordinates 0.0), no stored
     * response, or an empty one; otherwise it returns true only when the move is at least the
     * threshold store's distance and is nonzero. For example, with 8 stores the entry at index 2
     * might give 500, so a 620 m move refreshes and a 300 m move does not. If the stored response
     * fails to parse, both distances stay 0 and the result is false.
     */
    private boolean shouldUpdateLocation(Location cLocation, Location nLocation) {
        Log.i("GEOFENCE", "cLocation = " + cLocation);
        Log.i("GEOFENCE", "Location = " + nLocation);
        if (cLocation != null) {
            if ((cLocation.getLatitude() != 0) || (cLocation.getLongitude() != 0)) {

                double currentDistance = 0;
                double referenceDistance = 0;
                try {
                    JSONObject jsonObject = null;
                    // Prefers the response held in memory; otherwise it parses the copy in
                    // preferences and caches it, so later fixes skip the parse.
                    JSONArray jsonResponceArray = geofenceResponse;
                    if (jsonResponceArray == null) {
                        String responseStr = getStringValueFromSharedPreferences("GeofenceResponse");
                        if(responseStr != null && !responseStr.isEmpty()) {
                            jsonResponceArray = new JSONArray(responseStr);
                            Log.e(TAG,"Retrieved geofence response from shared pref: "+responseStr );
                            geofenceResponse = jsonResponceArray;
                        }else{
                            // Nothing has been fetched yet, so a refresh is forced.
                            return true;
                        }
                    }
                    if (jsonResponceArray != null) {
                        Log.e(TAG, "geofenceResponse != null" );
                        // Uses the entry a quarter of the way into the array as the movement
                        // threshold, e.g. 10 stores gives index 2 and 3 stores gives index 0. An
                        // empty array gives no threshold, so any movement triggers a refresh.
                        if (jsonResponceArray.length() == 0) {
                            return true;
                        }
                        jsonObject = jsonResponceArray.getJSONObject(jsonResponceArray.length() / 4);
                        if (jsonObject != null) {
                            Logger.i("GEOFENCE", "cLocation.getLatitude()=" + cLocation.getLatitude());
                            Logger.i("GEOFENCE", "cLocation.getLongitude()=" + cLocation.getLongitude());
                            Logger.i("GEOFENCE", "nLocation.getLatitude()=" + nLocation.getLatitude());
                            Logger.i("GEOFENCE", "nLocation.getLongitude()=" + nLocation.getLongitude());

                            currentDistance = getDistance(cLocation.getLatitude(), cLocation.getLongitude(), nLocation.getLatitude(), nLocation.getLongitude());
                            // currentDistance is already set here, so if the entry lacks
                            // "distance" the exception leaves referenceDistance at 0 and any
                            // nonzero move returns true.
                            referenceDistance = jsonObject.getDouble("distance");
                            Logger.i("GEOFENCE", "currentDistance=" + getDistance(cLocation.getLatitude(), cLocation.getLongitude(), nLocation.getLatitude(), nLocation.getLongitude()));
                            Logger.i("GEOFENCE", "referenceDistance=" + referenceDistance);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                Logger.i("GEOFENCE", "currentDistance=" + currentDistance);
                Logger.i("GEOFENCE", "referenceDistance=" + referenceDistance);
                // The nonzero check stops an identical fix from passing when the threshold is 0.
                return (currentDistance >= referenceDistance && currentDistance != 0);
            }
        }
        return true;
    }

    private double getDistance(double lat1, double lon1, double lat2, double lon2) {
        float[] pDistance = {0};
        // distanceBetween writes the distance in metres into the first element of the array; the
        // one-element array holds just that.
        Location.distanceBetween(lat1, lon1, lat2, lon2, pDistance);
        return pDistance[0];
    }

    /**
     * Stores the command (null becomes "") and registers locationListener on GPS if enabled, else
     * on network, else on GPS anyway.
     */
    public void setLocationListener(String commad) {
        command = commad != null ? commad : "";
        if (!locationRequested) {
            Criteria criteria = new Criteria();
            criteria.setAccuracy(Criteria.ACCURACY_LOW);
            criteria.setPowerRequirement(Criteria.POWER_LOW);
            boolean locationServices = true;

            if (!myLocationManager.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER)) {
                if (!myLocationManager.isProviderEnabled(android.location.LocationManager.NETWORK_PROVIDER)) {
                    locationServices = false;
                } else {
                    myLocationManager.requestLocationUpdates(android.location.LocationManager.NETWORK_PROVIDER, 3000, 100, locationListener);
                }
            } else {
                myLocationManager.requestLocationUpdates(android.location.LocationManager.GPS_PROVIDER, 3000, 100, locationListener);
            }

            // With both providers off, it falls back to registering on GPS.
            if (!locationServices) {
                myLocationManager.requestLocationUpdates(android.location.LocationManager.GPS_PROVIDER, 3000, 100, locationListener);
            }
        } else {
            // The recursive call passes null, so the command given to this call is replaced by ""
            // before registration.
            quitLocationListener();
            setLocationListener(null);
        }
    }

    /**
     * One listener instance is shared by setLocationListener and checkLocationService, so
     * removeUpdates in quitLocationListener stops both registrations.
     */
    LocationListener locationListener = new LocationListener() {

        @Override
        public void onLocationChanged(Location location) {
            Log.i("GEOFENCE", "onLocationChanged");
            // Unset preference keys read back as 0.0, so the first fix counts as having no saved
            // position and always refreshes.
            Location currentLocation = new Location("");
            double lastLat = getDoubleValueFromSharedPreferences("Latitude");
            double lastLong = getDoubleValueFromSharedPreferences("Longitude");

            currentLocation.setLatitude(lastLat);
            currentLocation.setLongitude(lastLong);

            boolean shouldUpdateLocation = shouldUpdateLocation(currentLocation, location);
            Log.i("GEOFENCE", "shouldUpdateLocation:  " + shouldUpdateLocation);

            // In-store mode forces a refresh, but the setters below leave the static coordinates
            // unchanged in that mode, so the request still sends the previous position while
            // preferences get the new fix.
            if (shouldUpdateLocation || getBooleanValueFromSharedPreferences("InStoreMode")) {
                saveDoubleInSharedPreferences("Latitude", location.getLatitude());
                saveDoubleInSharedPreferences("Longitude", location.getLongitude());
                setCurrentLat(location.getLatitude());
                setCurrentLon(location.getLongitude());
                DFDMStoreRetrieverTask dfdmStoreRetrieverTask = new DFDMStoreRetrieverTask();
                dfdmStoreRetrieverTask.execute();
            } else {
                // Registers whatever list was last built; if the handler has not run yet, the list
                // is empty.
                if (command.equalsIgnoreCase(CMD_BY_LOGIN)) {
                    Log.i("GEOFENCE", "========CMD_BY _LOGIN");
                    GeofenceRequester geofenceRequester = new GeofenceRequester(mActivity);
                    // Registers the geofences that this updater built from its last response, without fetching
                    // stores again.
                    geofenceRequester.addGeofences(mGeofenceList);
                    command = "";
                } else if (command.equalsIgnoreCase(CMD_BY_GEOFENCE_EXPIRY)) {
                    Log.i("GEOFENCE", "========CMD_GEOFENCE_EXPIRY");
                    setCurrentLat(location.getLatitude());
                    setCurrentLon(location.getLongitude());
                    DFDMStoreRetrieverTask dfdmStoreRetrieverTask = new DFDMStoreRetrieverTask();
                    dfdmStoreRetrieverTask.execute();
                    command = "";
                }
            }
        }

        @Override
        public void onStatusChanged(String s, int i, Bundle bundle) {
            Log.i(TAG, s + " onStatusChanged");
        }

        @Override
        public void onProviderEnabled(String s) {
            Log.i(TAG, s + "is enabled");
        }

        @Override
        public void onProviderDisabled(String s) {
            Log.i(TAG, s + "is disabled");
        }
    };

    public void quitLocationListener() {
        myLocationManager.removeUpdates(locationListener);
        locationRequested = false;
    }

    public static double getCurrentLat() {
        return currentLat;
    }

    /**
     * Ignored while InStoreMode is true, so a position set before entering that mode stays in use.
     */
    public void setCurrentLat(double currentLat) {
        if (!preferences.getBoolean("InStoreMode", false))
            LocationUpdater.currentLat = currentLat;
        Log.i("LOCATION", "Current Latitude" + getCurrentLat());
    }

    public static double getCurrentLon() {
        return currentLon;
    }

    public void setCurrentLon(double currentLon) {
        if (!preferences.getBoolean("InStoreMode", false))
            LocationUpdater.currentLon = currentLon;
        Log.i("LOCATION", "Current Longitude" + getCurrentLon());
    }

    /**
     * API 17 and later use the public call; older versions create WebSettings by reflection, and
     * any failure there falls back to reading the settings of a new WebView.
     */
    public static String getDefaultUserAgentString(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return NewApiWrapper.getDefaultUserAgent(context);
        }

        // Older platforms: build WebSettings through its hidden constructor
        try {
            Constructor<WebSettings> constructor = WebSettings.class.getDeclaredConstructor(Context.class, WebView.class);
            constructor.setAccessible(true);
            try {
                WebSettings settings = constructor.newInstance(context, null);
                return settings.getUserAgentString();
            } finally {
                // Runs in finally, so accessibility is restored even if newInstance throws.
                constructor.setAccessible(false);
            }
        } catch (Exception e) {
            return new WebView(context).getSettings().getUserAgentString();
        }
    }

    /**
     * Holds the only call to the API 17 method; getDefaultUserAgentString reaches it only after
     * its version check.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    static class NewApiWrapper{
        static String getDefaultUserAgent(Context context){
            return WebSettings.getDefaultUserAgent(context);
        }
    }

    /**
     * On Android M and later it returns false when both fine and coarse permissions are denied.
     * Otherwise it registers the listener on each enabled provider and returns whether a last
     * known fix exists. The GPS lookup runs last and overwrites the network result, so with GPS on
     * and no GPS fix it returns false even if network had one. Exceptions are logged and give
     * false, and any registration already made stays active.
     */
    public boolean checkLocationService(Context context) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {

            if (ContextCompat.checkSelfPermission(context,
                    Manifest.permission.ACCESS_FINE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED && ContextCompat
                    .checkSelfPermission(context,
                            Manifest.permission.ACCESS_COARSE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }

        Location myLocation = null;
        try {
            boolean isGPSOn = myLocationManager
                    .isProviderEnabled(android.location.LocationManager.GPS_PROVIDER);
            boolean isNetworkOn = myLocationManager
                    .isProviderEnabled(android.location.LocationManager.NETWORK_PROVIDER);
            if (isNetworkOn || isGPSOn) {
                if (isNetworkOn) {
                    // Leaves the listener registered with the same minimum time and distance
                    // that setLocationListener uses.
                    myLocationManager.requestLocationUpdates(
                            android.location.LocationManager.NETWORK_PROVIDER, MIN_TIME_BW_UPDATES,
                            MIN_DISTANCE_CHANGE_FOR_UPDATES, locationListener);
                    if (myLocationManager != null) {
                        myLocation = myLocationManager
                                .getLastKnownLocation(android.location.LocationManager.NETWORK_PROVIDER);
                    }
                }
                if (isGPSOn) {
                    myLocationManager.requestLocationUpdates(
                            android.location.LocationManager.GPS_PROVIDER, MIN_TIME_BW_UPDATES,
                            MIN_DISTANCE_CHANGE_FOR_UPDATES, locationListener);
                    if (myLocationManager != null) {
                        myLocation = myLocationManager
                                .getLastKnownLocation(android.location.LocationManager.GPS_PROVIDER);
                    }
                }

                if (myLocation != null) {
                    return true;
                }
            }
            return false;
        } catch (Exception e) {
            Log.i("Error creating location", e.getMessage());
        }
        return false;
    }

    public void saveDoubleInSharedPreferences(String key, double value) {
        Log.e(TAG, "inside saveDoubleInSharedPreferences... " + key + " : " + value);
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mContext);
        SharedPreferences.Editor prefsPrivateEditor = prefs.edit();
        // SharedPreferences has no double type, so the raw bits go in as a long; commit writes
        // synchronously before returning.
        prefsPrivateEditor.putLong(key, Double.doubleToRawLongBits(value));
        prefsPrivateEditor.commit();
    }

    public double getDoubleValueFromSharedPreferences(String key) {
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mContext);
        // The default is the bits of 0.0, so an unset key reads back as 0.0, which
        // shouldUpdateLocation treats as no saved position.
        return Double.longBitsToDouble(prefs.getLong(key, Double.doubleToLongBits(0)));
    }

    public static void saveStringInSharedPreferences(String key, String value) {
        Log.e(TAG, "saveStringInSharedPreferences: " + key + " : " + value);
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mContext);
        SharedPreferences.Editor prefsPrivateEditor = prefs.edit();
        prefsPrivateEditor.putString(key, value);
        prefsPrivateEditor.commit();
    }

    public static String getStringValueFromSharedPreferences(String key) {
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mContext);
        // A missing key returns "" rather than null, which is why callers test isEmpty.
        return prefs.getString(key, "");
    }

    public static Boolean getBooleanValueFromSharedPreferences(String key) {
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mContext);
        return prefs.getBoolean(key, false);
    }

    /**
     * The setters run before the preference writes; if InStoreMode is already true they leave the
     * static coordinates alone, and the request then sends those older values.
     */
    public void inStoreModeActivate(Location location) {
        setCurrentLat(location.getLatitude());
        setCurrentLon(location.getLongitude());
        saveDoubleInSharedPreferences("Latitude", location.getLatitude());
        saveDoubleInSharedPreferences("Longitude", location.getLongitude());
        setCurrentLat(location.getLatitude());
        setCurrentLon(location.getLongitude());
        DFDMStoreRetrieverTask dfdmStoreRetrieverTask = new DFDMStoreRetrieverTask();
        dfdmStoreRetrieverTask.execute();
    }

    /**
     * Written by the background task and read on the main thread by shouldUpdateLocation and
     * geofenceHandler; it keeps the previous response when a request fails.
     */
    JSONArray geofenceResponse;

    /**
     * Posts the current position as JSON and keeps the returned array in geofenceResponse,
     * GeofenceUtils and preferences, where shouldUpdateLocation and geofenceHandler read it.
     */
    private class DFDMStoreRetrieverTask extends
            AsyncTask<Void, Integer, Boolean> {

        String userAgent = null;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // onPreExecute runs on the main thread, so the user agent is normally resolved there;
            // the check in doInBackground only runs if this left it null.
            if(userAgent==null){
                userAgent = getDefaultUserAgentString(mContext);
                Log.e(TAG,"userAgent value from shared pref: "+userAgent );
            }

        }

        @Override
        protected Boolean doInBackground(Void... arg0) {
            HttpClient httpClient = new DefaultHttpClient();
            try {
                HttpPost httpPost = new HttpPost("https://m.retailer.example/dfdm/api/gf/ps");
                JSONObject jObj = new JSONObject();
                jObj.put("apikey", "API_KEY_PLACEHOLDER");
                // The stored store name selects the name and scope sent; any other value sends
                // neither field.
                if (getStringValueFromSharedPreferences("StoreName").equalsIgnoreCase("SEARS")) {
                    jObj.put("name", "Sears");
                    jObj.put("scope", "1");
                } else if (getStringValueFromSharedPreferences("StoreName").equalsIgnoreCase("KMART")) {
                    jObj.put("name", "Kmart");
                    jObj.put("scope", "2");
                }
                jObj.put("lat", currentLat);
                jObj.put("lon", currentLon);
                String maxStores = getStringValueFromSharedPreferences("DfdmMaxStores");
                // An empty preference defaults to 10 stores; the value is sent as a string.
                if (maxStores.isEmpty() || maxStores.equalsIgnoreCase("")) {
                    maxStores = "10";
                }
                jObj.put("max",
                        maxStores);

                Log.e(TAG, "currentLat: " + currentLat + ", currentLon: " + currentLon);
                Log.e(TAG, "lastLat shared pref: " + getDoubleValueFromSharedPreferences("Latitude") +
                        ", lastLong shared pref: " + getDoubleValueFromSharedPreferences("Longitude"));

                StringEntity entity = new StringEntity(jObj.toString(), "UTF-8");
                httpPost.setEntity(entity);
                httpPost.setHeader("Authorization","AUTHORIZATION_PLACEHOLDER");
                if(userAgent==null){
                    userAgent = getDefaultUserAgentString(mContext);
                    Log.e(TAG,"userAgent value from shared pref: "+userAgent );
                }
                httpPost.setHeader("User-Agent", userAgent + "/iBeacon=true");

                HttpResponse response = httpClient.execute(httpPost);
                HttpEntity httpEntity = response.getEntity();
                if (httpEntity != null) {
                    InputStream inputStream = new BufferedHttpEntity(
                            httpEntity).getContent();

                    BufferedReader reader = new BufferedReader(new InputStreamReader(
                            inputStream));
                    String line = null;
                    String result = "";
                    // Lines are joined with no separator, so line breaks in the body are dropped
                    // before parsing.
                    while ((line = reader.readLine()) != null) {
                        result += line;
                    }

                    // A body that is not a JSON array throws JSONException, which cancels the task
                    // below.
                    geofenceResponse = new JSONArray(result);
                    GeofenceUtils.geoResponse = geofenceResponse;
                    Log.e(TAG, "-------- JSON Response from DFDM : " + geofenceResponse);
                    LocationUpdater.saveStringInSharedPreferences("GeofenceResponse", geofenceResponse.toString());
                    if (mGeofenceList.size() == 0) {
                        Log.d(TAG, "CREATED GEOFENCE: TEST" + " latitude: " + 12.3456789 + " longituide: " + -45.6789012);
                    }
                } else {
                    // After cancel, AsyncTask calls onCancelled instead of onPostExecute, so the
                    // handler is not signalled even though doInBackground returns true.
                    cancel(true);
                    Log.e(TAG, "JSON ERROR GEO entity is null");
                }
            } catch (JSONException e) {
                cancel(true);
                Log.e(TAG, "JSON ERROR GEO" + e.getMessage());
            } catch (ClientProtocolException e) {
                cancel(true);
                Log.e(TAG, "CLIENT PROTOCOL GEO" + e.getMessage());
                e.printStackTrace();
            } catch (UnsupportedEncodingException e) {
                cancel(true);
                Log.e(TAG, "ENCODING ERROR GEO" + e.getMessage());
                e.printStackTrace();
            } catch (IOException e) {
                cancel(true);
                Log.e(TAG, "IO ERROR GEO" + e.getMessage());
                e.printStackTrace();
            } catch (IllegalStateException e) {
                cancel(true);
                Log.e(TAG, "STATE ERROR GEO" + e.getMessage());
                e.printStackTrace();
            } finally {
                // Runs on every path, so the client's connections are released even after an
                // exception.
                httpClient.getConnectionManager().shutdown();
            }
            // The result is true on every path; failure is signalled only through cancel.
            return true;
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
            int percent = progress[0].intValue();
        }

        @Override
        protected void onPostExecute(Boolean result) {
            // result is always true, so reaching here means the task was not cancelled.
            if (result)
                geofenceHandler.sendEmptyMessage(0);
        }
    }

    /**
     * Built with the no-argument Handler constructor, so it uses the looper of the thread that
     * creates the updater. Every geofence gets the GeofenceRadius preference, or 1000 m if it is
     * empty; a store's own radius only decides whether it is kept (greater than 0). For example,
     * "250" makes every fence 250 m. A non-numeric value throws NumberFormatException, which is
     * not caught here.
     */
    Handler geofenceHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            mGeofenceList = new ArrayList<>();
            int radius;
            String geofenceRadius = getStringValueFromSharedPreferences("GeofenceRadius");
            if (geofenceRadius == null || geofenceRadius.equalsIgnoreCase("")) {
                radius = 1000;
            } else {
                radius = Integer.parseInt(geofenceRadius);
            }

            try {
                // Only reached after a successful fetch, so geofenceResponse is set.
                for (int i = 0; i < geofenceResponse.length(); i++) {
                    JSONObject jObj = geofenceResponse.getJSONObject(i);
                    if (jObj.getInt("radius") > 0) {
                        mGeofenceList.add(new Geofence.Builder()
                                .setRequestId(jObj.getString("store") + "." + String.valueOf(i) + "." + jObj.getString("name"))

                                        // Set the circular region of this geofence.
                                .setCircularRegion(
                                        jObj.getDouble("lat"),
                                        jObj.getDouble("lon"),
                                        radius
                                )
                                        // Set the expiration duration of the geofence. This geofence gets automatically
                                        // removed after this period of time.
                                .setExpirationDuration(12 * 60 * 60 * 1000)
                                        // Set the transition types of interest. Alerts are only generated for these
                                        // transitions: entry and exit.
                                .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_ENTER |
                                        Geofence.GEOFENCE_TRANSITION_EXIT)

                                        // Create the geofence.
                                .build());
                        Log.d(TAG, "CREATED GEOFENCE: " + jObj.getString("store") + " latitude: " + jObj.getDouble("lat") + " longitude: " + jObj.getDouble("lon") + " Radius: " + String.valueOf(radius));
                        // Records the store's own radius from the response, not the radius applied
                        // to the fence.
                        CreatedGeofences = CreatedGeofences +
                                "\nSTORE : " + jObj.getString("store") +
                                "\nLat: " + jObj.getDouble("lat") +
                                "\nLong: " + jObj.getDouble("lon") +
                                "\nRadius : " + String.valueOf(jObj.getInt("radius")) +
                                "\nStoreName : " + jObj.getString("name");
                    }
                }
                // Registration runs even for an empty list; a JSONException partway through skips
                // it and leaves a partial list in mGeofenceList.
                GeofenceRequester geofenceRequester = new GeofenceRequester(mActivity);
                geofenceRequester.addGeofences(mGeofenceList);


            } catch (JSONException e) {
                e.printStackTrace();
            }
            Log.d(TAG, String.valueOf(mGeofenceList));
        }
    };
}
