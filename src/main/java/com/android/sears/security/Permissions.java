package com.android.sears.security;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

public class Permissions {

    /**
     * Used to check whether a given permission is granted or not.
     *
     * @param activity The activity used to check the permission.
     * @param permission The permission to check for.
     * @return True if the permission has already been granted, False otherwise.
     */
    public static boolean isGranted(Activity activity, String permission) {
        // Before Android 6.0 (API 23), permissions are granted at install time, so no runtime
        // check is made and true is returned.
        return (Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED);
    }

    /**
     * Used to check whether a given permission is granted or not and request for
     * permission if not granted.
     *
     * @param activity The activity that will be called if the permission needs user's
     *                  confirmation.
     * @param permission The permission to check for/request for.
     * @param requestCode The request code passed to the permission request.
     * @return True if the permission has already been granted, False otherwise.
     */
    public static boolean isGranted(Activity activity, String permission, int requestCode) {
        // Returns true without prompting when the permission is already held.
        if (isGranted(activity, permission)) {
            return true;
        }

        // The result is delivered to the activity's onRequestPermissionsResult
        activity.requestPermissions(new String[]{permission}, requestCode);

        // False means "asked", not "denied". The caller must wait for the result callback before
        // treating the permission as refused.
        return false;
    }
}
