/*
 * Builds and sends a broadcast intent for one store notification from a JSON payload and a deptId
 * of the form store_department_event. processEvent flattens the payload into a string map
 * (messages, notificationPayload entries, first-offer details and boolean flags as "true" or
 * "false"), then copies map entries and deptId pieces into the intent. For welcome_optin events it
 * saves the store's beacon status and calls handleWelcomeOptin, which chooses a url and tracking
 * label from the flags and login state and sets the static appCustomMessage from storeId. JSON
 * errors are logged, so the broadcast is still sent with whatever the map holds.
 */
package com.android.sears.beacons;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.android.sears.SearsApp;
import com.android.sears.corenative.utils.IRPSessionUtils;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PayloadHandlerSears {
    /**
     * Written by handleWelcomeOptin as storeId plus a case suffix and read right after by
     * logWelcomeTypeMsg; it keeps its last value between calls.
     */
    public static String appCustomMessage;
    /**
     * Store piece of the latest deptId, set before handleWelcomeOptin builds appCustomMessage from
     * it.
     */
    public static String storeId;
    
    /**
     * This function sets the store and customised messages and broadcasts the same to
     * be displayed to customer.
     * @param context
     * @param msgPayload
     * @param deptId
     * @param eventName
     */
	public static void processEvent(final Context context, final String msgPayload, final String deptId,
			final String eventName) throws JSONException {
		// deptId is split on "_": "1234_56_7" gives store "1234", department "56" and event "7".
		// The map is always created before anything can throw, so the event piece is always read
		// below. A deptId with fewer than three pieces therefore throws before the broadcast, and
		// a null deptId throws here.
		final String[] departments = deptId.split("_");
		storeId = departments[0];
		JSONArray tmpArray = null;
		// Created before parsing, so a JSON failure still leaves an intent to fill.
		final Intent intent = new Intent("com.android.sears.beacons.android.action.broadcast");
		JSONObject payload = null;
		HashMap<String, String> map = null;

		try {

			map = new HashMap<String, String>();
			// A null or malformed msgPayload throws here; the catch logs it, leaving the map empty
			// and payload null.
			payload = new JSONObject(msgPayload);

			Log.e(UseCaseManager.TAG,
					"JSON RECEIVED : " + String.valueOf(payload));
			
			// Messages are stored by index as message0, message1, message2; these become the
			// notification, conditional and point-injection texts below.
			if (payload.has("messages")) {
				tmpArray = payload.getJSONArray("messages");
				for (int i = 0; i < tmpArray.length(); i++) {
					map.put("message" + i, tmpArray.getString(i));
				}
			}
			
			// Merged after the messages, so a matching key in notificationPayload replaces the
			// array entry.
			if (payload.has("notificationPayload")) {
				JSONObject tmpObject = payload.getJSONObject("notificationPayload");
				map.putAll(Utils.jsonToMap(tmpObject));
			}

			
			// Fill offer details.
			if (eventName != null
					&& (eventName.equalsIgnoreCase("welcome_optin")
							|| eventName
									.equalsIgnoreCase("cross_sell"))) {
				// A JSONException inside handleOffers jumps to the catch, so the points flags
				// below stay unset for that payload.
				handleOffers(context, map, payload);
			}

			// Flags are kept as "true" or "false" strings so handleWelcomeOptin can compare them;
			// a value that cannot be read as a boolean throws and ends parsing.
			if (payload.has("pointsExpiring")) {
				map.put("pointsExpiring",
						payload.getBoolean("pointsExpiring") ? "true" : "false");
			}
			if (payload.has("surprisePointsAvailable")) {
				map.put("surprisePointsAvailable",
						payload.getBoolean("surprisePointsAvailable") ? "true" : "false");
			}
			if (payload.has("basePointsAvailable")) {
				map.put("basePointsAvailable",
						payload.getBoolean("basePointsAvailable") ? "true" : "false");
			}
			if (payload.has("sywrNumber")) {
				map.put("sywrNumber",
						payload.getString("sywrNumber"));
			}
			if (payload.has("masterCardEnabled")) {
				map.put("masterCardEnabled",
						payload.getBoolean("masterCardEnabled") ? "true" : "false");
			}
		} catch (final JSONException jsonExc) {
			Log.e(UseCaseManager.TAG, "Error JSON " + jsonExc.toString());
		} catch (Exception e) {
			Log.e(UseCaseManager.TAG, "Error JSON " + e.toString());
		}

		intent.putExtra("STORE", departments[0]);
		// Timer and reminder ids take the current department from Utils instead of the second
		// deptId piece.
		if (deptId.contains("TIMER")
				|| deptId.contains("REMINDER")) {
			intent.putExtra("DEPARTMENT",
					Utils.getCurrentDept(SearsApp.getContext()));
			
		} else {
			intent.putExtra("DEPARTMENT", departments[1]);
			
		}

		if (map != null) {
			// CASE starts from the map and may be replaced by viewButtonWelcome below.
			intent.putExtra("CASE", map.get("case"));
			// Welcome-Optin logic
			if (eventName != null
					&& eventName.equalsIgnoreCase("welcome_optin")) {
				
				// Only optIn "false" in any case means not opted in. For example, optIn "false"
				// with masterCardEnabled "false" sends masterCardEnabled "false", CASE
				// viewButtonWelcome, and marks the store as non-beacon both globally and by store
				// id.
				if(map.get("masterCardEnabled") != null && "false".equalsIgnoreCase(map.get("optIn"))){
					intent.putExtra("masterCardEnabled", "false");
				}
				if (map.get("optIn") != null
						&& map.get("optIn").equalsIgnoreCase("false")) {
					
					if(map.get("masterCardEnabled") != null && map.get("masterCardEnabled").equalsIgnoreCase("true")){
						intent.putExtra("masterCardEnabled", "true");
						intent.putExtra("CASE", "viewButtonWelcome");
					}
					else if(map.get("masterCardEnabled") != null && map.get("masterCardEnabled").equalsIgnoreCase("false")){
						intent.putExtra("masterCardEnabled", "false");
						intent.putExtra("CASE", "viewButtonWelcome");
					}
					Utils.saveInSharedPreferences(
							"isNonBeaconStore", true);
					Utils.saveIsBeaconStore(departments[0], false);
				}
				// opted in.
				else {
					Utils.saveInSharedPreferences(
							"isNonBeaconStore", false);
					Utils.saveIsBeaconStore(departments[0], true);

				}

				// Must run before logWelcomeTypeMsg, which reads the appCustomMessage this call
				// sets.
				handleWelcomeOptin(map, payload, intent);
				Utils.logWelcomeTypeMsg(context, appCustomMessage, departments[0]);
			}

			
			// EVENT comes from the third deptId piece.
			intent.putExtra("EVENT", departments[2]);
			intent.putExtra("STORENAME", map.get("storename"));
			
			intent.putExtra("STORECLOSETIME", map.get("storeCloseTime"));
			intent.putExtra("STOREOPENTIME", map.get("storeOpenTime"));
			Log.e(UseCaseManager.TAG, "storeCloseTime: "
					+ map.get("storeCloseTime") + ", storeOpenTime: "
					+ map.get("storeOpenTime"));
			intent.putExtra("SID", map.get("sid"));
			
			// The three reminder and entry SIDs from the map are saved together, each possibly
			// null.
			Utils.saveSids(SearsApp.getContext(),
					map.get("SID_COUPON_REMINDER"),
					map.get("SID_XSELL_REMINDER"),
					map.get("SID_IVPU_ENTER"));

			// message0 is sent only as notificationMessage; no payload or title extra is set here.
			intent.putExtra("notificationMessage", map.get("message0"));
			

			if (map.get("message1") != null) {
				intent.putExtra("conditionalMessage", map.get("message1"));
			}
			if (map.get("message2") != null) {
				intent.putExtra("pointInjectNotOptIn", map.get("message2"));
			}

			
			// Routing extras are copied as they are; absent keys give null extras.
			intent.putExtra("PUSHTYPE", map.get("pushtype"));
			intent.putExtra("ISANROIDROUTING", map.get("isandroidrouting"));
			intent.putExtra("ANDROIDROUTING", map.get("androidrouting"));

			// Log BSL events at the very end.
			Utils.logAllEventsToBSL(context, deptId, "Notification");
			// Sent only after all extras are set and the events are logged.
			SearsApp.getContext().sendBroadcast(intent);
		}

	}

	/**
     * If the offers json array is available, reads the first offer and sets its details to the map
     * and to the shared preferences.
     * @param ctx
     * @param map
     * @param payload
     * @throws JSONException
     */
    private static void handleOffers(Context ctx, HashMap<String, String> map, JSONObject payload) throws JSONException {
        // Only the first offer is read. Its text is title, plus a space and title2 when present:
        // "Save" and "today" give "Save today". A missing title throws to processEvent. The text,
        // category and offerType go into the map and are saved through the Utils helpers.
        if(payload.has("offers")){
            JSONArray offersArray = payload.getJSONArray("offers");
            if(offersArray.length() > 0) {
                JSONObject firstOffer = offersArray.getJSONObject(0);
                String offerTextToDisplay = firstOffer.getString("title");
                if(firstOffer.has("title2")) {
                    offerTextToDisplay += " " + firstOffer.getString("title2");
                }
                map.put("offerText", offerTextToDisplay);
                Utils.saveOfferMessageGroupBC(ctx, offerTextToDisplay);
                if(firstOffer.has("category")) {
                    map.put("deptName", firstOffer.getString("category"));
                    sears.com.uxlibrary.global.Utils.saveStringInSharedPreferences(ctx, "targetDepartment", firstOffer.getString("category"));
                    Utils.saveDeptGroupBC(ctx, firstOffer.getString("category"));
                }
                if(firstOffer.has("offerType")) {
                    map.put("offerType", firstOffer.getString("offerType"));
                    Utils.saveOfferType(ctx,firstOffer.getString("offerType"));
                }

            }
        }
    }

    /**
     * In case of Welcome-optin messages this function shall be  used to set the message and the url as per the points available.
     * @param map
     * @param payload
     * @param intent
     * @throws JSONException
     */
    private static void handleWelcomeOptin(HashMap<String, String> map,
            JSONObject payload, Intent intent) throws JSONException {
        // For a logged-in member the first true flag wins, in this order: base points, expiring
        // points, surprise points, a message2 present, masterCardEnabled, else coupon center. For
        // example, only surprise "true" with storeId "1234" gives
        // "1234_GEOFENCE_ENTER_SURPRISE_POINTS" and a " > Surprise" tracking label.
        if(IRPSessionUtils.isMemberLoggedIn()) {
            final String surprisePointsAvailable = map.get("surprisePointsAvailable");
            final String pointsExpiring = map.get("pointsExpiring");
            final String basePointsAvailable = map.get("basePointsAvailable");
            final String masterCardEnabled = map.get("masterCardEnabled");
            
            
            if (basePointsAvailable!= null
                    && basePointsAvailable.equalsIgnoreCase("true")) {
                UseCaseManager.trackNotification(intent.getStringExtra("SID")
                        + " > Balance");
                intent.putExtra("url",
                        "https://m.store-two.example/profile/rewardsmembership");
                appCustomMessage = storeId +
                        "_GEOFENCE_ENTER_BASE_POINTS";
                
            } else if (pointsExpiring != null && pointsExpiring.equalsIgnoreCase("true")) {
                UseCaseManager.trackNotification(intent.getStringExtra("SID")
                        + " > Expiring");
                intent.putExtra("url",
                        "https://m.store-two.example/profile/rewardsmembership");
                appCustomMessage = storeId +
                        "_GEOFENCE_ENTER_EXPIRING_POINTS";
                
            } else if (surprisePointsAvailable!= null
                    && surprisePointsAvailable.equalsIgnoreCase("true")) {
                UseCaseManager.trackNotification(intent.getStringExtra("SID")
                        + " > Surprise");
                intent.putExtra("url",
                        "https://m.store-two.example/profile/rewardsmembership");
                appCustomMessage = storeId +
                        "_GEOFENCE_ENTER_SURPRISE_POINTS";
                
            } else if (map.get("message2")!= null) {
                //that means its a logged in case pointInjectcase
                UseCaseManager.trackNotification(intent.getStringExtra("SID")
                        + " > Injection");
                intent.putExtra("url",
                        "https://m.store-two.example/profile/rewardsmembership");
                appCustomMessage = storeId +
                        "_GEOFENCE_ENTER_POINT_INJECTION";
                
            } else if(masterCardEnabled != null && masterCardEnabled.equalsIgnoreCase("true")){
            	UseCaseManager.trackNotification(intent.getStringExtra("SID") + " > MasterCard");
            	intent.putExtra("url", "https://m.store-two.example/profile/rewardsmembership");
                appCustomMessage = storeId +
                        "_GEOFENCE_ENTER_MASTERCARD";
            } else {
                // No flag matched, so this uses the coupon center url and tracks by SID alone.
                UseCaseManager.trackNotification(intent.getStringExtra("SID"));
                intent.putExtra("url", "https://m.store-two.example/promos/ecoupons");
                appCustomMessage = storeId +
                        "_GEOFENCE_ENTER_COUPON_CENTER";
            }
            
        } else {
            // Members not logged in always get the coupon center case, whatever the flags hold.
            intent.putExtra("url", "https://m.store-two.example/promos/ecoupons");
            UseCaseManager.trackNotification(intent.getStringExtra("SID"));
            appCustomMessage = storeId +
                    "_GEOFENCE_ENTER_COUPON_CENTER";
            // payload is null when parsing failed; the url and message are already set, so the
            // method returns without touching the map.
            if (payload == null) {
                return;
            }
            // The flags are rewritten in the map with the payload's string form of each value.
            if (payload.has("surprisePointsAvailable")) {
                map.put("surprisePointsAvailable",
                        payload.getString("surprisePointsAvailable"));   
            }
            if (payload.has("pointsExpiring")) {
                map.put("pointsExpiring",
                        payload.getString("pointsExpiring"));   
            }
            if (payload.has("basePointsAvailable")) {
                map.put("basePointsAvailable",
                        payload.getString("basePointsAvailable"));   
            }
        }

    }
}
