/*
 * Loads server URLs and store identifiers from string resources into the static RoutingConstants,
 * AndroidConstants and SALConfig fields, and lets a settings path repoint those URLs at another
 * tier. One shared instance holds the context passed on first use. appInit sets production values
 * and records the tier in default shared preferences under BYOD_APP_ENV; switchEnv later
 * overwrites INDEX, API_INDEX, AEM_INDEX and ASAP_INDEX, and optionally API_SERVER and BROWSEPATH.
 * setupAppConstants is static and independent of the instance, copying three boolean launch-intent
 * extras.
 */
package com.android.sears.corenative;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.preference.PreferenceManager;

import com.android.sears.constants.AndroidConstants;
import com.android.sears.constants.OmnitureConstants;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.corenative.constants.SALConfig;
import com.android.sears.corenative.utils.Logger;
import com.android.sears.services.APIClient;
import com.dordavia.android.R;

import java.lang.ref.WeakReference;

public class AppConfigManager {

    private static AppConfigManager appConfigManager;

    /**
     * Held weakly so a finished activity can be collected. appInit and switchEnv check for that.
     */
    WeakReference<Context> context;

    /**
     * Private, so the only way to get an instance is getAppConfigManager.
     */
    private AppConfigManager(final Context context) {
        this.context = new WeakReference<Context>(context);
    }

    /**
     * Creates the single shared instance on first call; later calls ignore their context argument,
     * so once that first context is collected, appInit and switchEnv do nothing for the life of
     * the process.
     */
    public static AppConfigManager getAppConfigManager(final Context context) {
        if (appConfigManager == null) {
            appConfigManager = new AppConfigManager(context);
        }
        return appConfigManager;
    }

    /**
     * Each missing extra reads as false, so an intent without them turns all three switches off; a
     * null intent throws NullPointerException.
     */
    public static void setupAppConstants(final Intent starter) {
        AndroidConstants.SETTINGS = starter.getBooleanExtra("SETTINGS", false);
        OmnitureConstants.OMN_LOGGING = starter.getBooleanExtra("OMNITURE", false);
        AndroidConstants.GA_LOGGING = starter.getBooleanExtra("ANALYTICS", false);
    }

    public void appInit() {

        // With no live context every constant here keeps its previous value, STORE_NAME included.
        if (context != null && context.get() != null) {
            final Resources resources = context.get().getResources();
            // INDEX, API_INDEX and SCAN_INDEX all start at the production URL, and switchEnv never
            // touches SCAN_INDEX; AEM_INDEX is not set here and is first assigned by switchEnv.
            RoutingConstants.INDEX = resources.getString(R.string.PROD_URL);
            RoutingConstants.ASAP_INDEX = resources.getString(R.string.asap_core_url);
            RoutingConstants.API_INDEX = resources.getString(R.string.PROD_URL);
            RoutingConstants.API_SERVER = resources.getString(R.string.PROD_API_SERVER);
            // BROWSEPATH is derived here from API_SERVER. switchEnv rebuilds it whenever it
            // changes API_SERVER.
            RoutingConstants.BROWSEPATH = RoutingConstants.API_SERVER + resources.getString(R.string.API_BROWSEPATH_INDEX);
            RoutingConstants.SCAN_INDEX = resources.getString(R.string.PROD_URL);

            // AppFlagsTask reads STORE_NAME to choose its sears or kmart section, so appInit has
            // to run before that task parses.
            AndroidConstants.STORE_NAME = resources.getString(R.string.store);
            AndroidConstants.STORE_ID = resources.getString(R.string.store_id);
            AndroidConstants.CATALOG_ID = resources.getString(R.string.catalog_id);
            AndroidConstants.AUTHORIZATION = resources.getString(R.string.authorization);
            AndroidConstants.GEOFENCE_APIKEY = resources.getString(R.string.geo_api_key);
            AndroidConstants.GEOFENCE_OS = resources.getString(R.string.geo_os);
            AndroidConstants.GEOFENCE_SCOPE = resources.getString(R.string.geo_scope);

            // The same authorization resource feeds both AndroidConstants.AUTHORIZATION and
            // SALConfig.
            SALConfig.setAuthorization(resources.getString(R.string.authorization));

            // get prefs
            final SharedPreferences prefs = PreferenceManager
                    .getDefaultSharedPreferences(context.get());


            // INDEX was assigned from this same resource above, so here the comparison holds and
            // "prod" is recorded; commit writes the preference synchronously.
            if (RoutingConstants.INDEX.equals(resources.getString(R.string.PROD_URL))) {
                prefs.edit().putString("BYOD_APP_ENV", "prod").commit();
            } else {
                prefs.edit().putString("BYOD_APP_ENV", "qa").commit();
            }

            // init API Client
            APIClient.getInstance();
        }
    }

    /**
     * env names a known tier, or any other value is used as the base URL itself. env must be
     * non-null, because switching on a null String throws NullPointerException. Once the context
     * is gone this does nothing, as appInit does.
     */
    public void switchEnv(final String env, final String apiEnv){

        // Logged even when the context check below then returns early.
        Logger.i("CHANGING ENVIRONMENT", "starting switchEnv");

        if (context == null || context.get() == null) {
            return;
        }

        // A null or empty apiEnv leaves API_SERVER and BROWSEPATH as they were; otherwise
        // BROWSEPATH is rebuilt from the new server exactly as appInit builds it.
        if (null != apiEnv && apiEnv.length() > 0) {
            RoutingConstants.API_SERVER = apiEnv;
            RoutingConstants.BROWSEPATH = RoutingConstants.API_SERVER + context.get().getResources().getString(R.string.API_BROWSEPATH_INDEX);
            Logger.i("CHANGING API SERVER", "Changing api server to " + RoutingConstants.API_SERVER);
        }

        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context.get());
        // Defaults for the switch: every case below reassigns AEM_INDEX, while ASAP_INDEX keeps
        // the QA ASAP URL in every case except prod.
        RoutingConstants.ASAP_INDEX = context.get().getResources().getString(R.string.asap_qa_url);
        RoutingConstants.AEM_INDEX = context.get().getResources().getString(R.string.aem_prod_url);
        // Matching is exact and case-sensitive, so "Prod" falls to the default and is used as a
        // base URL. Each case also overwrites the BYOD_APP_ENV label that appInit recorded.
        switch (env) {
            // Dev tiers 1 to 7 share one pattern: the tier URL for both INDEX and API_INDEX, the
            // QA AEM URL, and "qa" as the recorded tier.
            case "dev1":
                RoutingConstants.INDEX = context.get().getResources().getString(R.string.DEV_1_URL);
                RoutingConstants.API_INDEX = context.get().getResources().getString(R.string.DEV_1_URL);
                RoutingConstants.AEM_INDEX = context.get().getResources().getString(R.string.aem_qa_url);
                prefs.edit().putString("BYOD_APP_ENV", "qa").commit();
                break;
            case "dev2":
                RoutingConstants.INDEX = context.get().getResources().getString(R.string.DEV_2_URL);
                RoutingConstants.API_INDEX = context.get().getResources().getString(R.string.DEV_2_URL);
                RoutingConstants.AEM_INDEX = context.get().getResources().getString(R.string.aem_qa_url);
                prefs.edit().putString("BYOD_APP_ENV", "qa").commit();
                break;
            case "dev3":
                RoutingConstants.INDEX = context.get().getResources().getString(R.string.DEV_3_URL);
                RoutingConstants.API_INDEX = context.get().getResources().getString(R.string.DEV_3_URL);
                RoutingConstants.AEM_INDEX = context.get().getResources().getString(R.string.aem_qa_url);
                prefs.edit().putString("BYOD_APP_ENV", "qa").commit();
                break;
            case "dev4":
                RoutingConstants.INDEX = context.get().getResources().getString(R.string.DEV_4_URL);
                RoutingConstants.API_INDEX = context.get().getResources().getString(R.string.DEV_4_URL);
                RoutingConstants.AEM_INDEX = context.get().getResources().getString(R.string.aem_qa_url);
                prefs.edit().putString("BYOD_APP_ENV", "qa").commit();
                break;
            case "dev5":
                RoutingConstants.INDEX = context.get().getResources().getString(R.string.DEV_5_URL);
                RoutingConstants.API_INDEX = context.get().getResources().getString(R.string.DEV_5_URL);
                RoutingConstants.AEM_INDEX = context.get().getResources().getString(R.string.aem_qa_url);
                prefs.edit().putString("BYOD_APP_ENV", "qa").commit();
                break;
            case "dev6":
                RoutingConstants.INDEX = context.get().getResources().getString(R.string.DEV_6_URL);
                RoutingConstants.API_INDEX = context.get().getResources().getString(R.string.DEV_6_URL);
                RoutingConstants.AEM_INDEX = context.get().getResources().getString(R.string.aem_qa_url);
                prefs.edit().putString("BYOD_APP_ENV", "qa").commit();
                break;
            case "dev7":
                RoutingConstants.INDEX = context.get().getResources().getString(R.string.DEV_7_URL);
                RoutingConstants.API_INDEX = context.get().getResources().getString(R.string.DEV_7_URL);
                RoutingConstants.AEM_INDEX = context.get().getResources().getString(R.string.aem_qa_url);
                prefs.edit().putString("BYOD_APP_ENV", "qa").commit();
                break;
            // Beta pairs its own URL with the production AEM URL and is the only case that records
            // "beta".
            case "beta":
                RoutingConstants.INDEX = context.get().getResources().getString(R.string.BETA_URL);
                RoutingConstants.API_INDEX = context.get().getResources().getString(R.string.BETA_URL);
                RoutingConstants.AEM_INDEX = context.get().getResources().getString(R.string.aem_prod_url);
                prefs.edit().putString("BYOD_APP_ENV", "beta").commit();
                break;
            // Staging tiers 1 to 4 use their own URL for both indexes, the staging AEM URL, and
            // record "qa".
            case "stag1":
                RoutingConstants.INDEX = context.get().getResources().getString(R.string.STAG_1_URL);
                RoutingConstants.API_INDEX = context.get().getResources().getString(R.string.STAG_1_URL);
                RoutingConstants.AEM_INDEX = context.get().getResources().getString(R.string.aem_stag_url);
                prefs.edit().putString("BYOD_APP_ENV", "qa").commit();
                break;
            case "stag2":
                RoutingConstants.INDEX = context.get().getResources().getString(R.string.STAG_2_URL);
                RoutingConstants.API_INDEX = context.get().getResources().getString(R.string.STAG_2_URL);
                RoutingConstants.AEM_INDEX = context.get().getResources().getString(R.string.aem_stag_url);
                prefs.edit().putString("BYOD_APP_ENV", "qa").commit();
                break;
            case "stag3":
                RoutingConstants.INDEX = context.get().getResources().getString(R.string.STAG_3_URL);
                RoutingConstants.API_INDEX = context.get().getResources().getString(R.string.STAG_3_URL);
                RoutingConstants.AEM_INDEX = context.get().getResources().getString(R.string.aem_stag_url);
                prefs.edit().putString("BYOD_APP_ENV", "qa").commit();
                break;
            case "stag4":
                RoutingConstants.INDEX = context.get().getResources().getString(R.string.STAG_4_URL);
                RoutingConstants.API_INDEX = context.get().getResources().getString(R.string.STAG_4_URL);
                RoutingConstants.AEM_INDEX = context.get().getResources().getString(R.string.aem_stag_url);
                prefs.edit().putString("BYOD_APP_ENV", "qa").commit();
                break;
            // Unlike every other case, qa1 points API_INDEX at API_QA_URL rather than its own tier
            // URL, so AppFlagsTask requests its flags from there.
            case "qa1":
                RoutingConstants.INDEX = context.get().getResources().getString(R.string.QA_1_URL);
                RoutingConstants.API_INDEX = context.get().getResources().getString(R.string.API_QA_URL);
                RoutingConstants.AEM_INDEX = context.get().getResources().getString(R.string.aem_qa_url);
                prefs.edit().putString("BYOD_APP_ENV", "qa").commit();
                break;
            case "qa2":
                RoutingConstants.INDEX = context.get().getResources().getString(R.string.QA_2_URL);
                RoutingConstants.API_INDEX = context.get().getResources().getString(R.string.QA_2_URL);
                RoutingConstants.AEM_INDEX = context.get().getResources().getString(R.string.aem_qa_url);
                prefs.edit().putString("BYOD_APP_ENV", "qa").commit();
                break;
            case "qa3":
                RoutingConstants.INDEX = context.get().getResources().getString(R.string.QA_3_URL);
                RoutingConstants.API_INDEX = context.get().getResources().getString(R.string.QA_3_URL);
                RoutingConstants.AEM_INDEX = context.get().getResources().getString(R.string.aem_qa_url);
                prefs.edit().putString("BYOD_APP_ENV", "qa").commit();
                break;
            // The only case that restores ASAP_INDEX to the core URL, matching what appInit sets.
            case "prod":
                RoutingConstants.ASAP_INDEX = context.get().getResources().getString(R.string.asap_core_url);
                RoutingConstants.INDEX = context.get().getResources().getString(R.string.PROD_URL);
                RoutingConstants.API_INDEX = context.get().getResources().getString(R.string.PROD_URL);
                RoutingConstants.AEM_INDEX = context.get().getResources().getString(R.string.aem_prod_url);
                prefs.edit().putString("BYOD_APP_ENV", "prod").commit();
                break;
            // Alpha uses the QA AEM URL yet records "prod" as the tier.
            case "alpha":
                RoutingConstants.INDEX = context.get().getResources().getString(R.string.ALPHA_URL);
                RoutingConstants.API_INDEX = context.get().getResources().getString(R.string.ALPHA_URL);
                RoutingConstants.AEM_INDEX = context.get().getResources().getString(R.string.aem_qa_url);
                prefs.edit().putString("BYOD_APP_ENV", "prod").commit();
                break;
            default:
                // Any unmatched env, even an empty string, becomes both INDEX and API_INDEX as
                // given; env X makes AppFlagsTask fetch X +
                // "dap/common/android/androidFlags.json".
                RoutingConstants.INDEX = env;
                RoutingConstants.API_INDEX = env;
                // Unlike the dev and QA tiers, a custom base URL keeps the production AEM URL.
                RoutingConstants.AEM_INDEX = context.get().getResources().getString(R.string.aem_prod_url);
                prefs.edit().putString("BYOD_APP_ENV", "qa").commit();
        }

    }
}
