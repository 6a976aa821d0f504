/*
 * Shows connectivity feedback: a toast for the connection state, and an empty-state view with a
 * randomly chosen background and retry-button style. The store branch is picked by comparing
 * AndroidConstants.STORE_NAME case-insensitively with a fixed literal. showEmptyState draws one
 * random number n and uses it both for the button and, through getDrawable, for the background, so
 * the two always come from the same option. Drawables are loaded from the application-wide context
 * rather than the view's context.
 */
package com.android.sears.corenative.receivers;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.android.sears.SearsApp;
import com.android.sears.constants.AndroidConstants;
import com.dordavia.android.R;

import java.util.Random;

public class NetworkChangeUtil {

    final static String TAG = "NetworkChangeUtil";

    /**
     * The status text defaults to the disconnected message and is replaced only when isConnected
     * is true.
     */
    public static void showNetworkToast(boolean isConnected, Context mContext) {
        String status = "Sorry! Not connected to internet";
        if (isConnected) {
            status = "Good! Connected to Internet";
        }
        Toast.makeText(mContext, status, Toast.LENGTH_SHORT).show();

    }

    public static void showEmptyState(View emptyState, Button btnTryAgain) {
        // Does nothing while the view is already visible, so repeated calls do not re-roll the
        // artwork until hideEmptyState has run.
        if (emptyState.getVisibility() != View.VISIBLE) {
            Random random = new Random();
            if (AndroidConstants.STORE_NAME.equalsIgnoreCase("sears")) {
                // n ranges over 1..4. Only n == 3 gets its own button. getDrawable has no case for
                // 4, so n = 4 gives the default button with the option-1 background.
                int n = random.nextInt(4) + 1;
                if (n == 3) {
                    btnTryAgain.setBackground(SearsApp.getContext().getResources().getDrawable(R.drawable.sears_btn_try_again_opt3));
                } else {
                    btnTryAgain.setBackground(SearsApp.getContext().getResources().getDrawable(R.drawable.add_to_cart_btn));
                }
                emptyState.setBackground(getDrawable(n));

            } else {
                // n ranges over 1..5, and 3 and 4 share one button. For n = 5, both the button and
                // getDrawable fall back to option 1, so 5 looks the same as 1.
                int n = random.nextInt(5) + 1;
                // All-caps button text is set only in this branch; the first branch leaves the
                // button's caps setting unchanged.
                btnTryAgain.setAllCaps(true);
                if (n == 1) {
                    btnTryAgain.setBackground(SearsApp.getContext().getResources().getDrawable(R.drawable.kmart_btn_try_again_opt1));
                } else if (n == 2) {
                    btnTryAgain.setBackground(SearsApp.getContext().getResources().getDrawable(R.drawable.kmart_btn_try_again_opt2));
                } else if (n == 3 || n == 4) {
                    btnTryAgain.setBackground(SearsApp.getContext().getResources().getDrawable(R.drawable.kmart_btn_try_again_opt3_opt4));
                } else {
                    btnTryAgain.setBackground(SearsApp.getContext().getResources().getDrawable(R.drawable.kmart_btn_try_again_opt1));
                }
                emptyState.setBackground(getDrawable(n));
            }
            // Made visible only after both backgrounds are set.
            emptyState.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Maps n to an empty-state background for the current store. Values outside 1..3 for the first
     * store and outside 1..4 for the other fall to the option-1 drawable.
     */
    private static Drawable getDrawable(int n) {
        Drawable drawable;
        if (AndroidConstants.STORE_NAME.equalsIgnoreCase("sears")) {
            switch (n) {
                case 1:
                    drawable = SearsApp.getContext().getResources().getDrawable(R.drawable.sears_empty_state_opt1);
                    break;
                case 2:
                    drawable = SearsApp.getContext().getResources().getDrawable(R.drawable.sears_empty_state_opt2);
                    break;
                case 3:
                    drawable = SearsApp.getContext().getResources().getDrawable(R.drawable.sears_empty_state_opt3);
                    break;
                default:
                    drawable = SearsApp.getContext().getResources().getDrawable(R.drawable.sears_empty_state_opt1);
                    break;

            }
        } else {
            switch (n) {
                case 1:
                    drawable = SearsApp.getContext().getResources().getDrawable(R.drawable.kmart_empty_state_opt1);
                    break;
                case 2:
                    drawable = SearsApp.getContext().getResources().getDrawable(R.drawable.kmart_empty_state_opt2);
                    break;
                case 3:
                    drawable = SearsApp.getContext().getResources().getDrawable(R.drawable.kmart_empty_state_opt3);
                    break;
                case 4:
                    drawable = SearsApp.getContext().getResources().getDrawable(R.drawable.kmart_empty_state_opt4);
                    break;
                default:
                    drawable = SearsApp.getContext().getResources().getDrawable(R.drawable.kmart_empty_state_opt1);
                    break;
            }
        }
        return drawable;
    }

    public static void hideEmptyState(View emptyState) {
        // GONE makes the visibility check in showEmptyState pass again, so the next show picks new
        // random artwork.
        emptyState.setVisibility(View.GONE);
    }
}
