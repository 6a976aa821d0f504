/*
 * Shows a three-button rate-the-app dialog and records the choice in the default shared
 * preferences. onCreateView fills the title, message and button labels from string resources and
 * routes the buttons to onUserClick with 0, 1 or 2. Every choice dismisses the dialog and removes
 * the appLaunchCount and couponClipCount keys. The positive and negative choices also store the
 * current version code under ratedAppVersion, and the positive choice opens the app's store
 * listing.
 */
package com.android.sears.corenative.fragment;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.android.sears.constants.AndroidConstants;
import com.android.sears.corenative.utils.Logger;
import com.dordavia.android.R;

public class RateAppDialogFragment extends DialogFragment {

    /**
     * Set from the package's versionCode in onUserClick. If that lookup fails it keeps its
     * previous value, which is 0 on first use.
     */
    private int currentAppVersion;

    public RateAppDialogFragment newInstance(Context context) {
        this.context = context;
        return new RateAppDialogFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Soft input is switched to pan here and set back to resize in onDestroyView.
        getDialog().setCanceledOnTouchOutside(false);
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // Requested here, before the dialog receives its content view, because window features
        // cannot be requested after that.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View v = inflater.inflate(R.layout.rate_app, null, false);

        // Falls back to the application context when none was given. Every resource lookup,
        // preference access and store intent below uses this context.
        if (context == null) {
            context = getActivity().getApplicationContext();
        }

        title = (TextView) v.findViewById(R.id.rateAppTitle);
        title.setText(context.getResources().getString(R.string.rate_app_title));
        message = (TextView) v.findViewById(R.id.rateAppMessage);
        message.setText(context.getResources().getString(R.string.rate_app_message));
        posButton = (Button) v.findViewById(R.id.rateAppPosButton);
        posButton.setText(context.getResources().getString(R.string.rate_app_positive));
        posButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onUserClick(0);
            }
        });
        neuButton = (Button) v.findViewById(R.id.rateAppNeuButton);
        neuButton.setText(context.getResources().getString(R.string.rate_app_neutral));
        neuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onUserClick(1);
            }
        });
        negButton = (Button) v.findViewById(R.id.rateAppNegButton);
        negButton.setText(context.getResources().getString(R.string.rate_app_negative));
        negButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onUserClick(2);
            }
        });

        return v;
    }

    private void onUserClick(int i) {

        // Dismissed first, so the dialog closes whatever the preference and store calls below do.
        dismiss();
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();

        try {
            currentAppVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception ex) {
            Logger.i("RATEAPPDIALOG", "package info was not found");
        }

        // 0 is positive, 1 is neutral and 2 is negative. The neutral choice writes no version and
        // only resets the counters.
        switch (i) {
            case 0:
                Logger.i("RATEAPPDIALOG", "Positive Button Clicked");
                editor.putInt("ratedAppVersion", currentAppVersion);
                editor.remove("appLaunchCount");
                editor.remove("couponClipCount");
                // apply writes in the background, so the store listing opens without waiting for
                // the write.
                editor.apply();
                onClickedRateApp();
                break;

            case 1:
                Logger.i("RATEAPPDIALOG", "Neutral Button Clicked");
                editor.remove("appLaunchCount");
                editor.remove("couponClipCount");
                editor.apply();
                break;

            case 2:
                Logger.i("RATEAPPDIALOG", "Negative Button Clicked");
                editor.putInt("ratedAppVersion", currentAppVersion);
                editor.remove("appLaunchCount");
                editor.remove("couponClipCount");
                editor.apply();
                break;
        }
    }

    private void onClickedRateApp() {
        // Builds the package name from the store name. For example, a store name of Shop gives
        // com.shop.android.
        final String appPackageName = "com." + AndroidConstants.STORE_NAME.toLowerCase() + ".android";
        try {
            // FLAG_ACTIVITY_NEW_TASK is required because the context may be the application
            // context rather than an activity. If no app handles the market: URI, the same listing
            // opens as a web URL instead.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (ActivityNotFoundException anfe) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Puts the host activity back into resize mode after the pan set in onCreateView. Whatever
        // mode was in place before the dialog is not restored.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    /**
     * Set by newInstance or filled in onCreateView. All resource, preference and intent calls in
     * this class go through it.
     */
    Context context;
    TextView title, message;
    Button posButton, neuButton, negButton;
}
