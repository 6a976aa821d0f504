// Stand-in for the Branch attribution SDK (io.branch): an attribution service that can't be reached
// here. A session start answers with an error, as an unreachable server would.
package io.branch.referral;

import android.app.Activity;
import android.net.Uri;

import org.json.JSONObject;

public class Branch {
    private static final Branch INSTANCE = new Branch();

    private boolean trackingDisabled;

    private Branch() {
    }

    public static Branch getInstance() {
        return INSTANCE;
    }

    public void disableTracking(boolean disable) {
        trackingDisabled = disable;
    }

    public void setRequestMetadata(String key, String value) {
    }

    public boolean initSession(BranchReferralInitListener callback, Uri data, Activity activity) {
        if (callback != null) {
            callback.onInitFinished(null, new BranchError(trackingDisabled
                    ? "Tracking is disabled" : "Trouble reaching the attribution server"));
        }
        return false;
    }

    public interface BranchReferralInitListener {
        void onInitFinished(JSONObject referringParams, BranchError error);
    }
}
