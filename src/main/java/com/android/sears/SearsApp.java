package com.android.sears;

import android.content.Context;

import com.android.sears.corenative.AppConfigManager;
import com.android.sears.corenative.receivers.NetworkChangeReceiver;
import com.android.sears.home.models.UserData;
import com.android.sears.services.ResponseStatus;
import com.android.sears.third_party_utils.TealiumUtils;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import java.net.CookieManager;
import java.net.CookiePolicy;

/**
 * The application: gives the app-wide context, sets the routing constants from the URL string
 * resources at start, and holds the state that screens share (cookies for the API client, the
 * signed-in member's welcome data, whether a screen is in the foreground).
 */
public class SearsApp extends com.dordavia.android.common.SearsApp {

    private static SearsApp searsApplication;

    /**
     * Cookies of the native API calls (APIClient's cookie jar).
     */
    public static CookieManager cookieManager = new CookieManager(null, CookiePolicy.ACCEPT_ALL);

    /**
     * Set by UI automation runs: shows the carousel arrow buttons and stops auto-scrolling.
     */
    public static boolean isAutomation = false;

    /**
     * The signed-in member's welcome data (name, points, surprise points) that the home page shows.
     */
    public static ResponseStatus<UserData> userDataResponseStatus = ResponseStatus.loading(null);

    private static boolean activityVisible;

    private RequestQueue requestQueue;

    private ResourceProvider resourceProvider;

    @Override
    public void onCreate() {
        super.onCreate();
        searsApplication = this;
        resourceProvider = new ResourceProvider(this);
        AppConfigManager.getAppConfigManager(this).appInit();
        TealiumUtils.startTealium(this);
    }

    public static SearsApp getSearsApplication() {
        return searsApplication;
    }

    public static Context getContext() {
        return searsApplication == null ? null : searsApplication.getApplicationContext();
    }

    public static void activityResumed() {
        activityVisible = true;
    }

    public static void activityPaused() {
        activityVisible = false;
    }

    public void setConnectivityListener(NetworkChangeReceiver.ConnectivityReceiverListener listener) {
        NetworkChangeReceiver.connectivityReceiverListener = listener;
    }

    public ResourceProvider getResourceProvider() {
        return resourceProvider;
    }

    public RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        return requestQueue;
    }

    public <T> void addToRequestQueue(Request<T> request, String tag) {
        request.setTag(tag);
        getRequestQueue().add(request);
    }
}
