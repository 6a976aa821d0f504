/*
 * Collects analytics entries as string maps and adds device, app, store and location fields read
 * from shared preferences. Each entry is appended on a background thread to a local file, one JSON
 * object per line, separated by commas. purgeLog later wraps the whole file into one request body
 * under logdata and posts it on another background thread. On success it trims exactly the bytes
 * it read, so entries appended meanwhile survive. All state is static: mContext must be set by a
 * public entry point before any preference or file access, and the synchronized file methods share
 * the class lock.
 */
package sears.com.uxlibrary.global;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Environment;
import android.os.Process;
import android.preference.PreferenceManager;
import android.util.Log;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

import sears.com.uxlibrary.network.RestClientResponseModel;

/**
 * Beacon Server logging.
 */
public final class BSLLogger {
	
    public final static String REMINDERMESSAGE = "remindermessage";
    public final static String APPCUSTOMMESSAGE = "appcustommessage";
    public final static String UNIQUEID = "uniqueid";
    public final static String TAG = "TAAG";

    // log levels
    public final static int DEBUG = 0;
    /**
     * Sent as loglevel. When the isBeaconProd preference is true, only this level passes
     * allowLogging.
     */
    public final static int PROD = 1;
    // logging params
    public final static String MFG_MODEL = "mfgModel";
    public final static String EVENT_TYPE = "eventType";
    public final static String SYWR = "memberId";
    public final static String DWELL_TIME = "dwellTime";
    public final static String BEACONNUMBER = "beaconnumber";
    public final static String DFDM_RESPONSE = "dfdmresponse";
    public final static String OFFERTEXT = "offertext";
    public final static String CATEGORY = "category";
    public final static String TARGETDEPARTMENT = "targetdepartment";
    public final static String ADDITIONAL = "additional";
    public final static String LATITUDE = "latitude";
    public final static String LONGITUDE = "longitude";
    public final static String LOGLEVEL = "loglevel";
    public final static String CHANNEL = "channel";
    public final static String APPNAME = "appname";
    public final static String APPVERSION = "appversion";
    public final static String STORENUMBER = "storenumber";
    public final static String STORETYPE = "storetype";
    public final static String ZIPCODE = "zipCode";
    public final static String TIMESTAMP = "timestamp";
    public final static String DEVICEID = "deviceid";
    public final static String OS = "os";
    public final static String OSVERSION = "osversion";
    public final static String BEACONUID = "beaconuid";
    public final static String ACTION = "action";
    public static final String KEY_LATITUDE = "Latitude";
    public static final String KEY_LONGITUDE = "Longitude";
    public static final String OMNTRACKINGID = "visitorId";
    /**
     * Shared by every static method. Each public entry point overwrites it, so preference and file
     * lookups use whichever context was passed last.
     */
    public static Context mContext;

    // Byte length of the log file when it was last read for upload.
    private static long mSentLength;

    /**
     * Private constructor: the class is used only through its static methods.
     */
    private BSLLogger() {
    }

    /**
     * log the bsl at debug level
     *
     * @param context
     * @param keys_values
     */
    public static void d(Context context, String... keys_values) {
        // A null, single-item or odd-length argument list yields null and nothing is logged; for
        // example d(ctx, "a") logs nothing.
        Map map =  getKeysAndValuesMap(keys_values);
        if(null != map){
            // now do call with map
            d(context, map);
        }
    }

    /**
     * Logging BSL at debug level
     *
     * @param context
     * @param map
     */
    public static void d(Context context, Map<String, Object> map) {
        mContext = context;
        logToBSLServer(DEBUG, map);
    }

    /**
     * The key is stored under appcustommessage before the map is enriched.
     */
    public static void d(Context context, String key, Map<String, Object> map) {
        mContext = context;
        logToBSLServer(DEBUG, key, map);
    }

    /**
     * Logging BSL at prod level
     *
     * @param context
     * @param map
     */
    public static void c(Context context, Map<String, Object> map) {
        mContext = context;
        logToBSLServer(PROD, map);
    }

    public static void c(Context context, String key, Map<String, Object> map) {
        mContext = context;
        logToBSLServer(PROD, key, map);
    }


    /**
     * Logging BSL with PROD
     *
     * @param context
     * @param keys_values
     */
    public static void c(Context context, String... keys_values) {
        mContext = context;
        Map map = getKeysAndValuesMap(keys_values);
        if(null != map){
            // now do call with map
            c(context, map);
        }
    }

    /**
     * Treats arguments as key, value, key, value; each loop pass consumes two slots through the
     * ++i. Pairs whose key or value is null or blank are dropped, so ("a","1","b"," ") gives
     * {a=1}. If every pair is dropped, the result is an empty map that is still logged.
     */
    private static Map getKeysAndValuesMap(String... keys_values){
        if(null == keys_values || 1 >= keys_values.length || 0 != keys_values.length%2){
            // no keys and values or invalid number of inputs then return with no call
            return null;
        }
        // iterate and create map
        Map<String, Object> map = new HashMap<>();
        for(int i=0;i<keys_values.length;i++){
            String key = keys_values[i];
            String value = keys_values[++i];
            if(null != key && !key.trim().equals("") && null != value && !value.trim().equals("") ){
                map.put(key, value);
            }
        }
        return map;
    }

    // in production only PROD level is logged
    private static boolean allowLogging(int logLevel) {
        // Any preference value other than "true" (ignoring case) counts as non-production, where
        // both DEBUG and PROD pass; with "true", DEBUG=0 is rejected and PROD=1 is allowed.
        boolean isProd1 = Utils.getSharedPreferenceValue(mContext, "isBeaconProd").equalsIgnoreCase("true");
        return (logLevel == PROD && isProd1) || !isProd1;
    }

    private static void logToBSLServer(int logLevel, Map<String, Object> map) {
        logToBSLServer(logLevel, null, map);
    }


    /**
     * Applies the level filter first, so rejected calls do no further preference reads or disk
     * work. A null map is replaced by a new one, so callers may pass only a key.
     */
    private static void logToBSLServer(int logLevel, String key,
                                       Map<String, Object> map) {
        if (!allowLogging(logLevel)) {
            return;
        }
        if (null == map) {
            map = new HashMap<String, Object>();
        }
        if (null != key) {
            map.put(APPCUSTOMMESSAGE, key);
        }
        // populateMap adds to and returns the same map object, so a map passed in by the caller
        // gains the device fields too.
        map = populateMap(map);

        ArrayList<Map<String, Object>> arrayList = new ArrayList<Map<String, Object>>();
        arrayList.add(map);

        // This envelope has the same shape as the body readLog builds, but here it is only printed
        // to the debug log; the entry written to disk is the populated map alone.
        final HashMap<String, Object> josnMap = new HashMap<String, Object>();
        josnMap.put(LOGLEVEL, "" + logLevel);
        String storeType = Utils.getSharedPreferenceValue(mContext,
                "storeType");
        if (storeType.equalsIgnoreCase("SEARS")) {
            josnMap.put(CHANNEL, "m.brand-a.example");
        } else if (storeType.equalsIgnoreCase("KMART")) {
            josnMap.put(CHANNEL, "m.brand-b.example");
        }

        josnMap.put("logdata", arrayList);

        // convert map to JSON
        org.json.JSONObject jsonObject = new org.json.JSONObject(josnMap);

        Log.d(TAG, "BSLLOGGER <><><><>>>> " + jsonObject.toString());

        // The disk write runs on a separate thread, so this method returns before the entry is on
        // disk.
        connectAndLog(map);

    }

    /**
     * With delFile true, the sent entries are removed from the file only after HTTP 200 with a
     * body that parses as JSON.
     * Otherwise it is kept for the next purge.
     */
    private static void connectAndLog(final org.json.JSONObject jsonObject,
                                      final boolean delFile) {
        // Any error in the worker is swallowed; when the upload fails, nothing is deleted and the
        // file stays for a later purge.
        try {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // set the priority
                        Process
                                .setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                        logData(jsonObject, delFile);
                    } catch (Exception e) {

                    }
                }
            }).start();
        } catch (Exception e) {

        }

    }

    /**
     * Serialisation and appending run on a background-priority thread; if either throws, the
     * failure is dropped and that entry is not written.
     */
    private static void connectAndLog(final Map<String, Object> map) {
        try {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // set the priority
                        Process
                                .setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);

                        // log into the file
                        String properString = properJson(map);
                        appendLog(properString);
                    } catch (Exception e) {

                    }
                }
            }).start();
        } catch (Exception e) {

        }

    }

    /**
     * Posts the combined body to the logging base URL plus logservice/log. A null response or a
     * body that is not a JSON object ends in the catch, and a non-200 code skips deletion; in each
     * case the file keeps its entries.
     */
    private static void logData(org.json.JSONObject json, boolean delFile) {
        // Beacon server URL
        String uri = Utils.getLoggingURL(mContext) + "logservice/log";

        String xAuthToken = "YOUR_CLIENT_ID";
        String xClientToken = "YOUR_CLIENT_ID";

        try {

            HashMap<String, String> map = new HashMap<>();
            map.put("Content-Type", "application/json");
            map.put("authorization", xAuthToken);
            map.put("clientId", xClientToken);
            RestClientResponseModel response = Utils.getResponse(uri, json,
                    map);


            String responseString;
            Log.d(TAG, response.toString());
            if (response.responseCode == 200) {
                Log.d(TAG, "ok response :/");
                responseString = response.responseString;
                org.json.JSONObject output = new org.json.JSONObject(
                        responseString);
                Log.e(TAG, "JSON RECEIVED : " + output);

                if (delFile) {
                    // Uses the length recorded by the latest readLog, not the current file size,
                    // so entries appended during the upload are kept.
                    deleteSentLog(mSentLength);
                }
            }

        } catch (Exception e) {
            Log.e(TAG, "Beacon Logging " + e.toString());
        }

    }

    /**
     * Fields already in the map are overwritten, except storenumber, which is filled only when
     * absent or empty.
     */
    private static Map<String, Object> populateMap(Map<String, Object> map) {
        String storeType = Utils.getSharedPreferenceValue(mContext,
                "storeType");

        if (storeType.equalsIgnoreCase("SEARS")) {
            map.put(APPNAME, "searsbeacon");
        } else if (storeType.equalsIgnoreCase("KMART")) {
            map.put(APPNAME, "kmartbeacon");
        }

        SharedPreferences sharedPreferences = PreferenceManager
                .getDefaultSharedPreferences(mContext);

        String zipCode = sharedPreferences.getString("zipcode", "");
        String hashKey = sharedPreferences.getString("kycHashedDeviceID", "");
        String sywrNumber = sharedPreferences.getString(Constants.SYWR_NUMBER_PARAM, "");

        // app version
        try {
            PackageInfo pinfo = mContext.getPackageManager().getPackageInfo(
                    mContext.getPackageName(), 0);
            String versionName = pinfo.versionName;
            // Built as versionName, a space and versionCode, then upper-cased; "2.3.1-beta" with
            // code 41 becomes "2.3.1-BETA 41". Nothing is added when versionName is null.
            String versionCode = versionName + " " + pinfo.versionCode;
            if (null != versionName) {
                map.put(APPVERSION, versionCode.toUpperCase());
            }
        } catch (Exception e) {
        }

        // The store preference is cut at its first underscore, so "1234_main" becomes "1234". A
        // value with no underscore, or one starting with an underscore, is not logged.
        String existingStore = (String) map.get(STORENUMBER);
        if (Utils.isEmpty(existingStore)) {
            String storeNumber = Utils.getSharedPreferenceValue(mContext, "store");
            Log.d(TAG, "storeNumber logged: " + storeNumber);
            if (storeNumber != null
                    && storeNumber.length() > 0
                    && storeNumber.indexOf('_') > 0) {
                storeNumber = storeNumber.substring(0,
                        storeNumber.indexOf('_'));
                map.put(STORENUMBER, storeNumber);
            }

        }
        if (!zipCode.trim().equals("")) {
            map.put(ZIPCODE, zipCode);
        }

        if (!hashKey.trim().equals("")) {
            map.put(DEVICEID, hashKey);
        }

        // Local time with a numeric zone offset; the US locale keeps the format independent of the
        // device language.
        map.put(TIMESTAMP, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss Z",
                Locale.US).format(new Date()));

        // OS
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        String osVersion = android.os.Build.VERSION.SDK_INT
                + " " + android.os.Build.VERSION.RELEASE;
        String mfgModel = manufacturer + " " + model;
        map.put(OS, "ANDROID");
        map.put(OSVERSION, osVersion.toUpperCase());

        map.put(MFG_MODEL, mfgModel.toUpperCase());

        if (!Utils.isEmpty(sywrNumber)) {
            map.put(SYWR, sywrNumber);
        }

        // Coordinates are always written and read back as 0.0 when never stored; properJson later
        // turns them into strings.
        Double lat = getDoubleValueFromSharedPreferences(KEY_LATITUDE);
        Double log = getDoubleValueFromSharedPreferences(KEY_LONGITUDE);

        map.put(LATITUDE, lat);
        map.put(LONGITUDE, log);

        return map;
    }


    /**
     * Builds the object text by hand: every value goes through String.valueOf and is quoted, so a
     * number like 0.0 becomes "0.0". The final character, the trailing comma, is then cut off;
     * {os=ANDROID} becomes {"os":"ANDROID"}. Key order follows HashMap iteration.
     */
    private static String properJson(Map<String, Object> map) {
        Log.e(TAG, "properJson --->  ");
        String json = "{";
        Iterator<String> iterator = map.keySet().iterator();
        while (iterator.hasNext()) {
            String key = iterator.next();
            // every value is written as an escaped JSON string
            json += JSONObject.quote(key) + ":" + JSONObject.quote(String.valueOf(map.get(key))) + ",";
        }
        json = json.substring(0, (json.length() - 1)) + "}";
        return json;
    }

    /**
     * Log Infile.
     *
     * @return
     */
    private static File getLogFile() {
        // Prefers the app's private files directory. If building that path throws, as with a null
        // mContext, it falls back to external storage and returns null only when both fail.
        try {
            return new File(mContext.getFilesDir().getAbsolutePath()
                    + File.separator + "beaconlog.file");
        } catch (Exception e) {
            Log.d(TAG, " LOGGING UNAVAILABBLE ");
            try {
                return new File(Environment.getExternalStorageDirectory()
                        .getAbsolutePath()
                        + File.separator
                        + "beaconlog.file");
            } catch (Exception e1) {
                Log.d(TAG, " LOGGING UNAVAILABBLE ");
            }
        }
        return null;
    }

    /**
     * Each entry ends with a newline, and every entry after the first starts with a comma. After
     * two calls the file holds {...}, a newline and ,{...}, which readLog can splice into a JSON
     * array. Synchronized with readLog and deleteSentLog on the class lock.
     */
    public static synchronized void appendLog(String text) {
        File logFile = getLogFile();
        if (null == logFile) {
            return;
        }
        Log.e(TAG, "LOGGING FILE NAME --->  " + logFile.getAbsolutePath());
        // The comma is added only when the file already exists, so the first entry is written
        // bare.
        if (!logFile.exists()) {
            try {
                logFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            // separate from the previous entry
            text = ("," + text);
        }

        BufferedWriter buf = null;
        try {
            buf = new BufferedWriter(new FileWriter(logFile, true));
            buf.append(text);
            buf.newLine();
            buf.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                buf.close();
            } catch (Exception e) {

            }
        }

    }

    private static synchronized JSONObject readLog() {

        File logFile = getLogFile();
        JSONObject jsonToReturn = null;
        if (logFile == null || !logFile.exists()) {
            return null;
        }
        // Records the byte size before reading. deleteSentLog relies on it to remove exactly what
        // was read, even if more entries are appended once this lock is released.
        mSentLength = logFile.length();
        BufferedReader br = null;
        try {
            br = new BufferedReader(new FileReader(logFile));

            StringBuffer json = new StringBuffer();

            // The body is assembled by hand: loglevel is fixed at "1", the channel depends on
            // store type and the file's lines are joined inside logdata's brackets. If the result
            // does not parse, null is returned and purgeLog sends nothing.
            json.append("{\"" + LOGLEVEL + "\":\"1\",");
            String storeType = Utils.getSharedPreferenceValue(mContext,
                    "storeType");
            String channel = null;
            if (storeType.equalsIgnoreCase("SEARS")) {
                channel = "m.brand-a.example";
            } else if (storeType.equalsIgnoreCase("KMART")) {
                channel = "m.brand-b.example";
            }
            json.append("\"" + CHANNEL + "\":\"" + channel + "\",");
            json.append("\"logdata\":[");

            String line;
            while ((line = br.readLine()) != null) {
                json.append(line);
            }
            json.append("]}");
            Log.e(TAG, "------> " + json.toString());
            jsonToReturn = new JSONObject(json.toString());
            Log.d(TAG, "JORDAN BSLLOGGER <><><><>>>> " + jsonToReturn.toString());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                br.close();
            } catch (Exception e) {

            }
        }

        return jsonToReturn;

    }

    /**
     * Removes the whole file, whether or not its entries were sent.
     */
    public static void deleteBeaconLog() {
        try {
            File logFile = getLogFile();
            if (logFile == null || !logFile.exists()) {
                return;
            }

            // delete the existing file
            logFile.delete();

            Log.e(TAG, "deleted FILE NAME --->  " + logFile.getAbsolutePath());

        } catch (Exception e) {

        }
    }

    /**
     * If the file is missing or has not grown since the read, the whole file is deleted. Otherwise
     * the file is rewritten with only the bytes after sentLength; with 120 bytes sent of a file
     * now 180 bytes long, the last 60 bytes remain. Their leading comma is removed so the first
     * kept entry starts the array.
     */
    private static synchronized void deleteSentLog(long sentLength) {
        File logFile = getLogFile();
        if (logFile == null || logFile.length() <= sentLength) {
            deleteBeaconLog();
            return;
        }
        RandomAccessFile raf = null;
        try {
            raf = new RandomAccessFile(logFile, "r");
            byte[] rest = new byte[(int) (raf.length() - sentLength)];
            raf.seek(sentLength);
            raf.readFully(rest);
            raf.close();
            String text = new String(rest);
            // the first remaining entry becomes the start of the file
            FileWriter writer = new FileWriter(logFile, false);
            writer.write(text.startsWith(",") ? text.substring(1) : text);
            writer.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                raf.close();
            } catch (Exception e) {

            }
        }
    }

    /**
     * Reads the whole file, sends it on a background thread, and removes the sent entries only
     * after a successful response.
     */
    public static void purgeLog(Context context) {
        // Set before readLog, which needs it for the file path and the store type preference.
        mContext = context;
        try {
            JSONObject jsonObj = readLog();
            if (null != jsonObj) {
                connectAndLog(jsonObj, true);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Doubles are stored as their long bit pattern. The default is the bit pattern of 0.0, so a
     * missing key reads back as 0.0.
     */
    public static double getDoubleValueFromSharedPreferences(String key) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mContext);
        long lat = prefs.getLong(key, Double.doubleToLongBits(0.000000));
        return Double.longBitsToDouble(lat);
    }

}
