package com.android.jellyfish.lib;

public final class BuildConfig {
  public static final boolean USE_CRASHLYTICS = true;
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.dordavia.android";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "sears";
  public static final int VERSION_CODE = 331;
  public static final String VERSION_NAME = "77.0";
  public static final boolean GOOGLE_ANALYTICS = false;
  public static final boolean SETTINGS = false;
  public static final boolean OMNITURE_LOGGING = true;
  public static final boolean IS_PROD = true;
  public static final boolean IS_BEACON_PROD = true;
  public static final String BEACON_TOKEN = "YOUR_BEACON_TOKEN";
  public static final String ONE_TRUST_APP_ID = "YOUR_ONE_TRUST_APP_ID";
}
