package com.android.sears.corenative.utils;

import android.util.Log;

/**
 * The app's log: every call writes to android.util.Log under the given tag (or "SearsApp" when
 * only a message is given).
 */
public class Logger {

    private static final String DEFAULT_TAG = "SearsApp";

    public static void d(String message) {
        d(DEFAULT_TAG, message);
    }

    public static void d(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void i(String message) {
        i(DEFAULT_TAG, message);
    }

    public static void i(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }

    public static void e(String message) {
        e(DEFAULT_TAG, message);
    }

    public static void e(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }

    public static void e(Throwable throwable) {
        Log.e(DEFAULT_TAG, String.valueOf(throwable), throwable);
    }
}
