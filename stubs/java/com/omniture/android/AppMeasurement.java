// Stand-in for Omniture (Adobe) AppMeasurement: an analytics service that can't be reached here.
// track() sends nothing.
package com.omniture.android;

import android.app.Application;

public class AppMeasurement {
    public String account;
    public String pageName;
    public String currencyCode;
    public String trackingServer;
    public boolean debugTracking;

    public AppMeasurement(Application application) {
    }

    public void track() {
    }
}
