/*
 * Builds the AEM page URL by appending a store path to RoutingConstants.getAemIndex(); the path is
 * chosen once per class load.
 */
package com.android.sears.corenative.customviews.builders.aem;

import android.content.Context;

import com.android.sears.constants.AndroidConstants;
import com.android.sears.constants.RoutingConstants;

/**
 * Builds the AEM page URL for the current store (Sears or Kmart).
 */
public class AemBuilder {

    public static String AEM_PATH = "/sears/us/en";
    Context context;

    static {
        // A store name of "kmart" in any case switches to the Kmart path; every other store keeps
        // the Sears default.
        if (AndroidConstants.STORE_NAME.equalsIgnoreCase("kmart")) {
            AEM_PATH = "/kmart/us/en";
        }
    }

    public AemBuilder(Context context) {
        this.context = context;
    }

    public String getPageUrl() {
        return RoutingConstants.getAemIndex() + AEM_PATH;
    }
}
