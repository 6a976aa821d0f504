/*
 * Turns an incoming push broadcast into a status-bar notification that opens MenuDrawerActivity
 * with the push extras and a pushUrl. onReceive skips messages from the instance-ID sender and
 * pushes of type BEACON. sendNotification takes the URL from the URL extra, or else from p_dl, and
 * shows nothing when both are missing. It then builds the notification with an optional
 * raw-resource sound. sendNotification stores the context in c before calling
 * getComplexNotificationView, which reads it.
 */
package com.android.sears.receiver;

import android.annotation.TargetApi;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.android.sears.activity.MenuDrawerActivity;
import com.dordavia.android.R;

/**
 * this class is used to receive the notification broadcast
 */
public class NotificationBroadcastReceiver extends BroadcastReceiver {

    /**
     * Never assigned, so it stays 0 and each notify call replaces the notification already shown
     * under that id.
     */
    private int SIMPLE_NOTIFICATION_ID;
    private NotificationManager mNotificationManager;
    private Context c;

    @Override
    public void onReceive(Context context, Intent intent) {
        final String from = intent.getStringExtra("from");
        String pushtype = intent.getStringExtra("PUSHTYPE");

        // The from test runs first, so a message from the instance-ID sender is dropped even when
        // it has no PUSHTYPE.
        if ((from == null) || !from.equals("google.com/iid")) {
            if ((pushtype == null) || (!pushtype.equalsIgnoreCase("BEACON"))) {
                sendNotification(context, intent);
            } else {
                // Do nothing for beacon push notification
            }
        }
    }

    /**
     * Method to show notification tray
     */
    private void sendNotification(Context context, Intent intent) {
        c = context;
        Intent notificationIntent;
        mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationIntent = new Intent(c, MenuDrawerActivity.class);
        notificationIntent.putExtras(intent);
        notificationIntent.putExtra("fromPushNotification", true);
        String pushUrl;
        // getResultExtras(true) creates an empty bundle when none exists, so merging it into the
        // activity intent never gets null.
        Bundle result = getResultExtras(true);
        setResultExtras(result);
        notificationIntent.putExtras(result);
        // URL takes priority over p_dl. Without either, the method returns before any notification
        // is built.
        if (intent.getStringExtra("URL") != null) {
            pushUrl = intent.getStringExtra("URL");
            notificationIntent.putExtra("pushUrl", pushUrl);
        } else if (intent.getStringExtra("p_dl") != null) {
            String p_dl = intent.getStringExtra("p_dl");

            // Keeps the text after the first "=", so "show_in_custom_inapp_view=abc" becomes
            // "abc".
            if (p_dl.contains("show_in_custom_inapp_view")) {
                p_dl = p_dl.substring(p_dl.indexOf("=") + 1);
            }
            pushUrl = p_dl.trim();
            notificationIntent.putExtra("pushUrl", pushUrl);
        } else {
            return;
        }

        int id = 0;
        try {
            // getIdentifier returns 0 when no raw resource has that name, and 0 later means the
            // default sound. A failing lookup is swallowed and also leaves 0.
            id = context.getResources().getIdentifier(intent.getStringExtra("sound") // this is the name of the resource
                    , "raw" // this is always raw
                    , context.getPackageName());
        } catch (Exception e) {

        }


        // With request code 0 and FLAG_UPDATE_CURRENT, each new push overwrites the extras of the
        // one shared pending intent. FLAG_IMMUTABLE is required when targeting Android 12 and
        // later.
        PendingIntent pendingNotificationIntent = PendingIntent.getActivity(c, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, context.getString(R.string.default_notification_channel_id));
        mBuilder.setWhen(System.currentTimeMillis())
                .setContentIntent(pendingNotificationIntent)
                .setTicker(intent.getStringExtra("alert"))
                .setAutoCancel(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            mBuilder = mBuilder.setContent(getComplexNotificationView(intent));
        } else {
            mBuilder.setContentTitle(context.getString(R.string.app_name))
                    .setContentText(intent.getStringExtra("alert"))
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(intent.getStringExtra("alert")));
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mBuilder.setSmallIcon(R.drawable.logo);
            mBuilder.setColor(context.getResources().getColor(R.color.notification_color));
        } else {
            mBuilder.setSmallIcon(R.drawable.notification_icon);
        }

        // When there is no alert text, the ticker falls back to the push URL.
        if (pushUrl != null && intent.getStringExtra("alert") == null) {
            mBuilder.setTicker(pushUrl);
        }
        if (id != 0) {
            mBuilder.setSound(Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + context.getPackageName() + "/" + id));
        }

        mNotificationManager.notify(SIMPLE_NOTIFICATION_ID, mBuilder.build());
    }

    /**
     * method to show notification
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private RemoteViews getComplexNotificationView(Intent intent) {
        // Using RemoteViews to bind custom layouts into Notification
        RemoteViews notificationView = new RemoteViews(c.getPackageName(),
                R.layout.custom_notification_remoteview);

        // Fills the custom layout with a fixed icon and the alert text; no title is set on this
        // path.
        notificationView.setImageViewResource(R.id.notifimage, R.drawable.notification_icon);
        // Locate and set the Text into the custom notification layout's TextView
        notificationView.setTextViewText(R.id.notiftext, intent.getStringExtra("alert"));
        return notificationView;
    }
}
