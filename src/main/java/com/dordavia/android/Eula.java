/*
 * Builds the licence dialog from the text of the EULA asset and shows it. Accepting stores the
 * flag before calling the listener. Refusing and cancelling share one path that calls the listener
 * and then finishes the activity.
 */
package com.dordavia.android;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * End user licence agreement, shown after the legal disclaimer. Accepting it records the
 * acceptance (preferences "eula", flag "eula.accepted", read by LegalDisclaimer.isAccepted) and
 * tells the listener; refusing it tells the listener and finishes the activity.
 */
public class Eula {

	/**
	 * If this asset is missing, read returns an empty message and the dialog still shows.
	 */
	private static final String ASSET_EULA = "EULA";
	private static final String PREFERENCE_EULA_ACCEPTED = "eula.accepted";
	private static final String PREFERENCES_EULA = "eula";

	public static void show(final Activity activity, final LegalDisclaimer.EulaAcceptListner listener) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle("License Agreement");
		// A cancellable dialog lets back or an outside touch dismiss it, and onCancel treats that
		// as a refusal.
		builder.setCancelable(true);
		builder.setPositiveButton(R.string.eula_accept, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				SharedPreferences preferences = activity.getSharedPreferences(PREFERENCES_EULA, Activity.MODE_PRIVATE);
				// commit writes synchronously, so the flag is already saved when onEulaAccept
				// runs.
				preferences.edit().putBoolean(PREFERENCE_EULA_ACCEPTED, true).commit();
				if (listener != null) {
					listener.onEulaAccept();
				}
			}
		});
		DialogInterface.OnClickListener refuse = new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				refuse(activity, listener);
			}
		};
		builder.setNegativeButton(R.string.eula_refuse, refuse);
		// Because cancelling counts as a refusal, the dialog cannot be left without the activity
		// finishing.
		builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
			public void onCancel(DialogInterface dialog) {
				refuse(activity, listener);
			}
		});
		// The asset is read on the calling thread before the dialog is created.
		builder.setMessage(read(activity));
		builder.create().show();
	}

	private static void refuse(Activity activity, LegalDisclaimer.EulaAcceptListner listener) {
		if (listener != null) {
			listener.onEulaReject();
		}
		// The activity finishes after the listener, so the listener runs while the activity is
		// still alive.
		activity.finish();
	}

	private static CharSequence read(Activity activity) {
		StringBuilder buffer = new StringBuilder();
		try {
			BufferedReader in = new BufferedReader(new InputStreamReader(activity.getAssets().open(ASSET_EULA)));
			try {
				String line;
				while ((line = in.readLine()) != null) {
					// readLine drops line endings, so each line gets '\n' back and the text ends
					// with one.
					buffer.append(line).append('\n');
				}
			} finally {
				in.close();
			}
		} catch (IOException e) {
			// Any read error gives an empty message instead of failing show.
			return "";
		}
		return buffer;
	}
}
