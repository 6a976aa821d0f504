package com.android.sears.task.listener;

import android.content.Context;

/**
 * Calls from the web page's JavaScript bridge (MainWebInterface) to the screen that hosts it.
 */
public interface MainWebInterfaceListener {

    void cartCountReceived(String count);

    void loadHome();

    void checkLocationPermission();

    void notificationCountReceived(String count);

    void loggedInFlagReceived(String email);

    void logoutFlagReceived(String status);

    void startNewSearch(Context context);

    void startScan(Context context);

    void setInStoreJavascript();

    void promptAppRating();

    void goToPushSettingsScreen(Context context);

    void getUserSession(String sessionId);

    void clearSessionStorage(Context context);
}
