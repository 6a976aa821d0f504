package com.example.beaconsupportlibrary.global;

import java.util.Arrays;
import java.util.List;

/**
 * Utils to provide utility methods
 * used across the app
 */
public class Utils {
    public static final String ZONE_EVENT_TYPE_ENTER = "Enter";
    public static final String ZONE_EVENT_TYPE_DWELL = "Dwell";
    public static final String ZONE_EVENT_TYPE_EXIT = "Exit";
    public static final String ZONE_EVENT_TYPE_REENTER = "ReEnter";
    public static final String EVENT_ID = "EventID";
    public static final String STORE_TYPE = "StoreType";
    public static final String BLUECAT_SERVICE_RESUME = "com.app.bluecat.service.resume";
    public static final String BLUECAT_SERVICE_SUSPEND = "com.app.bluecat.service.suspend";

    /**
     * This method will return the zone keys
     *
     * @return {@link List<String>}
     */
    public static List<String> getZoneKeys() {
        // Arrays.asList gives a fixed-size list, so add or remove throws
        // UnsupportedOperationException.
        return Arrays.asList("ZONE_ID_KEY", "ZONE_ID2_KEY", "ZONE_ID3_KEY", "ZONE_ID4_KEY");
    }

    /**
     * This method returns the supported department.
     * This will change the string to upper and remove all numbers(0-9)
     * @param rawDepartment {@link String}
     * @return {@link String}
     */
    public static  String getSupportedDept(String rawDepartment){
        // E.g. "men2s" gives "MENS". Upper-casing uses the default locale, and a null argument
        // throws NullPointerException.
        return rawDepartment.toUpperCase().replaceAll("\\d","");
    }
}
