/*
 * Fetches a shopper's pickup list and return list for one store and counts the entries. It also
 * posts the notifications that open MenuDrawerActivity. Both list calls POST the same parameters,
 * built from the saved EMAIL and SYWR_NUMBER preferences plus the store ID. Both save their count
 * under the shared items_count key in default SharedPreferences, so the later call overwrites the
 * earlier one. Each also returns its static count, which keeps its old value when a call fails
 * before resetting it.
 */
package com.android.sears.parser;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.RingtoneManager;
import android.os.Build;
import android.preference.PreferenceManager;

import androidx.core.app.NotificationCompat;

import com.android.sears.activity.MenuDrawerActivity;
import com.android.sears.beacons.Utils;
import com.android.sears.constants.AndroidConstants;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.corenative.modals.net.RestClientResponseModel;
import com.android.sears.corenative.net.RestClient;
import com.android.sears.corenative.utils.Logger;
import com.dordavia.android.R;

import java.io.IOException;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class IVPUParser {
    /**
     * These are static, so every instance reads and writes the same two counts; each answer
     * counts afresh.
     */
    public static Integer returnCount = 0, itemCount = 0;
    /**
     * Supplies resources, preferences and the notification service for every method.
     */
    Context mContext;
    /**
     * The parsing loops store intermediate arrays and objects in these fields rather than in
     * locals, so the values stay set between calls on the same instance.
     */
    JSONArray returnItems;
    JSONObject jObject;
    JSONArray items;
    JSONObject itemlist;
    JSONObject jsonobject;
    String parse_url = "";
    String url = "", storeId;
    /**
     * Read once when the instance is created; it picks the pickup host path, the store ID
     * parameter name and nothing else.
     */
    String store = AndroidConstants.STORE_NAME;

    public IVPUParser(Context ctx, String storeId) {
        this.storeId = storeId;
        this.mContext = ctx;
    }

    /**
     * For the two accepted store names, the host is a plain-HTTP dev host when INDEX contains the
     * qa or dev marker, and an HTTPS host otherwise. The path comes from a per-store string
     * resource. For any other store, url keeps its previous value, which is empty on a new
     * instance.
     */
    public Integer getIvpPickUpList() {
        if (store.equalsIgnoreCase("Sears")) {
            if (RoutingConstants.INDEX.contains(".qa.ch3") || RoutingConstants.INDEX.contains(".dev.ch3")) {
                url = "http://pickup-dev.example/" + mContext.getString(R.string.sears_pickup_list);
            } else
                url = "https://mobile.example/" + mContext.getString(R.string.sears_pickup_list);
        } else if (store.equalsIgnoreCase("Kmart")) {
            if (RoutingConstants.INDEX.contains(".qa.ch3") || RoutingConstants.INDEX.contains(".dev.ch3")) {
                url = "http://pickup-dev.example/" + mContext.getString(R.string.kmart_pickup_list);
            } else
                url = "https://mobile.example/" + mContext.getString(R.string.kmart_pickup_list);
        }
        Logger.i("ivpuurl", "URL " + url);
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(mContext).edit();
        try {
            RestClientResponseModel responseModel = RestClient.httpPost(url, getPostParams(storeId), getrequestHeaders());
            // The body is parsed before the status is checked. A non-JSON body, or a null model,
            // therefore throws into the catch blocks, and the preference is not written.
            JSONObject object = new JSONObject(responseModel.responseString);
            if (responseModel.responseCode == 200) {
                JSONObject jobj = object.getJSONObject("SalesCheckDetails");

                if (jobj != null && jobj.has("workDetails")) {

                    JSONArray workDetails = jobj.getJSONArray("workDetails");
                    // The count is reset only once workDetails is present. Without that key, the
                    // old static value is returned and nothing is saved.
                    itemCount = 0;

                    if (workDetails != null) {
                        // getJSONArray throws when an entry lacks "items", which aborts the loop
                        // through the catch blocks. Otherwise the count becomes the number of
                        // workDetails entries, not the number of items: three entries that each
                        // hold an items array give 3.
                        for (int n = 0; n < workDetails.length(); n++) {
                            JSONObject oo = workDetails.getJSONObject(n);
                            items = oo.getJSONArray("items");
                            if (items != null) {
                                if (workDetails.length() > 0) {
                                    itemCount = workDetails.length();
                                }
                            }

                        }

                    } else {
                        itemCount = 0;
                    }
                    // Written only inside the workDetails branch; commit writes synchronously, on
                    // the calling thread.
                    editor.putInt("items_count", itemCount);
                    editor.commit();

                }
            }
        } catch (IOException ioexception) {
            Logger.e(ioexception);
        } catch (Exception exception) {
            Logger.e(exception);
        }
        return itemCount;
    }

    /**
     * The return list comes from the general API index plus a resource path, whatever the store.
     * The body must be a top-level JSON array, or parsing throws.
     */
    public Integer getIvpReturnList() {
        url = RoutingConstants.INDEX + mContext.getString(R.string.return_list);
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(mContext).edit();
        try {
            RestClientResponseModel responseModel = RestClient.httpPost(url, getPostParams(storeId), getrequestHeaders());
            JSONArray jsonArray = new JSONArray(responseModel.responseString);
            if (responseModel.responseCode == 200) {
                returnCount = 0;
                for (int n = 0; n < jsonArray.length(); n++) {
                    JSONObject object = jsonArray.getJSONObject(n);
                    // Entries without itemList are skipped. The list may hold its array under
                    // "item" or under "items", and "item" is tried first.
                    if (object.has("itemList")) {
                        itemlist = object.getJSONObject("itemList");
                        if (itemlist.has("item")) {
                            returnItems = itemlist.getJSONArray("item");
                        } else if (itemlist.has("items")) {
                            returnItems = itemlist.getJSONArray("items");
                        }
                        // Once returnItems is set, the count becomes the length of the whole
                        // array, including skipped entries. For example, four entries of which two
                        // hold itemList give 4.
                        if (returnItems != null) {
                            if (jsonArray.length() > 0) {
                                returnCount = jsonArray.length();
                            }
                        }

                    } else {
                        continue;
                    }


                }
            } else {
                // A non-200 reply that still parses as an array gives a count of 0, and that 0 is
                // saved below.
                returnCount = 0;
            }
            // Uses the same key as the pickup count, so items_count holds whichever list was
            // fetched last.
            editor.putInt("items_count", returnCount);
            editor.commit();
        } catch (IOException ioexception) {
            Logger.e(ioexception);
        } catch (Exception exception) {
            Logger.e(exception);
        }
        return returnCount;
    }

    private HashMap<String, String> getrequestHeaders() {
        HashMap<String, String> headerparams = new HashMap<>();
        headerparams.put("Accept", "application/json");
        headerparams.put("Content-Type", "application/json;charset=UTF-8");
        return headerparams;
    }

    /**
     * The store ID goes under storeId for the first store name and storeNo for the second; any
     * other store sends neither. Email and SYWR number default to empty strings when they were
     * never saved.
     */
    private HashMap<String, String> getPostParams(String storeId) {
        HashMap<String, String> params = new HashMap<>();
        SharedPreferences prefs = PreferenceManager
                .getDefaultSharedPreferences(mContext);
        String emailid = prefs.getString("EMAIL", "");
        String sywr_Number = prefs.getString("SYWR_NUMBER", "");
        try {
            if (store.equalsIgnoreCase("Sears")) {
                params.put("storeId", storeId);
            } else if (store.equalsIgnoreCase("Kmart")) {
                params.put("storeNo", storeId);
            }

            params.put("emailId", emailid);
            params.put("sywrId", sywr_Number);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return params;
    }

    /**
     * When onpickup is true, a branded pickup-ready notification is shown with ID 0. Otherwise a
     * return-ready notification with empty text is shown with ID 1, so the two can be visible at
     * once. The return branch always takes the first store's colour, whatever the app name.
     */
    public void sendNotification(Integer itemCount, Boolean onpickup) {
        NotificationCompat.Builder builder = null;
        Intent notificationIntent = new Intent(mContext, MenuDrawerActivity.class);
        final String INDEX = RoutingConstants.INDEX;
        Logger.i("GEOFENCE", "GET INDEX " + INDEX);
        notificationIntent.putExtra("onPushNotificationClick", "ivpu");
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        // PendingIntent matching ignores extras. So request code 0 here and in
        // sendGuestNotification refers to one PendingIntent, and FLAG_UPDATE_CURRENT puts the
        // latest extras into any notification already showing. FLAG_IMMUTABLE is required for
        // PendingIntents on Android 12 and later.
        PendingIntent notificationPendingIntent = PendingIntent.getActivity(mContext, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        builder = new NotificationCompat.Builder(mContext);
        builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));

        if (onpickup)

        {
            if (Utils.getApplicationName().equalsIgnoreCase("SEARS")) {
                // setColor and the logo drawable are used only on Lollipop and later; older
                // versions show the launcher icon instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    builder.setSmallIcon(R.drawable.logo);
                    builder.setColor(mContext.getResources().getColor(R.color.blue_sears));
                } else builder.setSmallIcon(R.mipmap.ic_launcher);

                builder.setContentTitle(mContext.getString(R.string.pickup_readytitle))
                        .setContentText("Click to launch the Sears app. We can come to your car in 5 minutes or less")
                        .setStyle(new NotificationCompat.BigTextStyle().bigText("Click to launch the Sears app. We can come to your car in 5 minutes or less"))
                        .setContentIntent(notificationPendingIntent)
                        .setAutoCancel(true);
            } else if (Utils.getApplicationName().equalsIgnoreCase("KMART")) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    builder.setSmallIcon(R.drawable.logo);
                    builder.setColor(mContext.getResources().getColor(R.color.red_kmart));
                } else builder.setSmallIcon(R.mipmap.ic_launcher);

                builder.setContentTitle(mContext.getString(R.string.pickup_readytitle))
                        .setContentText("Click to launch the Kmart app. We can come to your car in 5 minutes or less")
                        .setStyle(new NotificationCompat.BigTextStyle().bigText("Click to launch the Kmart app. We can come to your car in 5 minutes or less"))
                        .setContentIntent(notificationPendingIntent)
                        .setAutoCancel(true);
            }
            NotificationManager notificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
            Notification notification = builder.build();
            // ID 0 is shared with the guest notification, so either one replaces the other.
            notificationManager.notify(0, notification);
        } else {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                builder.setSmallIcon(R.drawable.logo);
                builder.setColor(mContext.getResources().getColor(R.color.blue_sears));
            } else builder.setSmallIcon(R.mipmap.ic_launcher);

            builder.setContentTitle(mContext.getString(R.string.return_readytitle))
                    .setContentText("")
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(""))
                    .setContentIntent(notificationPendingIntent)
                    .setAutoCancel(true);

            NotificationManager notificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
            Notification notification = builder.build();
            notificationManager.notify(1, notification);
        }
    }

    /**
     * Shows the guest welcome notification for the running app's brand. Its extra key differs from
     * the pickup one, so MenuDrawerActivity can tell the two flows apart. If the app name matches
     * neither brand, only the sound and the intent are set before build.
     */
    public void sendGuestNotification() {
        NotificationCompat.Builder builder = null;
        Intent notificationIntent = new Intent(mContext, MenuDrawerActivity.class);
        final String INDEX = RoutingConstants.INDEX;
        Logger.i("GEOFENCE", "GET INDEX " + INDEX);
        notificationIntent.putExtra("onGuestNotificationClick", "guestflowivpu");
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        PendingIntent notificationPendingIntent = PendingIntent.getActivity(mContext, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        builder = new NotificationCompat.Builder(mContext);
        builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));

        if (Utils.getApplicationName().equalsIgnoreCase("SEARS")) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                builder.setSmallIcon(R.drawable.logo);
                builder.setColor(mContext.getResources().getColor(R.color.blue_sears));
            } else builder.setSmallIcon(R.mipmap.ic_launcher);

            builder.setContentTitle(mContext.getString(R.string.welcome_to_sears))
                    .setContentText(mContext.getString(R.string.guest_notification_title))
                    .setContentIntent(notificationPendingIntent)
                    .setAutoCancel(true);
        } else if (Utils.getApplicationName().equalsIgnoreCase("KMART")) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                builder.setSmallIcon(R.drawable.logo);
                builder.setColor(mContext.getResources().getColor(R.color.red_kmart));
            } else builder.setSmallIcon(R.mipmap.ic_launcher);

            builder.setContentTitle(mContext.getString(R.string.welcome_to_kmart))
                    .setContentText(mContext.getString(R.string.guest_notification_title))
                    .setContentIntent(notificationPendingIntent)
                    .setAutoCancel(true);
        }
        NotificationManager notificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = builder.build();
        notificationManager.notify(0, notification);
    }
}
