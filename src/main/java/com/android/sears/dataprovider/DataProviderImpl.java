/*
 * Supplies this app's data to the shared data provider around each beacon request. preExecute
 * first calls setParam, which splits the underscore-separated visit id into store number, category
 * and event, fills defaults for a missing app name, channel or member number, and writes
 * everything to shared preferences through EventReceiver. The lowercased use case then adds
 * session, member or cart values on top. After the request, postExecute reads the stored app name
 * back to pick which payload handler gets the JSON response. getCurrentDept reads the same
 * preference store, so the cross-sell event and the category depend on a department saved there
 * earlier.
 */
package com.android.sears.dataprovider;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.android.sears.SearsApp;
import com.android.sears.beacons.PayloadHandlerKmart;
import com.android.sears.beacons.PayloadHandlerSears;
import com.android.sears.beacons.Utils;
import com.android.sears.corenative.constants.SALConfig;
import com.android.sears.corenative.utils.IRPSessionUtils;
import com.android.sears.receiver.EventReceiver;

import java.util.HashMap;

import org.json.JSONException;

import sears.com.uxlibrary.apphandler.DataProvider;
import sears.com.uxlibrary.global.BSLLogger;

public class DataProviderImpl extends DataProvider {
    private static final String TAG = "DataProviderImpl";
    /**
     * Keys looked up in the map from Utils.cartApi; they are public and non-final, so other code
     * can reassign them.
     */
    public static String sessionName = "sessionId";
    public static String cartName = "cartId";

    public DataProviderImpl() {
    }

    @Override
    public boolean isMemberLoggedIn() {
        return IRPSessionUtils.isMemberLoggedIn();
    }

    @Override
    public void preExecute(final String caseOption, final String rawVisitId, HashMap<String, String> params) {
        Log.e(TAG, "inside preExecute....");
        HashMap<String, String> reqParams = new HashMap<>();
        SharedPreferences sharedPreferences;
        // setParam runs before the switch, so every use case gets the common parameters, including
        // one that matches no branch; rawVisitId needs at least three underscore-separated parts
        // or the indexing in setParam throws.
        setParam(rawVisitId, caseOption);

        // The option is lowercased before matching, so "Parts_Reminder" also takes the first
        // branch; any other option stops after the common parameters.
        switch (caseOption.toLowerCase()) {
            case "parts_reminder":
                reqParams = new HashMap<>();
                sharedPreferences = PreferenceManager.getDefaultSharedPreferences(SearsApp.getContext());
                String sessionId = Utils.getSessionId();
                EventReceiver.saveSharedPreferenceValue(SearsApp.getContext(), "sessionId", sessionId);
                // Member id and email are copied under new keys only for a logged-in member; for a
                // guest, earlier memberId and emailAddress values stay in preferences.
                if (IRPSessionUtils.isMemberLoggedIn()) {
                    String memberId = sharedPreferences.getString("userId", "");
                    EventReceiver.saveSharedPreferenceValue(SearsApp.getContext(), "memberId", memberId);
                    String emailAddress = sharedPreferences.getString("EMAIL", "");
                    EventReceiver.saveSharedPreferenceValue(SearsApp.getContext(), "emailAddress", emailAddress);

                }
                break;
            case "cart_reminder":
                // A null map skips every cart value, so cartId, sessionId and source keep whatever
                // an earlier request stored.
                HashMap<String, String> cartApiHashMap = Utils.cartApi();
                if(cartApiHashMap != null) {
                    String cartIdValue = cartApiHashMap.get(cartName);
                    EventReceiver.saveSharedPreferenceValue(SearsApp.getContext(), "cartId", cartIdValue);
                    String sessionIdValue = cartApiHashMap.get(sessionName);
                    EventReceiver.saveSharedPreferenceValue(SearsApp.getContext(), "sessionId", sessionIdValue);
                    // The matched application name is appended in lowercase, giving "mobile" plus
                    // that name; a name that matches neither check leaves plain "mobile".
                    String source = "mobile";
                    if (Utils.getApplicationName().equalsIgnoreCase("SEARS"))
                        source = source + "sears";
                    else if (Utils.getApplicationName().equalsIgnoreCase("KMART"))
                        source = source + "kmart";
                    EventReceiver.saveSharedPreferenceValue(SearsApp.getContext(), "source", source);
                }else {
                    Log.e(TAG, "=================== cartApi is NULL =================");
                }
                break;

        }


    }


    private void setParam(String rawVisitId, String caseOption) {
        // Index 0 is the store number, index 1 the category and index 2 the event, so a visit id
        // "A_B_C" gives store "A", category "B" and event "C".
        String[] visitArray = rawVisitId.split("_");

        // App name and channel keep a stored non-empty value and otherwise fall back to fixed
        // defaults; both are written back so the default persists for postExecute.
        String appname = EventReceiver.getValueFromSharedPreferences("appname");
        if(appname == null || appname.equalsIgnoreCase("")){
            appname = "searsbeacon";
        }
        EventReceiver.saveSharedPreferenceValue(SearsApp.getContext(), "appname", appname);

        String channel = EventReceiver.getValueFromSharedPreferences("channel");
        if(channel == null || channel.equalsIgnoreCase("")){
            channel = "dordavia.com";
        }
        EventReceiver.saveSharedPreferenceValue(SearsApp.getContext(), "channel", channel);

        String event = visitArray[2];
        String dept = getCurrentDept();
        // Cross-sell cases replace the visit's event with a dwell event: APPLIANCE or LAWN-GARDEN
        // (any case) gives DWELL300, and any other or null department gives DWELL180.
        if (caseOption.equalsIgnoreCase("cross_sell") || caseOption.equalsIgnoreCase("cross_sell_reminder")) {
            if (dept != null && (dept.equalsIgnoreCase("APPLIANCE") || dept.equalsIgnoreCase("LAWN-GARDEN"))) {
                event = "DWELL300";
            } else {
                event = "DWELL180";
            }
        }
        EventReceiver.saveSharedPreferenceValue(SearsApp.getContext(), "event", event);

        String storenumber =  visitArray[0];
        EventReceiver.saveSharedPreferenceValue(SearsApp.getContext(), "storenumber", storenumber);

        String client = "ibeacon";
        EventReceiver.saveSharedPreferenceValue(SearsApp.getContext(), "client", client);

        String zipCode = "60523";
        EventReceiver.saveSharedPreferenceValue(SearsApp.getContext(), "zipCode", zipCode);

        // A missing or empty member number is stored as GUEST.
        String sywrNumber = EventReceiver.getValueFromSharedPreferences("SYWR_NUMBER");
        if(sywrNumber == null || sywrNumber.equalsIgnoreCase("")){
            sywrNumber = "GUEST";
        }
        EventReceiver.saveSharedPreferenceValue(SearsApp.getContext(), "sywrNumber", sywrNumber);
        String apiversion = "2";
        EventReceiver.saveSharedPreferenceValue(SearsApp.getContext(), "apiVersion", apiversion);

        EventReceiver.saveSharedPreferenceValue(SearsApp.getContext(), "usecase", caseOption);

        String departmentName = getCurrentDept();
        EventReceiver.saveSharedPreferenceValue(SearsApp.getContext(), "departmentName", departmentName);

        // The reminder check comes first, so a cross_sell_reminder visit id containing TIMER still
        // takes the stored target department rather than the current one.
        String category = visitArray[1];
        if (caseOption.equalsIgnoreCase("cross_sell_reminder"))
            category = sears.com.uxlibrary.global.Utils.getSharedPreferenceValue(SearsApp.getContext(), "targetDepartment");
        else if (rawVisitId.contains("TIMER"))
            category = getCurrentDept();
        EventReceiver.saveSharedPreferenceValue(SearsApp.getContext(), "category", category);

    }

    @Override
    public boolean postExecute(String jsonResponse, String rawVisitId, String caseOption) {
        Log.e(TAG, "inside postExecute : response: " + jsonResponse);
        try {

            // The app name was written by setParam during preExecute; if it matches neither
            // handler name, the response is only logged.
            String appName = EventReceiver.getValueFromSharedPreferences("appname");
            // For welcome_optin the stored geofence response is logged with each double quote
            // backslash-escaped, e.g. {"a":1} becomes {\"a\":1}.
            if (caseOption != null && caseOption.equalsIgnoreCase("welcome_optin")) {
                String DFDMResponse = EventReceiver.getValueFromSharedPreferences("GeofenceResponse");
                Log.e(TAG, "DFDM Response: before" + DFDMResponse);
                DFDMResponse = DFDMResponse.replace("\"", "\\\"");
                BSLLogger.c(SearsApp.getContext(), "dfdmresponse", DFDMResponse);
                Log.e(TAG, "DFDM Response: after esc seq.: " + DFDMResponse);
            }
            if (appName.equalsIgnoreCase("searsbeacon")) {
                PayloadHandlerSears.processEvent(SearsApp.getSearsApplication(), jsonResponse, rawVisitId, caseOption);
            } else if (appName.equalsIgnoreCase("kmartbeacon")) {
                PayloadHandlerKmart.processEvent(SearsApp.getSearsApplication(), jsonResponse, rawVisitId, caseOption);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }


        return false;
    }

    @Override
    public String getCurrentDept() {
        // setParam and its cross-sell event choice both read the department from this preference
        // key.
        return EventReceiver.getValueFromSharedPreferences("department");
    }

    @Override
    protected String getClientId() {
        // The client id is the authorization value taken from SALConfig.
        return SALConfig.getAuthorization();
    }

}
