package com.android.sears.corenative.tasks;

import com.android.sears.basemodule.tasks.SALApiTask;
import com.android.sears.corenative.modals.net.RestClientResponseModel;
import com.android.sears.corenative.net.RestClient;

import java.io.IOException;

/**
 * Reports the app's first open to the affiliate tracker: a GET of the tracking URL given to
 * execute (built by SearsInstallListener from the install referrer).
 */
public class CJAppTrackingTask extends SALApiTask {

    @Override
    protected RestClientResponseModel serviceAPI() {
        try {
            return RestClient.httpGet(getUrl());
        } catch (IOException e) {
            return null;
        }
    }

    @Override
    protected String getUrl() {
        return urlParams[0];
    }
}
