/*
 * Turns a state or province, given by name or by code, into its two-letter code through one static
 * table that the static block fills once when the class loads. getProvinceName normalises its
 * input, tries it as a name key, then as a code among the table's values, and otherwise hands the
 * input back.
 */
package com.android.sears.utility;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Two-letter codes of the US states and territories and the Canadian provinces that stores are in.
 */
public class StateProvinceUtility {

    /**
     * Keys are lower-cased names and values are upper-case codes, so name lookups can ignore case;
     * LinkedHashMap keeps the order of the pairs array.
     */
    private static final Map<String, String> CODES = new LinkedHashMap<>();

    static {
        // Names and codes alternate: each even index holds a name and the next index holds its
        // code, for example pairs[0] "Alabama" and pairs[1] "AL". The length must stay even, or
        // the loop reads past the end.
        String[] pairs = {
                "Alabama", "AL", "Alaska", "AK", "Arizona", "AZ", "Arkansas", "AR", "California", "CA",
                "Colorado", "CO", "Connecticut", "CT", "Delaware", "DE", "District of Columbia", "DC",
                "Florida", "FL", "Georgia", "GA", "Guam", "GU", "Hawaii", "HI", "Idaho", "ID",
                "Illinois", "IL", "Indiana", "IN", "Iowa", "IA", "Kansas", "KS", "Kentucky", "KY",
                "Louisiana", "LA", "Maine", "ME", "Maryland", "MD", "Massachusetts", "MA",
                "Michigan", "MI", "Minnesota", "MN", "Mississippi", "MS", "Missouri", "MO",
                "Montana", "MT", "Nebraska", "NE", "Nevada", "NV", "New Hampshire", "NH",
                "New Jersey", "NJ", "New Mexico", "NM", "New York", "NY", "North Carolina", "NC",
                "North Dakota", "ND", "Ohio", "OH", "Oklahoma", "OK", "Oregon", "OR",
                "Pennsylvania", "PA", "Puerto Rico", "PR", "Rhode Island", "RI", "South Carolina", "SC",
                "South Dakota", "SD", "Tennessee", "TN", "Texas", "TX", "Utah", "UT", "Vermont", "VT",
                "Virgin Islands", "VI", "Virginia", "VA", "Washington", "WA", "West Virginia", "WV",
                "Wisconsin", "WI", "Wyoming", "WY",
                "Alberta", "AB", "British Columbia", "BC", "Manitoba", "MB", "New Brunswick", "NB",
                "Newfoundland and Labrador", "NL", "Nova Scotia", "NS", "Ontario", "ON",
                "Prince Edward Island", "PE", "Quebec", "QC", "Saskatchewan", "SK"};
        for (int i = 0; i < pairs.length; i += 2) {
            // Locale.US keeps the lower-casing the same whatever the device's language is.
            CODES.put(pairs[i].toLowerCase(Locale.US), pairs[i + 1]);
        }
    }

    /**
     * The two-letter code of a state or province given by its name or its code (any case); a
     * value that is neither comes back unchanged.
     */
    public static String getProvinceName(String stateOrProvince, Context context) {
        if (stateOrProvince == null) {
            return null;
        }
        // For example, " New York " becomes "new york", which maps to "NY".
        String key = stateOrProvince.trim().toLowerCase(Locale.US);
        String code = CODES.get(key);
        if (code != null) {
            return code;
        }
        // A code given as input falls through to here: "on" is no name key, but "ON" is among the
        // values, so "ON" comes back.
        String upper = key.toUpperCase(Locale.US);
        // Anything else comes back as passed in, untrimmed, for example "Bavaria".
        return CODES.containsValue(upper) ? upper : stateOrProvince;
    }
}
