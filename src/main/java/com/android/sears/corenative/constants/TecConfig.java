package com.android.sears.corenative.constants;

/**
 * Identity values sent with TEC (telluride) requests: the session's psid and uuid cookies and the
 * signed-in member's user id.
 */
public class TecConfig {

    private static String psid;

    private static String uuid;

    private static String userId;

    public static String getPsid() {
        return psid;
    }

    public static void setPsid(String psid) {
        TecConfig.psid = psid;
    }

    public static String getUuid() {
        return uuid;
    }

    public static void setUuid(String uuid) {
        TecConfig.uuid = uuid;
    }

    public static String getUserId() {
        return userId;
    }

    public static void setUserId(String userId) {
        TecConfig.userId = userId;
    }
}
