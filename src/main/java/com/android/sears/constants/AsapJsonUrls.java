/*
 * Two relative paths to JSON resources, kept as shared string constants.
 */
package com.android.sears.constants;

public class AsapJsonUrls {
	public static final String PDP_BANNER_JSON = "/android/androidPdpBanner.json";
	public static final String APP_FLAG_JSON="/android/flags.json";
}
