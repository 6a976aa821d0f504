package com.dordavia.android;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import androidx.core.app.NotificationCompat;
import android.widget.RemoteViews;

import com.android.sears.activity.MenuDrawerActivity;
import com.android.sears.corenative.utils.Logger;
import com.pushio.manager.PushIOManager;

/**
 * The notification contains the web link URLString
 */

public class NotificationBroadcastReceiver extends BroadcastReceiver {
    private Context mContext;
    private NotificationManager mNotificationManager;
    private int SIMPLE_NOTIFICATION_ID;

    @Override
    public void onReceive(Context context, Intent intent) {
        String from = intent.getStringExtra("from");
        Logger.i("PushNotificationReceiver", "from " + from);
        // Broadcasts sent by "google.com/iid" never produce a notification, and neither do pushes
        // whose PUSHTYPE is BEACON in any letter case.
        if (!"google.com/iid".equals(from)) {
            String PUSHTYPE = intent.getStringExtra("PUSHTYPE");
            // A push with no PUSHTYPE counts as an ordinary notification.
            if (PUSHTYPE == null
                    || !PUSHTYPE.equalsIgnoreCase("BEACON")) {
                sendNotification(context, intent);
            }
        }
    }

    /*
     * This method handles creation and displaying of push notification.
     * */
    private void sendNotification(Context context, Intent intent) {
        // Must be set before getComplexNotificationView, which reads mContext.
        mContext = context;
        mNotificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        Intent newIntent = new Intent(mContext, MenuDrawerActivity.class);
        newIntent.putExtras(intent);
        newIntent.putExtra("fromPushNotification", true);

        // Passing true creates an empty bundle when none exists. The broadcast is marked as
        // handled for PushIOManager before the URL check, so the status is set even when no
        // notification follows.
        Bundle extras = getResultExtras(true);
        extras.putInt(PushIOManager.PUSH_STATUS, PushIOManager.PUSH_HANDLED_NOTIFICATION);
        setResultExtras(extras);
        newIntent.putExtras(extras);

        String urlString = null;
        // "URL" takes precedence over "p_dl". If neither is present, nothing is shown.
        if (intent.getStringExtra("URL") != null) {
            /* Retrieve the url for profile or home screen navigation */
            urlString = intent.getStringExtra("URL");
            newIntent.putExtra("pushUrl", urlString);

        } else if (intent.getStringExtra("p_dl") != null) {
            /* Retrieve the custom deep link for mulit screen navigation from message and offers screen */
            urlString = intent.getStringExtra("p_dl");

            // Everything up to and including the first "=" in the whole string is dropped, so
            // "abc=def" becomes "def".
            if (urlString.contains("show_in_custom_inapp_view")) {
                //This is to remove show_in_custom_inapp_view=yes from the url
                urlString = urlString.substring(urlString.indexOf("=") + 1);
            }

            /* Remove any additional spaces if it is present in the url */
            urlString = urlString.trim();
            newIntent.putExtra("pushUrl", urlString);
        } else {
            /* If url is null */
            return;
        }
        /* Check if the sound is provided with the notification. If so, play the given sound. */
        int soundfileId = 0;
        // getIdentifier returns 0 when no raw resource has that name. Any exception also leaves 0,
        // which means the default sound is used.
        try {
            soundfileId = context.getResources().getIdentifier(intent.getStringExtra("sound"), "raw", context.getPackageName());
        } catch (Exception e) {
            //soundfileId stays 0
        }

        // Request code 0 with FLAG_UPDATE_CURRENT makes every notification share this
        // PendingIntent. Its extras are replaced by the latest push, so tapping any notification
        // opens the newest pushUrl.
        PendingIntent lPendingIntent = PendingIntent.getActivity(mContext, 0, newIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder notify = new NotificationCompat.Builder(context);

        notify.setWhen(System.currentTimeMillis())
                .setContentIntent(lPendingIntent)
                .setTicker(intent.getStringExtra("alert"))
                .setAutoCancel(true);


        // From Jelly Bean on, the custom layout shows the alert. Older versions use the app name
        // as the title and the alert as big text.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            notify = notify.setContent(getComplexNotificationView(intent));
        } else {
            notify.setContentTitle(context.getString(R.string.app_name))

                    .setContentText(intent.getStringExtra("alert")).setStyle(new NotificationCompat.BigTextStyle().bigText(intent.getStringExtra("alert")));
        }


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            notify.setSmallIcon(R.drawable.logo);
            notify.setColor(context.getResources().getColor(R.color.blue_sears));
        } else {
            notify.setSmallIcon(R.drawable.notification_icon);
        }
        // urlString is set on every path that reaches here; the ticker shows the URL only when
        // the push has no alert.
        if (urlString != null && intent.getStringExtra("alert") == null) {
            notify.setTicker(urlString);
        }
        if (soundfileId != 0) {
            notify.setSound(Uri.parse("android.resource://" + context.getPackageName() + "/" + soundfileId));
        }

        // SIMPLE_NOTIFICATION_ID is never assigned and stays 0, so each push replaces the previous
        // notification.
        mNotificationManager.notify(SIMPLE_NOTIFICATION_ID, notify.build());
    }


    /**
     * Returns the custom layout as a RemoteView
     */

    private RemoteViews getComplexNotificationView(Intent intent) {
        RemoteViews notificationView =
                new RemoteViews(mContext.getPackageName(),
                        R.layout.custom_notification_remoteview);

        notificationView.setImageViewResource(R.id.notifimage, R.drawable.notification_icon);
        notificationView.setTextViewText(R.id.notiftext, intent.getStringExtra("alert"));
        return notificationView;
    }
}
