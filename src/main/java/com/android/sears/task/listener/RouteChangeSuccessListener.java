package com.android.sears.task.listener;

/**
 * Route events of the single-page web app, reported through MainWebInterface.
 */
public interface RouteChangeSuccessListener {

    void onRouteChangedTo(String route);

    void onViewLoaded();

    void onWebAppLoaded();

    void onRouteStart();
}
