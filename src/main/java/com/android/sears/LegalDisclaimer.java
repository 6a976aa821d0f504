/*
 * Shows the legal disclaimer through LegalDisclaimerDailog in mode 1 and turns the user's choice
 * into calls on one static listener. show stores the caller's listener, builds the dialog and
 * wires its accept and reject callbacks to accept and refuse. Both paths notify the listener once
 * and then clear it, and refuse also finishes the hosting activity. readEula supplies the
 * disclaimer text that the dialog renders as HTML. Because the listener is a single static field,
 * only one pending decision is tracked at a time.
 */
package com.android.sears;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.LabeledIntent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.preference.PreferenceManager;
import androidx.appcompat.app.AppCompatActivity;
import android.util.Log;
import android.widget.Toast;

import com.android.sears.corenative.constants.FragmentsTags;
import com.dordavia.android.R;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * Displays the legal disclaimer that the user has to accept or refuse.
 */
public class LegalDisclaimer {
    /**
     * Asset name opened by readEula; in mode 1 the dialog renders this file's text as HTML.
     */
    private static final String ASSET_DISCLAIMER = "LegalDisclaimer";
    private static final String PREFERENCE_EULA_ACCEPTED_SEARS = "eula.accepted.sears";
    private static final String PREFERENCE_EULA_ACCEPTED_KMART = "eula.accepted.kmart";
    private static final String PREFERENCES_EULA = "eula";
    /**
     * Shared by show, accept and refuse; set per show call and reset to null after a decision so
     * the listener is notified at most once.
     */
    private static EulaAcceptListner listner;
    private static String appEula;

    //EulaAcceptListner interface
    public interface EulaAcceptListner {
        void onEulaAccept();

        /**
         * Called on reject, just before the activity is finished.
         */
        void onEulaReject();
    }

    interface OnEulaAgreedTo {
        void onEulaAgreedTo();
    }

    /**
     * Displays the legal disclaimer dialog.
     *
     * @param activity the Activity to manage the disclaimer window
     * @param listener notified when the user accepts or rejects the disclaimer
     */
    public static void show(final Activity activity, EulaAcceptListner listener) {
        // Overwrites any earlier listener, so if show runs twice before a choice only the latest
        // listener hears the outcome.
        LegalDisclaimer.listner = listener;
        activity.getSharedPreferences(PREFERENCES_EULA, Context.MODE_PRIVATE);
        LegalDisclaimerDailog legalDisclaimerDailog= new LegalDisclaimerDailog();
        // Mode 1 makes the dialog show the HTML disclaimer and the policy links; any other value
        // gives the EULA layout.
        legalDisclaimerDailog.setOnAcceptListner(1,new LegalDisclaimerDailog.OnAcceptListener() {

            @Override
            public void onAccept() {
                accept();
            }

            @Override
            public void onReject() {
                refuse(activity);
            }
        });
        // DialogFragment.show adds the dialog under this tag and commits the transaction itself.
        legalDisclaimerDailog.show(((AppCompatActivity)activity).getSupportFragmentManager().beginTransaction(),
                FragmentsTags.DISCLAIMER_DIALOG);
    }

    /**
     * Builds a chooser of apps that can view the URI, leaving out this app. For example, if three
     * activities resolve and one belongs to this app, the first of the other two becomes the
     * chooser's target and the second goes into EXTRA_INITIAL_INTENTS.
     */
    private static void chooseAction(Uri uri, Activity activity) {
        Intent actionIntent = new Intent(Intent.ACTION_VIEW, uri);
        PackageManager pm = activity.getPackageManager();
        List<ResolveInfo> infos = pm.queryIntentActivities(actionIntent, 0);
        List<LabeledIntent> labeledIntents = new ArrayList<LabeledIntent>();
        Log.i("LegalDisclaimer", "activity:" + activity.getApplication().getPackageName());
        if (!infos.isEmpty()) {
            for (ResolveInfo info : infos) {
                String packageName = info.activityInfo.packageName;
                // Skipping this app keeps the link from opening back inside it.
                if (packageName.equals(activity.getPackageName()))
                    continue;
                Log.i("LegalDisclaimer", ":" + packageName);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.setComponent(new ComponentName(packageName,
                        info.activityInfo.name));
                // Package and component together pin each intent to exactly that handler.
                intent.setPackage(packageName);
                labeledIntents.add(new LabeledIntent(intent, packageName,
                        info.loadLabel(activity.getPackageManager()), info.icon));

            }
            if (labeledIntents.size() > 0) {
                // remove(0) takes the first entry as the base intent so it is not listed again
                // among the extras.
                Intent chooserIntent = Intent.createChooser(
                        labeledIntents.remove(0),
                        activity.getResources().getString(R.string.open_with)
                );
                LabeledIntent[] extraLabeledIntents = labeledIntents
                        .toArray(new LabeledIntent[labeledIntents.size()]);
                chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS,
                        extraLabeledIntents);

                activity.startActivity(chooserIntent);
            } else {
                // Reached when the only handlers found belonged to this app.
                Toast.makeText(activity, activity.getResources().getString(R.string.no_application),
                        Toast.LENGTH_SHORT).show();
            }


        } else {
            Toast.makeText(activity, activity.getResources().getString(R.string.no_application),
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Notifies the listener that the disclaimer was accepted.
     */
    private static void accept() {
        if (listner != null) {
            listner.onEulaAccept();
        }
        // Cleared after notifying so a later callback cannot reach a stale listener.
        listner = null;
    }

    /**
     * Processes a disclaimer decline (i.e. the user chose not to accept it). This
     * simply
     * dismisses the app.
     */
    private static void refuse(Activity activity) {
        if (listner != null) {
            listner.onEulaReject();
        }
        listner = null;
        // Closes the activity that hosted the dialog, so rejecting ends that screen.
        activity.finish();
    }

    /**
     * Read the legal disclaimer text from the assets.
     *
     * @param activity for getting the assets.
     * @return disclaimer text as a char sequence.
     */
    public static CharSequence readEula(Activity activity) {
        BufferedReader in = null;
        try {
            in = new BufferedReader(new InputStreamReader(activity.getAssets()
                    .open(ASSET_DISCLAIMER)));
            String line;
            StringBuilder buffer = new StringBuilder();
            // readLine drops line terminators and a newline is appended per line, so "a\r\nb"
            // becomes "a\nb\n".
            while ((line = in.readLine()) != null)
                buffer.append(line).append('\n');
            return buffer;
        } catch (IOException e) {
            // A missing or unreadable asset yields an empty string, and the dialog then shows
            // blank text instead of failing.
            return "";
        } finally {
            // Runs on success and on error; in is still null if open threw, which closeStream
            // tolerates.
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

    /**
     * Reads the "isEulaAccepted" flag from the default shared preferences, not the "eula" file;
     * gives false if it was never written.
     */
    public static boolean isAccepted(Activity activity) {
        return PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext()).getBoolean("isEulaAccepted",false);
    }

}
