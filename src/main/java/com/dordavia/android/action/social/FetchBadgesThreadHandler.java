package com.dordavia.android.action.social;

import android.os.Handler;
import android.os.Message;

import com.dordavia.android.BaseView;
import com.dordavia.android.HandlerImpl;
import com.dordavia.android.SearsActivity;
import com.dordavia.android.UiLoadThread;
import com.dordavia.android.Utility;
import com.dordavia.android.views.BadgesView;
import com.dordavia.android.views.WhoAmI;

/**
 * After a badge fetch, opens either the WhoAmI or the Badges view, or shows an error when no badge
 * set was stored. It runs on the Looper of the thread that created it, and FetchbadgeThread sets
 * viewName and then sends it an empty message.
 */
class FetchBadgesThreadHandler extends Handler {

    /**
     * Captured when the handler is created, so it refers to the activity that was current at that
     * moment.
     */
    SearsActivity searsActivity = BaseView.getSearsActivity();
    public String viewName;

    public String getViewName() {
        return viewName;
    }

    public void setViewName(String viewName) {
        this.viewName = viewName;
    }

    public void handleMessage(Message msg) {
        // viewName must be set before a message arrives, because a null value throws here. Names
        // other than these two are ignored.
        if (viewName.equalsIgnoreCase("whoami")) {
            Utility.Log("after api firing");
            // A null set in the singleton is treated as a failed call: show an alert, hide the
            // loader and open no view.
            if (SocialParamsSingleton.getInstance().getUserBadges()==null) {
                searsActivity.showAlert("Error in connecting to service");
                searsActivity.getLoadDialog().hide();
            } else {
                BaseView someView = new WhoAmI(1);
                // The view is built on a separate UiLoadThread with a HandlerImpl bound to the
                // same view and activity.
                UiLoadThread loadThread = new UiLoadThread(searsActivity, someView, new HandlerImpl(someView, searsActivity));
                loadThread.start();
            }
        } else if (viewName.equalsIgnoreCase("badges")) {
            if (SocialParamsSingleton.getInstance().getUserBadges()==null) {
                searsActivity.showAlert("Error in connecting to service");
                searsActivity.getLoadDialog().hide();
            } else {
                BaseView someView = new BadgesView(1);
                UiLoadThread loadThread = new UiLoadThread(searsActivity, someView, new HandlerImpl(someView, searsActivity));
                loadThread.start();
            }
        }
    }
}
