/*
 * Holds app-wide configuration as static fields: splash timing and visibility, a store name,
 * web-app base URLs named by environment, push-messaging sender IDs and app keys, a geofence
 * lifetime, and a product-browse API URL.
 */
package com.dordavia.android;

import android.text.format.DateUtils;
import android.view.View;

import com.android.sears.constants.RoutingConstants;

public class Constants {

	public static final int SPLASH_SCREEN_TIMEOUT = 1000;
	public static final int SPLASH_SCREEN_VISIBILITY = View.VISIBLE;
	public static final String STORE_NAME = "Acme";

	private static final String HOST_LOCAL = "http://10.98.2.180:3000/index-g.html#/";
	public static final String SWORDFISH_STAGING_URL = "https://staging.example/index-g.html#/";
	public static final String SWORDFISH_APPS_URL = "http://apps.qa.example/m/apps/web/";

	public static final String SWORDFISH_INDEX = "http://apps.qa.example/m/apps/web/";
	public static final String SWORDFISH_DEV_URL = "http://dev.qa.example/m/dev_swordfish/web/index-g.html#/";
	public static final String SWORDFISH_QA_URL = "https://dev.qa.example/m/qa_swordfish/qa/web/index-g.html#/";
	public static final String PROJECT_NUM = "YOUR_GCM_SENDER_ID";
	public static final String XTIFY_APP_KEY = "YOUR_XTIFY_APP_KEY";

	public static final String SWORDFISH_ALPHA_URL = "http://m.store.example/";
	/**
	 * Unlike most fields here, STORE_ID and CATALOG_ID are not final, so any code can reassign
	 * them at runtime and later readers see the new value.
	 */
	public static String STORE_ID = "10151";
	public static String CATALOG_ID = "10104";

	public static final String SHOPDEPRT_IMGURL = "http://apps.qa.example/m/apps/web/Product/";
	public static final String PROJECT_NUM_PROD = "YOUR_PROD_GCM_SENDER_ID";

	public static final String XTIFY_PROD_APP_KEY = "YOUR_XTIFY_PROD_APP_KEY";

	public static final long GEOFENCE_EXPIRATION_IN_HOURS = 12;
	/**
	 * Computed once at class initialization: 12 hours times DateUtils.HOUR_IN_MILLIS (3,600,000)
	 * gives 43,200,000 milliseconds.
	 */
	public static final long GEOFENCE_EXPIRATION_IN_MILLISECONDS = GEOFENCE_EXPIRATION_IN_HOURS * DateUtils.HOUR_IN_MILLIS;

	public static final String PROJECT_NUM_NEW_TEST = "YOUR_GCM_SENDER_ID";
	public static final String XTIFY_SEARS_NEW_KEY_TEST = "YOUR_XTIFY_NEW_TEST_APP_KEY";

    /**
     * The value of RoutingConstants.API_SERVER sits between the host and the browse path, so
     * changing it changes this URL.
     */
    public static final String SHOPDEPARTMENTS_API_URL = "https://api.staging.example/"
            + RoutingConstants.API_SERVER + "/v1/products/browse/";
    /**
     * The same string as SHOPDEPARTMENTS_API_URL under a second name.
     */
    public static final String SWORDFISH_SHPDEPT = SHOPDEPARTMENTS_API_URL;
}
