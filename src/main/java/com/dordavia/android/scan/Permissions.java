/*
 * Wraps runtime permission checks so that, below API 23, every permission reads as granted.
 */
package com.dordavia.android.scan;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * Helpers for checking and requesting runtime permissions.
 */
public class Permissions {
    public static boolean isGranted(Activity activity, String permission) {
        // Before API 23 permissions are granted at install, so checkSelfPermission is not
        // consulted.
        return Build.VERSION.SDK_INT < 23 || activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean isGranted(Activity activity, String permission, int requestCode) {
        boolean hasPermission = isGranted(activity, permission);
        if (!hasPermission) {
            // After a false result, the answer arrives later through the activity's
            // onRequestPermissionsResult with this requestCode.
            activity.requestPermissions(new String[]{permission}, requestCode);
        }
        return hasPermission;
    }
}
