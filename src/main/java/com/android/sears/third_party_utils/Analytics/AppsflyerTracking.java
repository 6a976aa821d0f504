/*
 * Sends app events to the AppsFlyer SDK and forwards its attribution callbacks to other analytics.
 * startAppsFlyer starts tracking with the prod key. onLaunch registers a listener that hands
 * install data to OmnitureUtils and deep-link data to Tealium. Each tracking method builds a map
 * of af_ keys and sends one named event, but only after checking that AppFlagModel's "appsflyer"
 * flag equals "true", ignoring case. The order-placed method looks up the order asynchronously
 * first, so its event is sent after the call has returned.
 */
package com.android.sears.third_party_utils.Analytics;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.coremodule.models.AppFlagModel;
import com.android.sears.corenative.tasks.sal.bof_calls.OrderDetailsTask;
import com.android.sears.utility.OmnitureUtils;
import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;
import com.tealium.library.Tealium;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppsflyerTracking {

    private static String appsFlyerKey = "YOUR_APPSFLYER_DEV_KEY";
    private static String appsFlyerPrdKey = "YOUR_APPSFLYER_PROD_KEY";


    /**
     * Starts tracking for the whole application, passing appsFlyerPrdKey as the SDK key.
     */
    public static void startAppsFlyer(Application application) {
        AppsFlyerLib.getInstance().startTracking(application, appsFlyerPrdKey);
    }

    /*********** PDP page track sample **********************/
    public static void appsFlyerPDPTracking(Context context, String salePrice, String partNumber, String subCategory) {
        // Flag gate: "TRUE" passes because of equalsIgnoreCase, while "false" or any other value
        // sends nothing.
        if (AppFlagModel.getFlag("appsflyer").equalsIgnoreCase("true")) {
            Map<String, Object> eventValue = new HashMap<>();
            eventValue.put("af_price", salePrice);
            eventValue.put("af_content_id", partNumber);
            eventValue.put("af_content_type", subCategory);
            // Price, part number and subcategory are sent as the strings the caller passed.
            AppsFlyerLib.getInstance().trackEvent(context, "af_content_view", eventValue);
        }
    }

    /********** Deapplink track Method ************************************/
    public static void onLaunch(Context context) {
        // onLaunch does no flag check, so the listener is registered even when the appsflyer flag
        // is off; the SDK calls its methods later.
        AppsFlyerLib.getInstance().registerConversionListener(context, new AppsFlyerConversionListener() {
            /********* Install data method  ****************/
            @Override
            public void onInstallConversionDataLoaded(Map<String, String> conversionData) {
                // Logs each conversion attribute, then passes the whole map to OmnitureUtils.
                for (String attrName : conversionData.keySet()) {
                    Log.d("AppsFlyer_4.8.6", "attribute: " + attrName + " = " + conversionData.get(attrName));
                }
                OmnitureUtils.setAppFlyerData(conversionData);
            }

            /******** Install failed method ********/
            @Override
            public void onInstallConversionFailure(String errorMessage) {
                Log.d("AppsFlyer_4.8.6", "error getting conversion data: " + errorMessage);
            }

            /******** Deep link success method *********/
            @Override
            public void onAppOpenAttribution(Map<String, String> attributionData) {
                // The attribution map is passed to Tealium unchanged as the data of an "appsflyer"
                // event.
                Map<String, String> tealiumDataObj = attributionData;
                Tealium tealium = Tealium.getInstance("1");
                // If no Tealium instance named "1" exists, the attribution data is dropped.
                if (tealium != null) {
                    tealium.trackEvent("appsflyer", tealiumDataObj);
                }
            }

            /******** Deep link failed method ***********/
            @Override
            public void onAttributionFailure(String errorMessage) {
                Log.d("AppsFlyer_4.8.6", "error onAttributionFailure : " + errorMessage);
            }
        });
    }

    /*********** Add to cart page track sample **********************/
    public static void appsFlyerAddtoCartTracking(Context context, String partNum, String salePrice, int quantity) {

        if (AppFlagModel.getFlag("appsflyer").equalsIgnoreCase("true")) {
            Map<String, Object> eventValue = new HashMap<>();
            eventValue.put("af_price", salePrice);
            eventValue.put("af_content_id", partNum);
            // The quantity goes in as an Integer, while price and part number stay strings.
            eventValue.put("af_quantity", quantity);
            // Sends with the application context rather than the caller's context.
            AppsFlyerLib.getInstance().trackEvent(context.getApplicationContext(), "af_add_to_cart", eventValue);
        }
    }

    /*********** Coupons Details page track sample **********************/
    public static void appsFlyerCouponDetailsViewPageTracking(Context context, String title, String description, String offerId, String offerCode) {
        if (AppFlagModel.getFlag("appsflyer").equalsIgnoreCase("true")) {
            Map<String, Object> eventValue = new HashMap<>();
            // The customer id sent is the AppsFlyer UID for this device, not an account id.
            String customerId = AppsFlyerLib.getInstance().getAppsFlyerUID(context);
            eventValue.put("af_customer_user_id", customerId);
            eventValue.put("af_param_1", offerCode);
            eventValue.put("af_content_type", title);
            eventValue.put("af_content_id", offerId);
            eventValue.put("af_description", description);
            AppsFlyerLib.getInstance().trackEvent(context, "af_coupon_load", eventValue);
        }
    }

    /*********** Coupons Details load track sample **********************/
    public static void appsFlyerCouponDetailsLoadTracking(Context context, boolean success, String title, String description, String offerId, String offerCode) {
        if (AppFlagModel.getFlag("appsflyer").equalsIgnoreCase("true")) {
            Map<String, Object> eventValue = new HashMap<>();
            // Fetches the same UID as the view event, so the load and view events for a coupon can
            // be tied to one device.
            String customerId = AppsFlyerLib.getInstance().getAppsFlyerUID(context);
            eventValue.put("af_customer_user_id", customerId);
            // The success flag is stored as a boxed Boolean.
            eventValue.put("af_success", success);
            eventValue.put("af_content_id", offerId);
            eventValue.put("af_content_type", title);
            eventValue.put("af_coupon_offercode", offerCode);
            eventValue.put("af_description", description);
            AppsFlyerLib.getInstance().trackEvent(context, "af_load_coupon", eventValue);
        }
    }

    /*********** Coupons page track sample *************************/
    public static void appsFlyerCouponPageTracking(Context context, boolean success) {
        if (AppFlagModel.getFlag("appsflyer").equalsIgnoreCase("true")) {
            Map<String, Object> eventValue = new HashMap<>();
            eventValue.put("af_success", success);
            // Sends only the success flag.
            AppsFlyerLib.getInstance().trackEvent(context, "af_coupon_page", eventValue);
        }
    }

    /*********** Login Page track sample **********************/
    static public void appsFlyerLoginTracking(Context context, Boolean success, String errorCode, String errorMessage) {
        // The UID is fetched before the flag check, but it is only used when the flag is on.
        String appsFlyerId = AppsFlyerLib.getInstance().getAppsFlyerUID(context);
        if (AppFlagModel.getFlag("appsflyer").equalsIgnoreCase("true")) {
            Map<String, Object> eventValue = new HashMap<>();
            eventValue.put("af_success", success);
            eventValue.put("af_customer_user_id", appsFlyerId);
            // The error code and message are added only when the login failed.
            if (success == false) {
                eventValue.put("af_login_errorcode", errorCode);
                eventValue.put("af_coupon_errormessage", errorMessage);
            }
            AppsFlyerLib.getInstance().trackEvent(context, "af_login", eventValue);
        }
    }

    /*********** Registration Page track sample *****************/
    static public void appsFlyerRegisterTracking(Context context, Boolean success, String errorCode, String errorMessage) {
        String appsFlyerId = AppsFlyerLib.getInstance().getAppsFlyerUID(context);
        if (AppFlagModel.getFlag("appsflyer").equalsIgnoreCase("true")) {
            Map<String, Object> eventValueReg = new HashMap<>();
            eventValueReg.put("af_success", success);
            eventValueReg.put("af_customer_user_id", appsFlyerId);
            // Mirrors login tracking: the error fields are sent only on failure, under the same
            // key names as the login event.
            if (success == false) {
                eventValueReg.put("af_login_errorcode", errorCode);
                eventValueReg.put("af_coupon_errormessage", errorMessage);
            }
            AppsFlyerLib.getInstance().trackEvent(context, "af_complete_registration", eventValueReg);
        }
    }

    /*********** Payment Success Page track sample *****************/
    public static void appsFlyerOrderPlacedTracking(Context context, String cartId) {
        if (AppFlagModel.getFlag("appsflyer").equalsIgnoreCase("true")) {

            // An anonymous OrderDetailsTask subclass looks up the order for cartId, and the
            // purchase event is sent from its onPostExecute on the main thread.
            OrderDetailsTask orderDetailsTask = new OrderDetailsTask(cartId) {
                @Override
                protected void onPostExecute(SALResponseModel SALResponseModel) {
                    super.onPostExecute(SALResponseModel);
                    // Only a 200 response produces an event; any other code sends nothing.
                    if (SALResponseModel.getResponseCode() == 200) {
                        Map<String, Object> eventValue = new HashMap();
                        ArrayList<String> price = new ArrayList<>();
                        ArrayList<String> quantity = new ArrayList<>();
                        ArrayList<String> partNumber = new ArrayList<>();
                        ArrayList<String> contentType = new ArrayList<>();

                        try {
                            JSONObject orderDetails = new JSONObject(SALResponseModel.getResponseString());
                            String orderId = orderDetails.getString("omsOrderId");
                            // Keeps only digits and dots, so "$1,234.50" becomes "1234.50". The
                            // same string is sent as both af_price and af_revenue.
                            String revenue = orderDetails.getString("merchandiseSubTotal").replaceAll("[^\\d.]", "");
                            JSONArray cartItems = orderDetails.getJSONArray("cartItems");
                            int totalItems = cartItems.length();
                            // Fills parallel lists by item position: for item i, entry i of each
                            // list holds its sale price, quantity, part number and the name from
                            // the first entry of its specificHierarchy array.
                            for (int i = 0; i < totalItems; i++) {
                                JSONObject item = cartItems.getJSONObject(i);
                                price.add(i, item.getString("salePrice"));
                                quantity.add(i, item.getString("quantity"));
                                partNumber.add(i, item.getString("partNum"));
                                JSONObject hierarychy = item.getJSONObject("hierarchies");
                                JSONArray jsonArray = hierarychy.getJSONArray("specificHierarchy");
                                JSONObject jsonObject = jsonArray.getJSONObject(0);
                                contentType.add(i, jsonObject.getString("name"));
                            }
                            eventValue.put("af_price", revenue);
                            eventValue.put("af_content_type", contentType);
                            eventValue.put("af_content_id", partNumber);
                            eventValue.put("af_quantity", quantity);
                            eventValue.put("af_order_id", orderId);
                            eventValue.put("af_revenue", revenue);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        AppsFlyerLib.getInstance().trackEvent(context, "af_purchase", eventValue);
                    }
                }
            };
            // Starts the lookup and returns at once; the event is sent only when the task
            // finishes.
            orderDetailsTask.execute();
        }
    }

    /*********** Browse Page track sample *****************/
    public static void appsFlyerBrowsePage(Context context, String categoryName) {
        if (AppFlagModel.getFlag("appsflyer").equalsIgnoreCase("true")) {
            Map<String, Object> eventValue = new HashMap<>();
            // Sends the browsed category name as the content type of an af_list_view event.
            eventValue.put("af_content_type", categoryName);
            AppsFlyerLib.getInstance().trackEvent(context, "af_list_view", eventValue);
        }
    }
}
