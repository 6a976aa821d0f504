package com.dordavia.android;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 *This is Legal Disclaimer class
 */
public class LegalDisclaimer {

	
	private static final String ASSET_DISCLAIMER = "LegalDisclaimer";

	private static final String PREFERENCE_EULA_ACCEPTED = "eula.accepted";
	
	private static final String PREFERENCES_EULA = "eula";
	private static EulaAcceptListner listner;

	interface OnEulaAgreedTo {
		/**
		 * Called when user acknowledge the EULA.
		 */
		void onEulaAgreedTo();
	}

	/**
	 * Displays the legal disclaimer if it has not been accepted yet.
	 * 
	 * @param activity
	 *            The Activity to finish if the user disagrees with the disclaimer.
	 * @return Whether the user has already agreed to the disclaimer.
	 */
	public static boolean show(final Activity activity, EulaAcceptListner listAccept) {
		// The listener is held statically until accept or refuse clears it.
		listner = listAccept;
		final SharedPreferences preferences = activity.getSharedPreferences(PREFERENCES_EULA,
				Activity.MODE_PRIVATE);
		// The dialog appears only while the "eula.accepted" flag is unset. The method returns
		// false when it shows the dialog and true when the flag is already set.
		if (!preferences.getBoolean(PREFERENCE_EULA_ACCEPTED, false)) {
			final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setTitle(R.string.disclaimer_title);
			builder.setCancelable(true);
			builder.setPositiveButton(R.string.eula_accept, new DialogInterface.OnClickListener() {

				public void onClick(DialogInterface dialog, int which) {
					
					accept(activity);
				}
			});
			builder.setNegativeButton(R.string.eula_refuse, new DialogInterface.OnClickListener() {

				public void onClick(DialogInterface dialog, int which) {
					refuse(activity);
				}
			});
			// The dialog is cancelable, so dismissing it, for example with Back, counts as refusal
			// and finishes the activity.
			builder.setOnCancelListener(new DialogInterface.OnCancelListener() {

				public void onCancel(DialogInterface dialog) {
					refuse(activity);
				}
			});
			builder.setMessage(readEula(activity));
			builder.create().show();
			return false;
		}
		return true;
	}

	private static void accept(Activity activity) {
		// Acceptance passes the activity and listener on to Eula.show. Nothing in this class
		// writes the accepted flag.
		Eula.show(activity, listner);
		listner = null;

	}

	/**
	 * The listener is notified before it is cleared, and the activity is finished last.
	 */
	private static void refuse(Activity activity) {
		if(listner!=null)
			listner.onEulaReject();
		listner = null;
		activity.finish();
	}

	/**
	 * Each line is followed by '\n'. A read failure gives an empty message instead of an
	 * exception.
	 */
	private static CharSequence readEula(Activity activity) {
		BufferedReader in = null;
		try {
			in = new BufferedReader(new InputStreamReader(activity.getAssets().open(ASSET_DISCLAIMER)));
			String line;
			final StringBuilder buffer = new StringBuilder();
			while ((line = in.readLine()) != null)
				buffer.append(line).append('\n');
			return buffer;
		} catch (IOException e) {
			return "";
		} finally {
			closeStream(in);
		}
	}

	/**
	 * Closes the specified stream.
	 * 
	 * @param stream
	 *            The stream to close.
	 */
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
	 * Returns true if the legal disclaimer is accepted already, false
	 * otherwise.
	 * 
	 * @param activity
	 * 
	 */
	public static boolean isAccepted(final Activity activity) {
		// Reads the same flag as show() without displaying anything.
		final SharedPreferences preferences = activity.getSharedPreferences(PREFERENCES_EULA,
				Activity.MODE_PRIVATE);
		return preferences.getBoolean(PREFERENCE_EULA_ACCEPTED, false);
	}

	// ***Listener interface for Eula
	public interface EulaAcceptListner {

		public void onEulaReject();

		public void onEulaAccept();
	}
	
}
