/*
 * Fixed tag names to pass as the tag of Logger's two-argument methods, so that log lines from one
 * area of the app share a tag and can be filtered together.
 */
package com.android.sears.corenative.utils;

/**
 * Tags that group related log lines.
 */
public class LoggerTags {
    public static final String TAG_BACK_PRESS = "BACK_PRESS";
    public static final String TAG_CATEGORY = "CATEGORY";
    public static final String TAG_DEEP_LINK_PUSH = "DEEP_LINK_PUSH";
    public static final String TAG_FILTERS = "FILTERS";
    public static final String TAG_HOME = "HOME";
    public static final String TAG_LOGIN = "LOGIN";
    public static final String TAG_PROGRESS_DIALOG = "PROGRESS_DIALOG";
    public static final String TAG_REROUTE = "REROUTE";
    public static final String TAG_SEARCH = "SEARCH";
    public static final String TAG_SESSION = "SESSION";
}
