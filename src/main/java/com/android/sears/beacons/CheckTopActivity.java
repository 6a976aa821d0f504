/*
 * Turns each received broadcast into an intent for MenuDrawerActivity that carries the same
 * extras. It then either starts that intent at once or wraps it in the tap action of a posted
 * notification, depending on whether the app's process is in the foreground. Notification ids and
 * pending-intent request codes both come from BeaconSDKInterfaceService.id_notify.
 */
package com.android.sears.beacons;

import android.app.ActivityManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.android.sears.activity.MenuDrawerActivity;
import com.android.sears.beacons.interfaces.BeaconSDKInterfaceService;
import com.dordavia.android.R;

import java.util.List;

/**
 * Receives a beacon offer (MenuDrawerActivity.BROADCAST, or a queued one from
 * BeaconSDKInterfaceService) and checks whether the app is on top: then the offer goes straight to
 * MenuDrawerActivity, which shows its alert (UseCaseManager.processNotification); otherwise it
 * is posted as a notification whose tap opens the offer ("NOTIFY" = "notify").
 */
public class CheckTopActivity extends BroadcastReceiver {

    private static final String CHANNEL_ID = "instore_offers";

    @Override
    public void onReceive(Context context, Intent intent) {
        Intent offer = new Intent(context, MenuDrawerActivity.class);
        if (intent.getExtras() != null) {
            // Copies every extra, such as STORENAME and notificationMessage, so the activity sees
            // what the sender put in.
            offer.putExtras(intent.getExtras());
        }
        // NEW_TASK is needed to start an activity from a receiver's context. SINGLE_TOP lets an
        // instance already on top take the intent instead of stacking another one.
        offer.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (isAppOnTop(context)) {
            offer.putExtra("NOTIFY", "alert");
            context.startActivity(offer);
            return;
        }
        offer.putExtra("NOTIFY", "notify");
        // The request code is the same id the notification gets. Because that id advances each
        // time, each notification keeps its own pending intent, and FLAG_UPDATE_CURRENT does not
        // overwrite an earlier notification's extras.
        PendingIntent tap = PendingIntent.getActivity(context, BeaconSDKInterfaceService.id_notify, offer,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Required before posting from Android O on; repeating the call for an existing
            // channel leaves the channel unchanged.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
        }
        String storeName = intent.getStringExtra("STORENAME");
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.notification_icon)
                .setContentTitle(storeName != null ? storeName : context.getString(R.string.app_name))
                .setContentText(intent.getStringExtra("notificationMessage"))
                .setContentIntent(tap)
                .setAutoCancel(true);
        // Uses the current id, then increments the shared counter for the next notification.
        manager.notify(BeaconSDKInterfaceService.id_notify++, builder.build());
    }

    private static boolean isAppOnTop(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        // getRunningAppProcesses can return null, which counts as not on top, so the offer becomes
        // a notification.
        if (processes == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (process.processName.equals(context.getPackageName())) {
                // Only the process named after the package is checked. Any importance other than
                // foreground, such as visible or cached, leads to a notification.
                return process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
    }
}
