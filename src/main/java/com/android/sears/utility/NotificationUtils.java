package com.android.sears.utility;

import androidx.core.app.NotificationManagerCompat;

import com.android.sears.SearsApp;

/**
 * Notification settings of the device.
 */
public class NotificationUtils {

    /**
     * Whether the user allows this app's notifications in the system settings.
     */
    public static boolean isNotificationEnabled() {
        return NotificationManagerCompat.from(SearsApp.getContext()).areNotificationsEnabled();
    }
}
