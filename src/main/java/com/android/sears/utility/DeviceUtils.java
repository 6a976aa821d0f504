package com.android.sears.utility;

import android.provider.Settings;

import com.android.sears.SearsApp;

/**
 * Identifies this device to the tracking and offer services.
 */
public class DeviceUtils {

    /** The device's Android id (Settings.Secure.ANDROID_ID). */
    public static String getId() {
        return Settings.Secure.getString(SearsApp.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
