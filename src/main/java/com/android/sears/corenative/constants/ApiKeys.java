/*
 * Only string constants, with no state and no call order. Each value is a field name inside the
 * fetched JSON and must match the feed's key exactly. The Sears and Kmart variants (versions,
 * categories, DAPs) are separate keys, so the two stores read different fields.
 */
package com.android.sears.corenative.constants;

/**
 * Keys of the JSON documents that the home page, its layout and the member messages read.
 */
public class ApiKeys {

    public static final String ANDROID = "android";
    public static final String APP_VERSION = "appVersion";
    public static final String SEARS_VERSION = "sears";
    public static final String KMART_VERSION = "kmart";
    public static final String COMPONENT = "component";
    public static final String HOME = "home";
    public static final String SECTION = "section";
    public static final String DEPARTMENTS = "departments";
    public static final String SEARS_CATEGORY = "searsCategories";
    public static final String SEARS_DAP = "searsDaps";
    public static final String KMART_CATEGORY = "kmartCategories";
    public static final String KMART_DAP = "kmartDaps";
    public static final String RECOMMENDATIONS = "recommendations";
    public static final String STRATEGYITEMS = "strategyitems";
}
