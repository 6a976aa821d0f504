/*
 * Looks up one store by number in a background task and returns its id, name, city, state and
 * today's opening and closing hours. doInBackground builds the request URL for the current brand,
 * sends a GET with headers from getrequestHeaders, and parses the storeDetails array. Hours for
 * all seven days are first saved in per-day fields, then getStoreTime picks the pair for the
 * current day, so the parse must finish before that lookup. Every failure is logged and yields the
 * model filled as far as parsing got.
 */
package com.android.sears.tasks;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.preference.PreferenceManager;

import com.android.sears.constants.AndroidConstants;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.corenative.constants.SALConfig;
import com.android.sears.corenative.modals.StoreInfoModal;
import com.android.sears.corenative.modals.net.RestClientResponseModel;
import com.android.sears.corenative.net.RestClient;
import com.android.sears.corenative.utils.Logger;
import com.dordavia.android.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class StoreInfoTask extends AsyncTask<String, Void, StoreInfoModal> {

    Context context;
    String storeId;
    String url;
    /**
     * Hour strings per weekday, written during parsing and read by getStoreTime; they hold values
     * from the last store in the response.
     */
    String monOpen, monClose, tueOpen, tueClose, wedOpen, wedClose, thursOpen, thursClose, friOpen, friClose, satOpen, satClose, sunOpen, sunClose;


    public StoreInfoTask(Context ctx, String storeId) {
        this.context = ctx;
        this.storeId = storeId;
    }

    @Override
    protected StoreInfoModal doInBackground(String... urlParams) {
        RestClientResponseModel restClientResponseModal;

        // The Sears query pads the store number with three leading zeros while the Kmart query
        // uses it as given; url is set only for these two brand names, compared ignoring case.
        if (AndroidConstants.STORE_NAME.equalsIgnoreCase("Sears"))
            url = RoutingConstants.getApiIndex() + context.getString(R.string.STORE_INFO) + "?storeNum=000" + storeId + "&slim=true";
        else if (AndroidConstants.STORE_NAME.equalsIgnoreCase("Kmart"))
            url = RoutingConstants.getApiIndex() + context.getString(R.string.STORE_INFO) + "?storeNum=" + storeId + "&slim=true";


        StoreInfoModal storeInfoModal = new StoreInfoModal();
        try {
            restClientResponseModal = RestClient.httpGet(url, getrequestHeaders());
            // The body is parsed before the status check, so a non-JSON body throws and lands in
            // the generic catch below.
            JSONObject jsonObject = new JSONObject(restClientResponseModal.responseString);
            if (restClientResponseModal.responseCode == 200 && jsonObject.has("storeDetails")) {
                JSONArray jsonColletionarray = jsonObject.getJSONArray("storeDetails");
                if (jsonColletionarray != null)
                    for (int k = 0; k < jsonColletionarray.length(); k++) {
                        JSONObject jsonCollection = jsonColletionarray.getJSONObject(k);
                        // Only the first entry of the siteId array is kept; optString gives an
                        // empty string when the array is empty.
                        storeInfoModal.storeId = jsonCollection.getJSONArray("siteId").optString(0);
                        storeInfoModal.storeNumber = jsonCollection.optString("storeNumber");
                        storeInfoModal.storeName = jsonCollection.optString("name");

                        JSONObject addressObject = jsonCollection.getJSONObject("address");
                        storeInfoModal.city = addressObject.optString("city");
                        storeInfoModal.state = addressObject.optString("state");


                        JSONObject hoursObject = jsonCollection.getJSONObject("hours");
                        JSONObject monObject = hoursObject.optJSONObject("mon");
                        // Each day object must carry closeTime and openTime as integer text; an
                        // absent or non-numeric value makes Integer.parseInt throw, which ends
                        // parsing through the generic catch.
                        monClose = timeLongToString(Integer.parseInt(monObject.optString("closeTime")));
                        monOpen = timeLongToString(Integer.parseInt(monObject.optString("openTime")));

                        JSONObject tueObject = hoursObject.optJSONObject("tue");
                        tueClose = timeLongToString(Integer.parseInt(tueObject.optString("closeTime")));
                        tueOpen = timeLongToString(Integer.parseInt(tueObject.optString("openTime")));

                        JSONObject wedObject = hoursObject.optJSONObject("wed");
                        wedClose = timeLongToString(Integer.parseInt(wedObject.optString("closeTime")));
                        wedOpen = timeLongToString(Integer.parseInt(wedObject.optString("openTime")));

                        JSONObject thuObject = hoursObject.optJSONObject("thu");
                        thursClose = timeLongToString(Integer.parseInt(thuObject.optString("closeTime")));
                        thursOpen = timeLongToString(Integer.parseInt(thuObject.optString("openTime")));

                        JSONObject friObject = hoursObject.optJSONObject("fri");
                        friClose = timeLongToString(Integer.parseInt(friObject.optString("closeTime")));
                        friOpen = timeLongToString(Integer.parseInt(friObject.optString("openTime")));

                        JSONObject satObject = hoursObject.optJSONObject("sat");
                        satClose = timeLongToString(Integer.parseInt(satObject.optString("closeTime")));
                        satOpen = timeLongToString(Integer.parseInt(satObject.optString("openTime")));

                        JSONObject sunObject = hoursObject.optJSONObject("sun");
                        sunClose = timeLongToString(Integer.parseInt(sunObject.optString("closeTime")));
                        sunOpen = timeLongToString(Integer.parseInt(sunObject.optString("openTime")));
                    }
                // The day's pair is read in close-then-open order, matching the order getStoreTime
                // adds them.
                ArrayList<String> timeStore = getStoreTime();
                storeInfoModal.storeClosingTime = timeStore.get(0);
                storeInfoModal.storeOpeningTime = timeStore.get(1);
            }
        } catch (IOException e) {
            Logger.e(e);
        } catch (Exception e) {
            Logger.e(e);
        }
        return storeInfoModal;
    }

    /**
     * Returns today's hours from the device calendar in the default time zone as a two-element
     * list, closing hour at index 0 and opening hour at index 1. The default branch adds one empty
     * entry only.
     */
    private ArrayList<String> getStoreTime() {
        ArrayList<String> timeList = new ArrayList<String>();
        Calendar calendar = Calendar.getInstance();
        int day = calendar.get(Calendar.DAY_OF_WEEK);
        switch (day) {
            case Calendar.SUNDAY:
                timeList.add(sunClose);
                timeList.add(sunOpen);
                break;
            case Calendar.MONDAY:
                timeList.add(monClose);
                timeList.add(monOpen);
                break;
            case Calendar.TUESDAY:
                timeList.add(tueClose);
                timeList.add(tueOpen);
                break;
            case Calendar.WEDNESDAY:
                timeList.add(wedClose);
                timeList.add(wedOpen);
                break;
            case Calendar.THURSDAY:
                timeList.add(thursClose);
                timeList.add(thursOpen);
                break;
            case Calendar.FRIDAY:
                timeList.add(friClose);
                timeList.add(friOpen);
                break;
            case Calendar.SATURDAY:
                timeList.add(satClose);
                timeList.add(satOpen);
                break;
            default:
                timeList.add("");
                break;
        }
        return timeList;
    }

    /**
     * Treats time as seconds, keeps the whole hours, and shifts afternoon hours down by 12,
     * dropping minutes and any AM/PM mark. For 75600 the hour is 21 and the result is "9"; for
     * 43200 the hour is 12, which is not above 12, so it stays "12"; for 1800 the result is "0".
     */
    protected String timeLongToString(int time) {
        int hours = time / 3600;
        if (hours > 12)
            return hours - 12 + "";
        else
            return hours + "";
    }

    /**
     * Fixed JSON accept and content-type headers plus the client identifier values and the shared
     * user agent from SALConfig.
     */
    private HashMap<String, String> getrequestHeaders() {
        HashMap<String, String> headerParams = new HashMap<String, String>();
        headerParams.put("Accept", "application/json");
        headerParams.put("Content-Type", "application/json;charset=UTF-8");
        headerParams.put("authorization", "SEARSANDROID");
        headerParams.put("clientId", "SEARSANDROID");
        headerParams.put("User-Agent", SALConfig.getUserAgent());
        return headerParams;
    }

    /**
     * Builds a storeId from the last geofence store saved in default shared preferences, falling
     * back to an empty string, and sets slim to true.
     */
    private HashMap<String, String> getPostParams() {
        HashMap<String, String> postParamsMap = new HashMap<String, String>();
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        String lastGeofenceStoreId = defaultSharedPreferences.getString("com.android.sears.geofence.KEY_LAST_GEOFENCE_STOREID", "");
        try {

            postParamsMap.put("storeId", lastGeofenceStoreId);
            postParamsMap.put("slim", "true");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return postParamsMap;
    }
}
