package com.android.sears.coremodule.models;

/**
 * The app-wide message from the flags file: header, body and exclusion copy.
 */
public class AppMessageModel {

    private static String headerCopy;
    private static String bodyCopy;
    private static String exclusionCopy;

    public static void setHeaderCopy(String headerCopy) {
        AppMessageModel.headerCopy = headerCopy;
    }

    public static void setBodyCopy(String bodyCopy) {
        AppMessageModel.bodyCopy = bodyCopy;
    }

    public static void setExclusionCopy(String exclusionCopy) {
        AppMessageModel.exclusionCopy = exclusionCopy;
    }
}
