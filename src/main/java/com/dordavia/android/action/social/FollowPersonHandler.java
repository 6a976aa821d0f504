/*
 * Handles the result of a follow or unfollow request on the UI thread. A static failure flag on
 * FollowPersonThread chooses between an error alert and updating the view stack. On success, the
 * top view's follow label is set from the action, the follow state is copied to the public profile
 * views below it, and the singleton follow-check bean is kept in step. When the top view is a
 * followers list, all follow list views are dropped and NetworkThread reloads the followers.
 */
package com.dordavia.android.action.social;

import android.os.Handler;
import android.os.Message;

import com.dordavia.android.BaseView;
import com.dordavia.android.SearsActivity;
import com.dordavia.android.Utility;
import com.dordavia.android.views.BadgesView;
import com.dordavia.android.views.FollowView;
import com.dordavia.android.views.PublicProfileView;
import com.dordavia.android.views.ThingsIView;
import com.dordavia.android.views.WhoAmI;

class FollowPersonHandler extends Handler {

    /**
     * Taken at construction, so the handler works on the activity that existed at that moment.
     */
    SearsActivity searsActivity = BaseView.getSearsActivity();
    /**
     * Set through setAction before the message arrives. Only the exact string "follow" counts as
     * following; anything else, including null, is treated as unfollowing.
     */
    private String action;
    private String errorMsg = null;

    public void handleMessage(Message msg) {

        // isFailure is a static flag on FollowPersonThread. It is reset here so the next request
        // starts clean.
        if (FollowPersonThread.isFailure == true) {
            searsActivity.getLoadDialog().hide();
            Utility.showAlert("Error in connection", searsActivity);
            FollowPersonThread.isFailure = false;

        } else {
            searsActivity.getLoadDialog().hide();

            // The view stack must not be empty, because with size 0 the get below throws.
            int viewStackSize = searsActivity.getViewStack().size();
            BaseView returnView = searsActivity.getViewStack().get(viewStackSize - 1);
            // The tapped view's label changes only now that the request has succeeded
            String label = "follow".equals(action) ? "Unfollow" : "Follow";
            if (returnView instanceof BadgesView) {
                ((BadgesView) returnView).getFollowButton().setText(label);
            } else if (returnView instanceof PublicProfileView) {
                ((PublicProfileView) returnView).getFollow().setText(label);
                // Keeps the singleton follow-check bean matching the label just set: "true" after
                // a follow and "false" after an unfollow.
                SocialParamsSingleton.getInstance().getFetchFollowCheck()
                        .setIsFollowed(String.valueOf("follow".equals(action)));
            }
            // Stays empty for other view types, but it is only read in the block below, which runs
            // only for the four types handled here.
            String toCompeareIt = "";
            if (returnView instanceof WhoAmI) {
                WhoAmI followPersonWhoAmIHanlder = (WhoAmI) returnView;
                toCompeareIt = followPersonWhoAmIHanlder.getFollowButton().getText()
                        .toString();
            } else if (returnView instanceof ThingsIView) {
                ThingsIView followPersonThingsIViewHandler = (ThingsIView) returnView;
                toCompeareIt = followPersonThingsIViewHandler.getFollowButton()
                        .getText().toString();
            } else if (returnView instanceof BadgesView) {
                BadgesView followPersonBadgeViewHanlder = (BadgesView) returnView;
                toCompeareIt = followPersonBadgeViewHanlder.getFollowButton()
                        .getText().toString();
            } else if (returnView instanceof FollowView) {
                FollowView followPersonFollowViewHandler = (FollowView) returnView;
                toCompeareIt = followPersonFollowViewHandler.getFollowButton()
                        .getText().toString();
            }
            // For a BadgesView the label read above is the one just set; for the other three types
            // it is the button's current text.
            if ((returnView instanceof WhoAmI)
                    || (returnView instanceof ThingsIView)
                    || (returnView instanceof BadgesView)
                    || (returnView instanceof FollowView)) {
                // Keep the follow state of earlier public profile views in sync
                for (int iLoop = viewStackSize - 1; iLoop > 0; iLoop--) {
                    // The loop stops above index 0, so the bottom view is never visited. Example:
                    // for a stack of [Home, PublicProfileView, WhoAmI] whose button shows
                    // "Follow", i=2 skips the WhoAmI view, and i=1 sets the profile label to
                    // "Follow" and isFollowed to "false".
                    BaseView baseView = searsActivity.getViewStack().get(iLoop);
                    if (baseView instanceof PublicProfileView) {
                        PublicProfileView publicProfileView = (PublicProfileView) baseView;
                        // Any text other than exactly "Follow" counts as following.
                        if (toCompeareIt.equals("Follow")) {
                            publicProfileView.getFollow().setText("Follow");
                            SocialParamsSingleton.getInstance()
                                    .getFetchFollowCheck().setIsFollowed("false");
                        } else {
                            publicProfileView.getFollow().setText("Unfollow");
                            SocialParamsSingleton.getInstance()
                                    .getFetchFollowCheck().setIsFollowed("true");
                        }
                    }

                }
                if (returnView instanceof FollowView) {
                    FollowView followGTHandler = (FollowView) returnView;
                    // Only a followers list is reloaded; other FollowView types leave the stack as
                    // it is.
                    if (followGTHandler.type.equals("followers")) {
                        searsActivity.getLoadDialog().show();
                        // Walking down from the top keeps the lower indices valid while entries
                        // are removed. Example: with [Home, PublicProfile, FollowView] and size 3,
                        // index 2 is removed and the rest stay, so the top FollowView itself is
                        // dropped before the reload.
                        for (int iLoop = viewStackSize - 1; iLoop > 0; iLoop--) {
                            BaseView baseView = searsActivity.getViewStack().get(iLoop);
                            if (baseView instanceof FollowView) {
                                searsActivity.getViewStack().remove(iLoop);
                            }
                        }
                        String type = "followers";
                        // Set before NetworkThread starts, so the flag is already in place when
                        // the thread runs.
                        SocialParamsSingleton.getInstance().setFirstTimeFollowerCheck(true);
                        NetworkThread netThread = new NetworkThread(type, "*", "0", 1);
                        netThread.start();
                    }
                }
            }

        }
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setAction(String action) {
        this.action = action;
    }
}
