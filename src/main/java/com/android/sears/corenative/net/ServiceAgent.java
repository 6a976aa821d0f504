/*
 * Network client contract: init supplies the host and device settings, then invokeJSONService
 * posts to a path on that host and returns the reply as a string.
 */
package com.android.sears.corenative.net;

import android.content.ContentValues;
import android.content.Context;

import java.io.IOException;
import java.util.Map;

public interface ServiceAgent {

    public void init(String xhost, String deviceVendor, String appVersion, int httpTimeOut, String env,
                     Context context);

    public String invokeJSONService(String urlString, ContentValues paramList, boolean isLogAnalytics, Map<String, String> paramHeaderList, String body)
            throws ServiceNotAvailableException, IOException;

}
