/*
 * Launch screen that routes the user either into the intro carousel or straight to the main menu.
 * onCreate starts the app-flags task, logs any deep-link URI, and on the first run queries the
 * install referrer service and passes the raw referrer string to the install listener. Every
 * onResume decides the route. If the EULA is not accepted and intro screens are still wanted, the
 * logo slides out, and 750 ms after the animation ends the intro starts; otherwise the flags are
 * reset and the main menu opens. Both routes pass "startup" true and the launch URI under
 * "action", then finish this activity.
 */
package com.android.sears.IntroScreens.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;
import com.android.sears.activity.MenuDrawerActivity;
import com.android.sears.basemodule.models.DapResponseModel;
import com.android.sears.coremodule.tasks.AppFlagsTask;
import com.android.sears.corenative.utils.Logger;
import com.android.sears.receiver.SearsInstallListener;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.dordavia.android.R;

import io.branch.referral.PrefHelper;

public class LaunchActivity extends AppCompatActivity implements Animation.AnimationListener {
    SharedPreferences preferences;
    Animation animLeftSlide;
    ImageView splashLogo;
    /**
     * Set from the launch intent in onCreate and forwarded to whichever screen comes next; it
     * stays null when the app is launched without a URI.
     */
    Uri data = null;
    private FirebaseAnalytics mFirebaseAnalytics;

    private static final String TAG = LaunchActivity.class.getName();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launch);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        // The override only calls super, so whatever the task does with its response happens
        // inside AppFlagsTask itself.
        new AppFlagsTask(this) {
            @Override
            protected void onPostExecute(DapResponseModel dapResponseModel) {
                super.onPostExecute(dapResponseModel);
            }
        }.execute(new String[0]);
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        splashLogo = findViewById(R.id.launch_splash_logo_second);
        animLeftSlide = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_right_to_left);
        animLeftSlide.setAnimationListener(this);

        Intent intent = getIntent();
        if (intent != null) {
            data = intent.getData();
            String action = intent.getAction();

            Logger.i("deep link", "inside LaunchActivity");
            Logger.i("deep link", "action -->" + action);

            if (data != null) {

                String scheme = data.getScheme();
                String host = data.getHost();
                data.getPathSegments();

                Logger.i("deep link", "scheme -->" + scheme);
                Logger.i("deep link", "host -->" + host);
            } else {
                Logger.i("deep", "data is null");
            }
        } else {
            Logger.i("deep", "intent is null as a whole");
        }
        // A launch that only brought an existing task to the front closes here; the return also
        // skips the first-run referrer check.
        if (((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0)) {
            finish();
            return;
        }
        // isFirstTime stores its flag before the referrer query runs, so the query is tried once
        // per install even if it fails.
        if (isFirstTime()) {
            ReferrerClientWrapper wrapper = new ReferrerClientWrapper(getApplicationContext());
            wrapper.getReferrerUsingReferrerClient();
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
    }


    /**
     * Only the context and raw referrer string are passed on; the two timestamps are received but
     * not used.
     */
    private static void onReferrerClientFinished(Context context,
                                                 String rawReferrerString,
                                                 long clickTS,
                                                 long InstallBeginTS) {

        SearsInstallListener.processReferrerInfo(rawReferrerString, context);
    }


 /**
  * Keeps the client in a field so the connection callback can read the referrer from it and close
  * it.
  */
 private static class ReferrerClientWrapper {

        private Object mReferrerClient;
        private Context context_;

        private ReferrerClientWrapper(Context context) {
            this.context_ = context;
        }

        /**
         * Returns true once the connection request is issued, not once a referrer arrives. Any
         * Throwable while building or connecting is logged through the debug helper and gives
         * false.
         */
        private boolean getReferrerUsingReferrerClient() {
            boolean success;
            try {
                final InstallReferrerClient referrerClient = InstallReferrerClient
                        .newBuilder(context_)
                        .build();

                mReferrerClient = referrerClient;

                referrerClient.startConnection(new InstallReferrerStateListener() {
                    @Override
                    public void onInstallReferrerSetupFinished(int responseCode) {

                        switch (responseCode) {
                            case InstallReferrerClient.InstallReferrerResponse.OK:

                                try {

                                    if(mReferrerClient != null) {

                                        ReferrerDetails response = ((InstallReferrerClient)mReferrerClient).getInstallReferrer();
                                        // If the service returns no details, these defaults go
                                        // through unchanged: a null referrer string and zero
                                        // timestamps.
                                        long referrerClickTS = 0;
                                        long installBeginTS = 0;
                                        String rawReferrerString = null;

                                        if (response != null) {
                                            rawReferrerString = response.getInstallReferrer();
                                            referrerClickTS = response.getReferrerClickTimestampSeconds();
                                            installBeginTS = response.getInstallBeginTimestampSeconds();
                                        }

                                        onReferrerClientFinished(context_, rawReferrerString, referrerClickTS, installBeginTS);

                                    }

                                } catch (RemoteException e) {
                                    Log.i(TAG, "Install referrer service not available " + e.getMessage());
                                }

                                break;

                            case InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED:
                                Log.i(TAG, "Install referrer service not available");
                                break;

                            case InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE:
                                Log.i(TAG, "Install referrer service not available");
                                break;
                        }
                        // The connection is closed after every response code, including codes that
                        // are not listed above.
                        referrerClient.endConnection();
                    }

                    @Override
                    public void onInstallReferrerServiceDisconnected() {
                        Log.i(TAG, "Install referrer service not available");

                    }
                });
                success = true;
            } catch (final Throwable referrerError) {
                PrefHelper.Debug("BranchSDK", referrerError.getMessage());
                success = false;
            }
            return success;
        }
    }




    private boolean isFirstTime() {
        // getPreferences is a file private to this activity, separate from the default preferences
        // that hold the intro and EULA flags.
        SharedPreferences preferences = getPreferences(MODE_PRIVATE);
        boolean ranBefore = preferences.getBoolean("RanBefore", false);
        if (!ranBefore) {
            // first time

            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean("RanBefore", true);
            editor.commit();
        }
        return !ranBefore;
    }
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Makes the logo visible again when an existing instance receives a new intent.
        splashLogo.setVisibility(View.VISIBLE);

    }

    /**
     * finish removes the splash screen from the back stack, so pressing back from the intro does
     * not return here.
     */
    private void startIntro() {
        Intent intent = new Intent(this, IntroScreenActivity.class);
        intent.putExtra("startup", true);
        intent.putExtra("action", data);
        startActivity(intent);
        finish();
    }

    private void startHome() {
        Intent intent = new Intent(this, MenuDrawerActivity.class);
        intent.putExtra("startup", true);
        intent.putExtra("action", data);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onResume() {

        super.onResume();
        // Runs on every resume, so the route is chosen again each time this activity comes back to
        // the front.
        proceedToNextScreen();
    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();
        finish();
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {

        // Only the logo's slide animation leads to the intro; any other animation is ignored.
        if (animation == animLeftSlide) {

            onAnimLeftSideEnd();
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    private void proceedToNextScreen() {

        // Both defaults apply on a fresh install, so not accepted and shown gives the animation
        // path. Once the intro has stored "shouldShowIntroScreens" false, or the EULA is accepted,
        // the else branch runs.
        if (!preferences.getBoolean("isEulaAccepted", false) &&
                preferences.getBoolean("shouldShowIntroScreens", true)) {

            splashLogo.startAnimation(animLeftSlide);
        } else {
            // Also stores the intro flag as false and removes the EULA flag, so later launches
            // keep taking this branch.
            preferences.edit()
                    .putBoolean("shouldShowIntroScreens", false)
                    .remove("isEulaAccepted")
                    .apply();
           startHome();
        }
    }

    private void onAnimLeftSideEnd() {

        // The Handler is created on the main thread and posts to it, so startIntro runs on the UI
        // thread 750 ms after the slide ends.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                startIntro();
            }

        }, 750);
    }
}
