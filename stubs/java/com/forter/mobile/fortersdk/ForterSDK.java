// Stand-in for the Forter fraud-prevention SDK: a tracking service that can't be reached here.
// Actions are accepted and not sent anywhere.
package com.forter.mobile.fortersdk;

import com.forter.mobile.fortersdk.models.TrackType;

public final class ForterSDK {
    private static final ForterSDK INSTANCE = new ForterSDK();

    private ForterSDK() {
    }

    public static ForterSDK getInstance() {
        return INSTANCE;
    }

    public boolean trackAction(TrackType type) {
        return false;
    }

    public boolean trackAction(TrackType type, String value) {
        return false;
    }
}
