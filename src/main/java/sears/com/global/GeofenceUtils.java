package sears.com.global;

import org.json.JSONArray;

/**
 * Shared constants for the geofence library: map and preference keys, intent actions and extras,
 * request types and timing values.
 */
public class GeofenceUtils {

	public static final CharSequence GEOFENCE_ID_DELIMITER = ",";
	public static final String EVENT_ID = "EventID";
	/**
	 * These keys serve both as lookups in the geofence response map and as the preference keys its
	 * values are saved under; see LocationManager.setLocationMonitoring.
	 */
	public static final String KEY_DFDM_MAX_STORES = "DfdmMaxStores" , KEY_DFDM_RADIUS = "DfdmRadius", KEY_GEOFENCE_RADIUS = "GeofenceRadius",
			KEY_STORE_NAME = "StoreName",
			KEY_LATITUDE = "Latitude", KEY_LONGITUDE = "Longitude", KEY_GEOFENCE_RESPONSE = "GeofenceResponse",
			KEY_IVPU_ARRAY = "IvpuStringArray";
	public static final int DEFAULT_GEOFENCE_RADIUS = 1000;
	public static final String SEARS = "SEARS", KMART = "KMART";

	/**
	 * API subscription keys per store brand.
	 */
	public static String apiKeySears = "YOUR_API_KEY_1";
	public static String apiKeyKmart = "YOUR_API_KEY_2";
	/**
	 * Process-wide mutable state that starts as null, so readers must handle the unset case.
	 */
	public static JSONArray geofenceResponse = null, geoResponse = null;
	
	/**
	 * Kept as a long so the millisecond product below is computed in long: 12 * 60 * 60 * 1000 =
	 * 43,200,000.
	 */
	public static final long GEOFENCE_EXPIRATION_IN_HOURS = 12;
	
	/**
     * Geofence expiration in milliseconds (12 hours).
     */
    public static final long GEOFENCE_EXPIRATION_IN_MILLISECONDS =
            GEOFENCE_EXPIRATION_IN_HOURS * 60 * 60 * 1000;
	
	/**
	 *  DCS DFDM API key and URL.
	 */
	public static final String DFDM_API_KEY = "YOUR_DFDM_API_KEY",
							   DFDM_URL = "https://m.store.example/dfdm/api/gf/ps";


	/*
	 * Intent actions and category.
	 */
	public static final String ACTION_GEOFENCE_TRANSITION =
			"com.geofencelibrary.ACTION_GEOFENCE_TRANSITION",

			ACTION_CONNECTION_ERROR =
			"com.example.android.geofence.ACTION_CONNECTION_ERROR",

			ACTION_GEOFENCES_ADDED =
			"com.geofencelibrary.ACTION_GEOFENCES_ADDED",

			ACTION_GEOFENCES_REMOVED =
			"com.geofencelibrary.ACTION_GEOFENCES_DELETED",

			ACTION_GEOFENCE_ERROR =
			"com.geofencelibrary.ACTION_GEOFENCES_ERROR",

			APPTAG = "Geofence Library",
			CATEGORY_LOCATION_SERVICES =
			"com.geofencelibrary.CATEGORY_LOCATION_SERVICES";


	/*
	 * Keys for keeping track of extended data
	 * in the Intent.
	 */
	public static final String EXTRA_CONNECTION_ERROR_CODE =
			"com.example.android.geofence.EXTRA_CONNECTION_ERROR_CODE",

			EXTRA_GEOFENCE_STATUS =
			"com.geofencelibrary.EXTRA_GEOFENCE_STATUS";


	/**
	 * Defines the allowable request types (in a Location Client request).
	 */
	public enum REQUEST_TYPE {
		ADD, REMOVE
	};


	/*
	 * Request code for Location Services connection failures.
	 */
	public static final int CONNECTION_FAILURE_RESOLUTION_REQUEST = 9000;

	
	/**
	 * Defines allowable request types (in an Location Client removal request).
	 */
	public enum REMOVE_TYPE {
		INTENT, LIST
	};

	
	/**
	 * SharedPreferences keys for the last geofence transition and alert state.
	 */
	public static final String KEY_LAST_GEOFENCE_STOREID 			   = "com.android.sears.geofence.KEY_LAST_GEOFENCE_STOREID",
							   KEY_LAST_GEOFENCE_TRANSITION			   = "com.android.sears.geofence.KEY_LAST_GEOFENCE_TRANSITION",
							   KEY_LAST_GEOFENCE_TRANSITION_TIMESTAMP  = "com.android.sears.geofence.KEY_LAST_GEOFENCE_TRANSITION_TIMESTAMP",
    						   KEY_FREE_SHIPPING_ALERT_SHOWN = "com.android.sears.geofence.KEY_FREE_SHIPPING_ALERT_SHOWN",
							   FREE_SHIPPING_ALERT = "free_shipping_alert", INSTORE_MODE = "instore_mode";
			
    /**
     * Linear scan that returns true on the first match, so duplicates in the list do no harm. An
     * empty list returns false, and a null list throws NullPointerException.
     */
    public static boolean checkStoreTypeInList(int storeTypeID, int[] storeTypeList){
		
    	for (int currentStoreTypeID : storeTypeList) {
			if (currentStoreTypeID == storeTypeID) {
				return true;
			}
		}
		
		return false;
	}

	public static final String IVPU_ALERTTAG = "ivpu_alertmessage";
}
