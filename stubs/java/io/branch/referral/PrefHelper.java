// Stand-in for the Branch SDK's debug logging (see Branch).
package io.branch.referral;

import android.util.Log;

public class PrefHelper {
    public static void Debug(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }
}
