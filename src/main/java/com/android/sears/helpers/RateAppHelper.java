/*
 * Decides whether to show a rate-the-app prompt from three counters in the default shared
 * preferences (launch count, coupon clip count and the version code last rated) and from remote
 * flags read through AppFlagModel. promptToRateApp reads the counters and the installed version
 * code, then either takes the bypass path or hands the values to shouldPromptModal. The current
 * version is kept in a field that each call overwrites; if the lookup fails, the field keeps its
 * earlier value, which starts at 0.
 */
package com.android.sears.helpers;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.android.sears.coremodule.models.AppFlagModel;
import com.android.sears.corenative.utils.Logger;

public class RateAppHelper {

    Context context;

    private String RateAppTag = "RATEAPP";
    private int currentAppVersion = 0;

    public RateAppHelper(Context context){
        this.context = context;
    }

    public boolean promptToRateApp(Boolean bypass) {

        Logger.i(RateAppTag, "going to prompt rate app modal");

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);

        int launchCount = preferences.getInt("appLaunchCount", 0);
        int ratedAppVersion = preferences.getInt("ratedAppVersion", 0);
        int couponClipCount = preferences.getInt("couponClipCount", 0);


        try {
            // If this lookup throws, currentAppVersion stays at its earlier value (0 on a first
            // call), and every check that needs a known current version is skipped.
            currentAppVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            Logger.i(RateAppTag, "package info was not found");
        }

        Logger.i(RateAppTag, "launchCount --> "+launchCount+" couponCount --> "+couponClipCount);
        Logger.i(RateAppTag, "rated --> "+ratedAppVersion+" current --> "+currentAppVersion);

        // The bypass applies only when the flag "rateAppOnOCP" is "true". When both versions are
        // known, it needs a gap of more than two versions: rated 10 and current 13 gives true, but
        // current 12 gives false.
        if(bypass && AppFlagModel.getFlag("rateAppOnOCP").equalsIgnoreCase("true")){
            Logger.i(RateAppTag,"Bypass for ocp");
            if(ratedAppVersion > 0 && currentAppVersion > 0) {
                return  currentAppVersion - ratedAppVersion > 2;
            }else
                return true;
        }else if (launchCount > 0 || couponClipCount > 0 || (ratedAppVersion > 0 && currentAppVersion > 0)) {
            Logger.i(RateAppTag, "normal logic");
            // Reached when any counter is positive or both versions are known.
            return shouldPromptModal(launchCount, couponClipCount, ratedAppVersion, currentAppVersion);
        }
        Logger.i(RateAppTag, "did not go into modal logic");
        // Reached when the bypass is not taken, both counters are 0 and a version is unknown.
        return false;
    }

    private boolean shouldPromptModal(int launchCount, int couponClipCount, int ratedAppVersion, int currentAppVersion) {

        // Nothing is prompted unless "rateAppFeature" is "true".
        if (AppFlagModel.getFlag("rateAppFeature").equalsIgnoreCase("true")) {
            if (ratedAppVersion > 0) {
                if (currentAppVersion - ratedAppVersion > 2) {
                    // After a rating, the version gap must exceed 2. A count of 0 also passes the
                    // modulo test (0 % 6 == 0), so launch count 0 with the launch flag on prompts.
                    if (launchCount % 6 == 0 && AppFlagModel.getFlag("rateAppOnLaunch").equalsIgnoreCase("true"))
                        return true;

                    if (couponClipCount % 6 == 0 && AppFlagModel.getFlag("rateAppOnCoupon").equalsIgnoreCase("true"))
                        return true;
                }
            } else {
                // Before any rating, a count must be a positive multiple of 6, so 6 and 12 prompt
                // but 0 and 7 do not.
                if ((launchCount > 0 && launchCount % 6 == 0) && AppFlagModel.getFlag("rateAppOnLaunch").equalsIgnoreCase("true"))
                    return true;

                if ((couponClipCount > 0 && couponClipCount % 6 == 0) && AppFlagModel.getFlag("rateAppOnCoupon").equalsIgnoreCase("true"))
                    return true;
            }
        }

        return false;
    }
}
