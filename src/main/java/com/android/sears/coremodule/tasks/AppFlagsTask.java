/*
 * Loads remote feature flags into AppFlagModel and related static state. parse requests
 * androidFlags.json from API_INDEX and, when no usable 200 response arrives, reads the bundled
 * androidFlags.json asset instead; both branches then run the same steps. From the store's
 * section, chosen by STORE_NAME, it fills the flag map and two string lists, hands the appUpgrade
 * and appMessage sections to their parsers when those flags are "true", and copies two flags into
 * shared preferences. It then calls setupVersion on the context as an InitialOfferActivity, and
 * parse returns null, so callers see its effect only through that static state.
 */
package com.android.sears.coremodule.tasks;

import android.content.Context;

import com.android.sears.activity.InitialOfferActivity;
import com.android.sears.basemodule.models.DapResponseModel;
import com.android.sears.basemodule.tasks.DapJsonTask;
import com.android.sears.constants.AndroidConstants;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.coremodule.models.AppFlagModel;
import com.android.sears.coremodule.parsers.AppMessageParser;
import com.android.sears.coremodule.parsers.AppUpgradeParser;
import com.android.sears.corenative.modals.net.RestClientResponseModel;
import com.android.sears.corenative.net.RestClient;
import com.android.sears.corenative.utils.Logger;
import com.android.sears.corenative.utils.Util;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppFlagsTask extends DapJsonTask {

    /**
     * Held weakly so the task does not keep the activity alive; once it is collected the
     * preference writes are skipped and the setupVersion call fails inside its own catch.
     */
    WeakReference<Context> context;

    public AppFlagsTask(final Context context) {
        this.context = new WeakReference<Context>(context);
    }

    @Override
    protected String getUrl() {
        // Built at call time, so it follows whatever API_INDEX appInit or switchEnv last set; an
        // API_INDEX of X requests X + "dap/common/android/androidFlags.json".
        return RoutingConstants.API_INDEX + "dap/common/android/" + "androidFlags" + ".json";
    }

    @Override
    protected RestClientResponseModel serviceAPI() {
        // An IOException is logged and turned into null, which parse treats like any failed
        // response and answers from the bundled asset.
        try {
            return RestClient.httpGet(getUrl(), getRequestHeaders());
        } catch (IOException e) {
            Logger.e(e);
            return null;
        }
    }

    @Override
    protected DapResponseModel parse() {
        RestClientResponseModel findStoreinfoResponseModel = null;

        findStoreinfoResponseModel = serviceAPI();

        // Only a non-null, non-empty body with code 200 takes this branch; a JSON error inside it
        // is printed but does not fall back to the asset.
        if (findStoreinfoResponseModel != null && findStoreinfoResponseModel.responseString != null
                && !findStoreinfoResponseModel.responseString.isEmpty() && findStoreinfoResponseModel.responseCode == 200) {
            try {
                final JSONObject jsonObj = new JSONObject(findStoreinfoResponseModel.responseString);
                JSONObject parsedObject;
                // Any STORE_NAME other than "sears", in any letter case, selects the kmart
                // section; a missing section throws JSONException, caught by the outer handler,
                // which skips every step after it.
                if (AndroidConstants.STORE_NAME.equalsIgnoreCase("sears")) {
                    parsedObject = jsonObj.getJSONObject("sears");
                } else {
                    parsedObject = jsonObj.getJSONObject("kmart");
                }

                Iterator keys;
                final HashMap<String, String> flagMap = new HashMap();
                // Every key under flags becomes a string entry; the flags object is looked up
                // again on each pass but holds the same values.
                keys = parsedObject.getJSONObject("flags").keys();
                while (keys.hasNext()) {
                    final String key = (String) keys.next();
                    flagMap.put(key, parsedObject.getJSONObject("flags").getString(key));
                }

                // The list is cleared only when the key exists, so a response without
                // cashbackCategoryArray keeps the previous categories.
                if (parsedObject.has("cashbackCategoryArray")) {
                    JSONArray cashbackCategoryArray = parsedObject.getJSONArray("cashbackCategoryArray");
                    AppFlagModel.cashbackCategoryArray.clear();
                    if (cashbackCategoryArray != null) {
                        for (int i = 0; i < cashbackCategoryArray.length(); i++) {
                            AppFlagModel.cashbackCategoryArray.add(cashbackCategoryArray.getString(i));
                        }
                    }
                }

                // Cleared before the lookup, and getJSONArray throws when aem65Verticals is
                // missing under flags, so that case leaves the list empty and skips setAppFlagMap
                // and everything after it.
                AppFlagModel.aem65VerticalsArray.clear();
                JSONArray aem65VerticalsArray = parsedObject.getJSONObject("flags").getJSONArray("aem65Verticals");
                if (aem65VerticalsArray != null) {
                    for (int i = 0; i < aem65VerticalsArray.length(); i++) {
                        AppFlagModel.aem65VerticalsArray.add(aem65VerticalsArray.getString(i));
                    }
                }

                // An empty flags object leaves the previous flag map in AppFlagModel and skips the
                // sub-parsers and preference writes.
                if (!flagMap.isEmpty()) {

                    // Must precede the checks below, since getFlag reads the stored map rather
                    // than the local one.
                    AppFlagModel.setAppFlagMap(flagMap);

                    if (AppFlagModel.getFlag("appUpgrade").equalsIgnoreCase("true")) {
                        // The appUpgrade and appMessage sections are required once their flags are
                        // "true"; a missing section throws JSONException and ends the parse before
                        // the preference writes.
                        new AppUpgradeParser().parse(parsedObject.getJSONObject("appUpgrade"));
                    }

                    if (AppFlagModel.getFlag("appMessage").equalsIgnoreCase("true")) {
                        new AppMessageParser().parse(parsedObject.getJSONObject("appMessage"));
                    }

                    if (AppFlagModel.getFlag("appIncentive").equalsIgnoreCase("true")) {
                        // TODO: AppIncentive
                    }

                    // getFlag returns "false" rather than null for an absent key, so this runs
                    // whenever the context is live, and the stored value is the raw map entry,
                    // which is null when the key is absent.
                    if (AppFlagModel.getFlag(AndroidConstants.IS_ASAP_DOWN) != null) {
                        if (context.get() != null) {
                            Util.setStringSharedPreference(context.get(), AndroidConstants.IS_ASAP_DOWN, flagMap.get(AndroidConstants.IS_ASAP_DOWN));
                        }

                    }

                    if (AppFlagModel.getFlag(AndroidConstants.IS_SAVE_FOR_LATER_LIST_ON) != null) {
                        if (context.get() != null) {
                            Util.setStringSharedPreference(context.get(), AndroidConstants.IS_SAVE_FOR_LATER_LIST_ON, flagMap.get(AndroidConstants.IS_SAVE_FOR_LATER_LIST_ON));
                        }

                    }
                }
                try {
                    // Runs whether or not the flag map was set; a context that is not an
                    // InitialOfferActivity, or was collected, throws here and is printed without
                    // undoing the state above.
                    final InitialOfferActivity rafInitial = (InitialOfferActivity) context.get();
                    rafInitial.setupVersion();
                } catch (final Exception e) {
                    e.printStackTrace();
                }

            } catch (final JSONException e) {
                e.printStackTrace();
            }
        } else {
            // fall back to the bundled flags file
            final String responseString = Util.readFromAssets(context.get(), "androidFlags.json");
            // Parses the asset with the same steps as the network branch, so a change to one
            // branch has to be made in the other too.
            try {
                final JSONObject jsonObj = new JSONObject(responseString);
                JSONObject parsedObject;
                if (AndroidConstants.STORE_NAME.equalsIgnoreCase("sears")) {
                    parsedObject = jsonObj.getJSONObject("sears");
                } else {
                    parsedObject = jsonObj.getJSONObject("kmart");
                }

                Iterator keys;
                final HashMap<String, String> flagMap = new HashMap();
                keys = parsedObject.getJSONObject("flags").keys();
                while (keys.hasNext()) {
                    final String key = (String) keys.next();
                    flagMap.put(key, parsedObject.getJSONObject("flags").getString(key));
                }

                if (parsedObject.has("cashbackCategoryArray")) {
                    JSONArray cashbackCategoryArray = parsedObject.getJSONArray("cashbackCategoryArray");
                    AppFlagModel.cashbackCategoryArray.clear();
                    if (cashbackCategoryArray != null) {
                        for (int i = 0; i < cashbackCategoryArray.length(); i++) {
                            AppFlagModel.cashbackCategoryArray.add(cashbackCategoryArray.getString(i));
                        }
                    }
                }

                AppFlagModel.aem65VerticalsArray.clear();
                JSONArray aem65VerticalsArray = parsedObject.getJSONObject("flags").getJSONArray("aem65Verticals");
                if (aem65VerticalsArray != null) {
                    for (int i = 0; i < aem65VerticalsArray.length(); i++) {
                        AppFlagModel.aem65VerticalsArray.add(aem65VerticalsArray.getString(i));
                    }
                }

                if (!flagMap.isEmpty()) {

                    AppFlagModel.setAppFlagMap(flagMap);

                    if (AppFlagModel.getFlag("appUpgrade").equalsIgnoreCase("true")) {
                        new AppUpgradeParser().parse(parsedObject.getJSONObject("appUpgrade"));
                    }

                    if (AppFlagModel.getFlag("appMessage").equalsIgnoreCase("true")) {
                        new AppMessageParser().parse(parsedObject.getJSONObject("appMessage"));
                    }

                    if (AppFlagModel.getFlag("appIncentive").equalsIgnoreCase("true")) {
                        // TODO: AppIncentive
                    }

                    if (AppFlagModel.getFlag(AndroidConstants.IS_ASAP_DOWN) != null) {
                        if (context.get() != null) {
                            Util.setStringSharedPreference(context.get(), AndroidConstants.IS_ASAP_DOWN, flagMap.get(AndroidConstants.IS_ASAP_DOWN));
                        }

                    }

                    if (AppFlagModel.getFlag(AndroidConstants.IS_SAVE_FOR_LATER_LIST_ON) != null) {
                        if (context.get() != null) {
                            Util.setStringSharedPreference(context.get(), AndroidConstants.IS_SAVE_FOR_LATER_LIST_ON, flagMap.get(AndroidConstants.IS_SAVE_FOR_LATER_LIST_ON));
                        }

                    }
                }
                try {
                    final InitialOfferActivity rafInitial = (InitialOfferActivity) context.get();
                    rafInitial.setupVersion();
                } catch (final Exception e) {
                    e.printStackTrace();
                }
            } catch (final JSONException e) {
                e.printStackTrace();
            }

        }
        return null;
    }
}
