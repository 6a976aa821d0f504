/*
 * Shared static helpers for the SDK: reading asset text, storing strings and booleans in the
 * default preferences, picking service base URLs, turning event-type strings into a type and dwell
 * time, and checking store hours. Two lists are stored as Gson JSON in their own private
 * preference files: entry notifications keyed by event id, and store configurations keyed by store
 * id. Each list has a save method and a read method. Both use the same date pattern, so dates
 * survive the round trip. Both rely on isSameDay to treat an entry from today as current and an
 * older one as stale.
 */
package sears.com.uxlibrary.global;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

import sears.com.uxlibrary.config.NotificationObject;
import sears.com.uxlibrary.config.StoreConfigData;
import sears.com.uxlibrary.network.BeaconRestClient;
import sears.com.uxlibrary.network.RestClientResponseModel;
import sears.com.uxlibrary.processor.EventProcessor;

/**
 * This Utils Class holds all the common methods used in the SDK
 */
public class Utils {

    private static final String TAG = "Utils";

    /**
     * The v2 base URLs are the ones getBSLUrl chooses between. The v1 pair below is chosen by
     * getLoggingURL. In each pair, the "isBeaconProd" preference decides between production and
     * the QA host.
     */
    private static final String BSL_BASE_URL_PROD                   = "https://beacon.example/beacon/services/v2/";
    private static final String BSL_BASE_URL_DEV                    = "https://beacon-qa.example:8543/beacon/services/v2/";
    private static final String BSL_BASE_URL_PROD_OLD               = "https://beacon.example/beacon/services/v1/";
    private static final String BSL_BASE_URL_DEV_OLD                = "https://beacon-qa.example:8543/beacon/services/v1/";
    public static final String BSL_CONFIGURATION_SERVICE          = "configuration/data";
    public static final String BSL_PARAMS_SERVICE                 = "usecase/data";

    /**
     * Name of the private preference file that holds the stored notification list under the key
     * "Notification".
     */
    public static final String ENTRY_NOTIFICATION           = "entryNotification";

    /**
     * Method used to read the file from Assets given by the file name passed.
     *
     * @param context Context of the application.
     * @param file_name Filename of the asset file to read.
     * @return string content of the file read, or an empty string if it could not be read.
     */
    public static String readFromAssets(Context context, String file_name) {

        // Each line read is followed by '\n', so any file that reads without error yields text
        // ending in a newline.
        StringBuilder res = new StringBuilder();
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(
                    new InputStreamReader(context.getAssets().open(file_name)));
            String mLine;
            while ((mLine = reader.readLine()) != null) {
                res.append(mLine);
                res.append('\n');
            }
        } catch (IOException ignored) {
            // An IOException at any point throws away what was read so far, so the caller gets
            // either the whole file or an empty string, never part of it.
            res = new StringBuilder();
        } finally {
            closeStream(reader);
        }
        return res.toString();
    }

    /**
     * Close failures are swallowed, so cleanup in finally blocks never replaces the result or the
     * original exception.
     */
    private static void closeStream(Closeable stream) {
        if (null != stream) {
            try {
                stream.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * Used to edit the shared preference and save the string value in it. Generic implementation.
     * @param context Context of the application.
     * @param key key of the string. key should be unique.
     * @param value string value.
     */
    public static void saveStringInSharedPreferences(Context context, String key, String value) {
        Log.e(TAG, "saveStringInSharedPreferences: " + key + " : " + value);
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, value);
        // commit writes synchronously, so the value is on disk before the method returns, unlike
        // the apply used in deleteFromSharedPreferences.
        editor.commit();
    }

    /**
     * Used to read the string value from the shared preference.
     * @param context Context of the application
     * @param key key of the string. key should be unique.
     * @return string value from the shared preference.
     */
    public static String getStringValueFromSharedPreferences(Context context, String key) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // A missing key reads as an empty string rather than null. This is why getBSLUrl can call
        // equalsIgnoreCase on the result.
        return sharedPreferences.getString(key, "");
    }

    /**
     * Used to read the Boolean value from the shared preference.
     * @param context Context of the application
     * @param key key of the string. key should be unique.
     * @return Boolean value from the shared preference.
     */
    public static boolean getBooleanValueFromSharedPreferences(Context context, String key) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        return sharedPreferences.getBoolean(key, false);
    }

    /**
     * Reads a JSON array of string maps stored under key in the default preferences. A missing key
     * is read as an empty string. A parse failure is printed and leaves the result null, so
     * callers must handle null.
     */
    public static List<Map<String,String>> getTargetDepartmentListFromSharedPreferences(Context context, String key){
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        String list = sharedPreferences.getString(key,"");
        Gson gson = new Gson();
        List<Map<String,String>> targetList = null;
        try{
            targetList = gson.fromJson(list, new TypeToken<List<Map<String,String>>>(){}.getType());
        }catch (Exception ex){
            ex.printStackTrace();
        }

        Log.e(TAG, "getTargetDepartmentListFromSharedPreferences: " + key + " : " + list);
        return targetList;
    }

    /**
     * Chooses the transport by scheme: a URL starting with "https" goes to httpPost, and anything
     * else, including a null URL, goes to httpPostHTTP. IOException from either call propagates to
     * the caller.
     */
    public static RestClientResponseModel getResponse(String url, JSONObject payload, HashMap<String, String> headers) throws IOException {
        RestClientResponseModel responseModel ;
        if(url!=null && url.startsWith("https")){
            responseModel = BeaconRestClient.httpPost(url,payload,headers);
        }else{
            responseModel = BeaconRestClient.httpPostHTTP(url,payload,headers);
        }
        return responseModel;
    }

    public static String getSharedPreferenceValue(Context context, String key) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        return sharedPreferences.getString(key, "");
    }

    public static void deleteFromSharedPreferences(Context context,String key){
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.remove(key);
        // apply writes asynchronously, so a read straight afterwards still sees the removal in
        // memory.
        editor.apply();
    }

    /**
     * Adds or refreshes a notification in the list stored under "Notification". An existing entry
     * with the same event id is replaced only if it was entered on an earlier day. If it was
     * entered today, the stored entry is kept and obj is dropped, so at most one notification per
     * event id is saved per day.
     */
    public static void saveEntryNotification(Context context, NotificationObject obj){
        SharedPreferences sharedPreferences = context.getSharedPreferences(ENTRY_NOTIFICATION, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // This pattern must match the one in getNotifications, or the stored enter dates cannot be
        // parsed back.
        Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").create();
        Log.e("Utils", "============================== Date format changed in saveEntryNotification ========================");
        String list="";
        ArrayList<NotificationObject> storedNotifications = null;
        list = sharedPreferences.getString("Notification","");
        boolean isMatchFound = false;
        try{
            storedNotifications = gson.fromJson(list, new TypeToken<ArrayList<NotificationObject>>(){}.getType());
        }catch (Exception ex){
            // Stored JSON that cannot be parsed is cleared, and the method carries on with an
            // empty list, so the new notification replaces the unreadable data.
            editor.putString("Notification", "");
            editor.commit();
        }
        if(storedNotifications == null){
            storedNotifications = new ArrayList<>();
        }
        // Changes go to a shallow copy so the loop over storedNotifications is never disturbed by
        // the remove and add calls.
        ArrayList<NotificationObject> updatedList = (ArrayList<NotificationObject>)storedNotifications.clone();
        int index = 0;
        for(NotificationObject notification : storedNotifications){
            if(obj.getEventId().equals(notification.getEventId())) {
                // Replace a stored notification only if it was not entered today
                if(!isSameDay(notification.getEnterDate())) {
                    // The stale entry is removed at its position, and the new one is appended at
                    // the end of the list, not put in the same slot.
                    updatedList.remove(index);
                    updatedList.add(obj);
                }
                isMatchFound = true;
            }
            index++;
        }

        if(!isMatchFound)
            updatedList.add(obj);

        String listAsString = gson.toJson(updatedList);
        editor.putString("Notification", listAsString);
        editor.commit();
    }

    /**
     * Formats both dates as yyyy-MM-dd in the default time zone and compares the parsed results,
     * which ignores the time of day. For example, 23:59 yesterday and 00:01 today count as
     * different days.
     */
    public static boolean isSameDay(Date storedDate){

        SimpleDateFormat dff = new SimpleDateFormat("yyyy-MM-dd");
        String eventDate = dff.format(new Date());
        String currentDate = dff.format(storedDate);
        Date eventDate1 =  null;
        Date currentDate1 = null;
        try {
            eventDate1 = dff.parse(eventDate);
            currentDate1 = dff.parse(currentDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        boolean isSameDay = (eventDate1.equals(currentDate1)? true : false );
        return isSameDay;
    }

    /**
     * Returns null when nothing is stored, and the whole stored list when storeId is null.
     * Otherwise it returns only the entries for that store that were entered today.
     */
    public static ArrayList<NotificationObject> getNotifications(Context context,String storeId){
        SharedPreferences sharedPreferences = context.getSharedPreferences(ENTRY_NOTIFICATION, Context.MODE_PRIVATE);
        ArrayList<NotificationObject> todaysList = new ArrayList<>();
        Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").create();
        Log.e("Utils", "============================== Date format changed in getNotifications ========================");
        String list="";
        ArrayList<NotificationObject> storedNotifications = null;
        list = sharedPreferences.getString("Notification","");
        try{
            if(list != null && !list.equals("")) {
                storedNotifications = gson.fromJson(list, new TypeToken<ArrayList<NotificationObject>>(){}.getType());
            }else{
                return null;
            }
            if(storeId == null) {
                return storedNotifications;
            }else{
                // Event ids are prefixed with the store id followed by '_'
                for (NotificationObject obj : storedNotifications) {
                    // The text before the first '_' is compared without regard to case. For
                    // example, event id "1234_abc" matches storeId "1234".
                    if (obj.getEventId().split("_")[0].equalsIgnoreCase(storeId)) {
                        if (isSameDay(obj.getEnterDate())) {
                            todaysList.add(obj);
                        }
                    }
                }
            }
        }catch (Exception ex){
            // On any exception, the matches collected before the failure are still returned.
            Log.e(TAG, ex.getMessage());
        }
        return todaysList;
    }

    /**
     * For example, "Appliances2" gives "APPLIANCE" and "Tools12" gives "TOOLS". Any name starting
     * with APPLIANCE collapses to that word; other names are upper-cased with every digit removed.
     * The name must not be null.
     */
    public static String getValidDept(String dapartmentName) {
        if(dapartmentName.toUpperCase().startsWith("APPLIANCE")){
            return "APPLIANCE";
        }else{
            return dapartmentName.toUpperCase().replaceAll("\\d","");
        }
    }

    /**
     * Null or empty input is returned unchanged, and anything else is upper-cased. For example,
     * "dwell30" and "inZoneAfter120" give "DWELL", and "reEnter" gives "ENTER". The REENTER check
     * runs last, so it wins when both keywords are present.
     */
    public static String getEventType(String eventType) {
        String type = isEmpty(eventType) ? eventType : eventType.toUpperCase();
        if(!isEmpty(eventType)) {
            if (eventType.toUpperCase().contains("DWELL") || eventType.toUpperCase().contains("INZONE")) {
                type = "DWELL";
            }
        }
        if(!isEmpty(eventType)){
            if (eventType.toUpperCase().contains("REENTER")) {
                type = "ENTER";
            }
        }
        return type;
    }

    /**
     * Returns the text after a leading keyword, or "0" if there is none. For example, "DWELL30"
     * gives "30", "INZONEAFTER120" gives "120" and "TIMER45" gives "45". The keyword is matched
     * anywhere without regard to case, but the cut is fixed at its length. This assumes the
     * keyword starts the string.
     */
    public static String getDwellTime(String eventType) {
        String time="0";
        if(!isEmpty(eventType)){
            if (eventType.toUpperCase().contains("DWELL")) {
                // 5 is the length of "DWELL", just as 11 is the length of "INZONEAFTER" and 5 is
                // the length of "TIMER" below.
                time = eventType.substring(5, eventType.length());
            }
        }
        if(!isEmpty(eventType)){
            if (eventType.toUpperCase().contains("INZONEAFTER")) {
                time = eventType.substring(11, eventType.length());
            }
        }
        if(!isEmpty(eventType)){
            if (eventType.toUpperCase().contains("TIMER")) {
                time = eventType.substring(5, eventType.length());
            }
        }
        return time;
    }

    public static boolean isEmpty(String data){
        return ((data == null || data.isEmpty())?true:false);
    }

    public static String getBSLUrl(){
        // Reads the preference through the static EventProcessor.sContext, so that context must be
        // set before this is called. A missing value reads as "" and selects the QA URL.
        boolean isBeaconProd = getSharedPreferenceValue(EventProcessor.sContext, "isBeaconProd").equalsIgnoreCase("true");
        if( isBeaconProd){
            return BSL_BASE_URL_PROD;
        }else {
            return BSL_BASE_URL_DEV;
        }
    }

    /**
     * Same choice as getBSLUrl, but it uses the given context and the v1 URLs.
     */
    public static String getLoggingURL(Context context){
        boolean isBeaconProd = getSharedPreferenceValue(context, "isBeaconProd").equalsIgnoreCase("true");
        if( isBeaconProd){
            return BSL_BASE_URL_PROD_OLD;
        }else {
            return BSL_BASE_URL_DEV_OLD;
        }
    }

    public static boolean isInsideGeofence(Context context) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        // Reports false until the "GEOFENCE_TRANSITION_ENTER" flag has been stored as true.
        boolean isInside = pref.getBoolean("GEOFENCE_TRANSITION_ENTER", false);
        return isInside;
    }

    /**
     * Used for checking the current time is in store hours or not
     * @param parmStoreOpenHours Open Hours
     * @param parmStoreCloseHours Close hours
     * @return true if the current time lies between the open and close hours of today
     */
    public static boolean isStoreHours(String parmStoreOpenHours, String parmStoreCloseHours) {
        // Builds today's date as MM-dd-yyyy, appends each hour string, and parses both with
        // "MM-dd-yyyy hh:mm a" in Locale.US. The hours must therefore look like "09:00 AM".
        boolean result = false;
        Date d1 = new Date();
        Calendar now = Calendar.getInstance();
        now.setTime(d1);
        String month = String.valueOf(now.get(Calendar.MONTH) + 1); // Note: zero based!
        if (month.length() ==1){
            month="0"+month;
        }
        String day = String.valueOf(now.get(Calendar.DAY_OF_MONTH));
        if (day.length()==1){
            day="0"+day;
        }
        String year = String.valueOf(now.get(Calendar.YEAR));
        // Both times are put on today's date. A closing time past midnight, such as open "10:00
        // PM" and close "02:00 AM", ends before it starts, so the check is never true.
        String parmStoreOpen = month+ "-"+ day+ "-"+ year+ " " + parmStoreOpenHours;
        String parmStoreClose = month+ "-"+ day+ "-"+ year+ " " + parmStoreCloseHours;


        DateFormat formatter;
        //Dates to compare
        java.util.Date store_hrs_strt_date = null;
        java.util.Date store_hrs_end_date = null;
        java.util.Date current_time = null;

        formatter = new SimpleDateFormat("MM-dd-yyyy hh:mm a", Locale.US);

        try {
            store_hrs_strt_date = formatter.parse(parmStoreOpen);
            Calendar store_start_date = Calendar.getInstance();
            store_start_date.setTime(store_hrs_strt_date);

            store_hrs_end_date = formatter.parse(parmStoreClose);
            Calendar store_close_date = Calendar.getInstance();
            store_close_date.setTime(store_hrs_end_date);

            current_time = now.getTime();
            // Both ends are exclusive: a time exactly equal to the opening or closing time counts
            // as outside store hours.
            if (current_time.after(store_start_date.getTime()) && current_time.before(store_close_date.getTime())){


                Log.e(TAG, "Calendar compare: Current time in range of store hours: "+true);
                result = true;

            } else {
                result = false;

            }

        } catch (ParseException e) {

            // An unparseable hour string leaves result false, so bad input reads as closed.
            Log.e(TAG, "EXCEPTION "+e);
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Looks up the stored configuration whose store id matches without regard to case and that was
     * downloaded today. Returns null when nothing is stored, when storeId is null, when no entry
     * matches, or on any parse error.
     */
    public static StoreConfigData getStoreConfigData(Context context,String storeId){
        SharedPreferences sharedPreferences = context.getSharedPreferences("ConfigurationFile", Context.MODE_PRIVATE);
        Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").create();
        Log.e("Utils", "============================== Date format changed in getStoreConfigFile ========================");
        String list="";
        ArrayList<StoreConfigData> storedConfig = null;
        list = sharedPreferences.getString("ConfigurationFile","");
        try{
            if(list != null && !list.equals("")) {
                storedConfig = gson.fromJson(list, new TypeToken<ArrayList<StoreConfigData>>(){}.getType());
            }else{
                return null;
            }
            if(storeId == null) {
                return null;
            }else{
                for (StoreConfigData obj : storedConfig) {
                    if (obj.getStoreId().equalsIgnoreCase(storeId)) {
                        if (isSameDay(obj.getConfigDownloadDate())) {
                            return obj;
                        }
                    }
                }
            }
        }catch (Exception ex){
            Log.e(TAG, "EXCEPTION in getStoreConfigList. " + ex.getMessage());
        }
        return null;
    }

    /**
     * Mirrors saveEntryNotification for store configurations in the "ConfigurationFile"
     * preferences. Matching is by exact, case-sensitive store id. An entry downloaded today is
     * kept and the new object is dropped, while an older one is replaced by an entry appended at
     * the end.
     */
    public static void saveStoreConfigData(Context context, StoreConfigData configDataObject){
        SharedPreferences sharedPreferences = context.getSharedPreferences("ConfigurationFile", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").create();
        Log.e("Utils", "============================== Date format changed in saveStoreConfigData ========================");
        String list="";
        ArrayList<StoreConfigData> storedConfig = null;
        list = sharedPreferences.getString("ConfigurationFile","");
        boolean isMatchFound = false;
        try{
            storedConfig = gson.fromJson(list, new TypeToken<ArrayList<StoreConfigData>>(){}.getType());
        }catch (Exception ex){
            // Unreadable stored JSON is cleared, and the save continues from an empty list.
            editor.putString("ConfigurationFile", "");
            editor.commit();
        }
        if(storedConfig == null){
            storedConfig = new ArrayList<>();
        }
        // A shallow copy is changed so the loop over storedConfig is not disturbed by the removal.
        ArrayList<StoreConfigData> updatedList = (ArrayList<StoreConfigData>)storedConfig.clone();
        int index = 0;
        for(StoreConfigData configData : storedConfig){
            if(configDataObject.getStoreId().equals(configData.getStoreId())) {
                // Replace a stored config only if it was not downloaded today
                if(!isSameDay(configData.getConfigDownloadDate())) {
                    updatedList.remove(index);
                    updatedList.add(configDataObject);
                }
                isMatchFound = true;
            }
            index++;
        }

        if(!isMatchFound)
            updatedList.add(configDataObject);

        String listAsString = gson.toJson(updatedList);
        editor.putString("ConfigurationFile", listAsString);
        editor.commit();
    }
}
