/*
 * Keeps app-wide flag state in static fields: a string map replaced whole by setAppFlagMap, and
 * two string lists that callers clear and fill in place.
 */
package com.android.sears.coremodule.models;

import java.util.ArrayList;
import java.util.HashMap;

public class AppFlagModel {

    private static HashMap<String, String> appFlagMap;
    public static ArrayList<String> cashbackCategoryArray = new ArrayList<String>();
    public static ArrayList<String> aem65VerticalsArray = new ArrayList<String>();

    public static ArrayList<String> getAem65VerticalsArray() {
        return aem65VerticalsArray;
    }

    public static void setAppFlagMap(HashMap<String, String> appFlagMap) {
        AppFlagModel.appFlagMap = appFlagMap;
    }

    public static HashMap<String, String> getAppFlagMap() {
        return appFlagMap;
    }

    /**
     * A null or empty map, or an absent key, yields the string "false", so callers can compare the
     * result without a null check.
     */
    public static String getFlag(final String key) {
        if (getAppFlagMap() != null && !getAppFlagMap().isEmpty()) {
            if (getAppFlagMap().containsKey(key)) {
                return getAppFlagMap().get(key);
            }
        }
        return "false";
    }

}
