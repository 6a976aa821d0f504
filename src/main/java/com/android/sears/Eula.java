package com.android.sears;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import androidx.appcompat.app.AppCompatActivity;

import com.android.sears.constants.AndroidConstants;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Displays an EULA ("End User License Agreement") that the user has to accept
 * before the app can be used, and remembers the acceptance per store.
 */

class Eula {
    private static final String ASSET_EULA = "EULA";
    private static final String PREFERENCE_EULA_ACCEPTED_SEARS = "eula.accepted.sears";
    private static final String PREFERENCE_EULA_ACCEPTED_KMART = "eula.accepted.kmart";
    private static final String PREFERENCES_EULA = "eula";
    /**
     * Static, so only one listener is held at a time: a second call to show replaces the first. It
     * is cleared after accept or refuse, so it fires at most once.
     */
    private static LegalDisclaimer.EulaAcceptListner listner;
    /**
     * Set by show from the store name and written by accept. Show must run first, or accept writes
     * to whichever key was set last.
     */
    private static String appEula;


    interface OnEulaAgreedTo {
        void onEulaAgreedTo();
    }

    /**
     * Displays the EULA if it has not been accepted yet.
     *
     * @param activity the Activity to manage the EULA window
     * @param listener notified when the user accepts or rejects the EULA
     * @return true if the EULA has been accepted in the past, false if not
     */
    static boolean show(final Activity activity, LegalDisclaimer.EulaAcceptListner listener) {
        boolean rc = false;
        listner = listener;
        final SharedPreferences preferences = activity.getSharedPreferences(
                PREFERENCES_EULA, Context.MODE_PRIVATE);
        // Each store has its own acceptance flag in the same preferences file, so acceptance under
        // one store name does not count for the other.
        if (AndroidConstants.STORE_NAME.equalsIgnoreCase("SEARS")) {
            appEula = PREFERENCE_EULA_ACCEPTED_SEARS;
        } else if (AndroidConstants.STORE_NAME.equalsIgnoreCase("KMART")) {
            appEula = PREFERENCE_EULA_ACCEPTED_KMART;
        }
        if (!preferences.getBoolean(appEula, false)) {
            LegalDisclaimerDailog legalDisclaimerDailog= new LegalDisclaimerDailog();
            // Mode 2 makes the dialog hide the disclaimer body and policy links and show the EULA
            // text instead.
            legalDisclaimerDailog.setOnAcceptListner(2,new LegalDisclaimerDailog.OnAcceptListener() {

                @Override
                public void onAccept() {
                    accept(preferences);
                }

                @Override
                public void onReject() {
                    refuse(activity);
                }
            });

            // The activity must be an AppCompatActivity, because the support fragment manager
            // hosts the dialog. Any other Activity fails with ClassCastException.
            legalDisclaimerDailog.show(((AppCompatActivity)activity).getSupportFragmentManager().beginTransaction(),"");

        } else {
            rc = true;
        }

        // Returns false while the dialog is showing. The user's choice arrives later through the
        // listener.
        return rc;
    }

    /**
     * Stores the acceptance of the EULA in Preferences to avoid showing it
     * again and notifies the listener.
     */
    private static void accept(SharedPreferences preferences) {
        // commit writes synchronously, so the flag is stored before the listener runs.
        preferences.edit().putBoolean(appEula, true).commit();
        if (listner != null) {
            listner.onEulaAccept();
        }
        listner = null;

    }

    /**
     * Processes an EULA decline (i.e. the user chose not to accept it). This
     * simply
     * dismisses the app.
     */
    private static void refuse(Activity activity) {
        if (listner != null) {
            listner.onEulaReject();
        }
        listner = null;
        // The listener is notified before the activity finishes.
        activity.finish();
    }

    /**
     * Read the EULA text from the assets.
     *
     * @param activity for getting the assets.
     * @return eula text as a char sequence.
     */
    public static CharSequence readEula(Activity activity) {
        BufferedReader in = null;
        try {
            in = new BufferedReader(new InputStreamReader(activity.getAssets()
                    .open(ASSET_EULA)));
            String line;
            StringBuilder buffer = new StringBuilder();
            while ((line = in.readLine()) != null)
                buffer.append(line).append('\n');
            // Each line ends with '\n', and an empty asset gives an empty buffer. A read failure
            // returns an empty string instead of throwing.
            return buffer;
        } catch (IOException e) {
            return "";
        } finally {
            closeStream(in);
        }
    }

    private static void closeStream(Closeable stream) {
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException e) {
                // Ignore
            }
        }
    }
}
