// Stand-in for the OneTrust publishers SDK: a consent service that can't be reached here. No banner
// has been shown, no consent is known (status -1), and initialising reports a failed download; the
// preference centre is a plain screen that says so (PreferenceCenterActivity).
package com.onetrust.otpublisherssdk;

import android.content.Context;
import android.content.Intent;

public class OTPublishersSDK {
    private final Context context;

    public OTPublishersSDK(Context context) {
        this.context = context;
    }

    public int isBannerShown() {
        return 0;
    }

    public void initializeOneTrustPublishersSDK(String storageLocation, String domainId, InitCallback callback) {
        callback.onComplete(false);
    }

    public Intent loadPreferenceCenter(boolean fromSettings) {
        return new Intent(context, PreferenceCenterActivity.class);
    }

    public int getConsentStatusForSDKId(String sdkId) {
        return -1;
    }

    public void onDestroy() {
    }

    /** Told whether the consent data could be downloaded. */
    public interface InitCallback {
        void onComplete(boolean success);
    }

    public interface OneTrustDataDownloadListener {
        void onDownloadComplete(DownloadCompleteStatus status);
    }
}
