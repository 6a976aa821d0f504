package com.android.sears.corenative.constants;

/**
 * The Authorization and User-Agent header values that every SAL request sends. AppConfigManager
 * sets the authorization from resources; the WebView's user agent is set once it is known.
 */
public class SALConfig {

    private static String authorization = "";

    private static String userAgent = "";

    public static String getAuthorization() {
        return authorization;
    }

    public static void setAuthorization(String authorization) {
        SALConfig.authorization = authorization;
    }

    public static String getUserAgent() {
        return userAgent;
    }

    public static void setUserAgent(String userAgent) {
        SALConfig.userAgent = userAgent;
    }
}
