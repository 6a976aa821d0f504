package sears.com.global;

import android.content.Context;
import android.content.res.Resources;

import com.google.android.gms.common.ConnectionResult;

import sears.com.geofencelocationlibrary.R;

/**
 * Maps Google Play services connection error codes to messages.
 */
public class LocationServiceErrorMessages {

	// Suppress default constructor for noninstantiability
	private LocationServiceErrorMessages() {}


	/**
	 * Returns a localized message for a Google Play services ConnectionResult code. Every path
	 * assigns from resources, so the empty initial value is never returned. context must be
	 * non-null.
	 */
	public static String getErrorString(Context context, int errorCode) {


		Resources mResources = context.getResources();


		// Define a variable to contain the error message
		String errorString = "";
		// Decide what to output
		switch (errorCode) {

			// The Google Play services APK is missing
			case ConnectionResult.SERVICE_MISSING:
				errorString = mResources.getString(R.string.connection_error_missing);
				break;

			// The Google Play services APK is out of date
			case ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED:
				errorString = mResources.getString(R.string.connection_error_outdated);
				break;

			// Google Play services is disabled
			case ConnectionResult.SERVICE_DISABLED:
				errorString = mResources.getString(R.string.connection_error_disabled);
				break;

			// Google Play services requires the user to sign in
			case ConnectionResult.SIGN_IN_REQUIRED:
				errorString = mResources.getString(R.string.connection_error_sign_in_required);
				break;

			// The account is invalid
			case ConnectionResult.INVALID_ACCOUNT:
				errorString = mResources.getString(R.string.connection_error_invalid_account);
				break;

			// User can correct the error and retry
			case ConnectionResult.RESOLUTION_REQUIRED:
				errorString = mResources.getString(R.string.connection_error_needs_resolution);
				break;

			// These codes have no dedicated comment, but each maps to its own string resource,
			// just like the cases above.
			case ConnectionResult.NETWORK_ERROR:
				errorString = mResources.getString(R.string.connection_error_network);
				break;

			case ConnectionResult.INTERNAL_ERROR:
				errorString = mResources.getString(R.string.connection_error_internal);
				break;

			case ConnectionResult.SERVICE_INVALID:
				errorString = mResources.getString(R.string.connection_error_invalid);
				break;

			case ConnectionResult.DEVELOPER_ERROR:
				errorString = mResources.getString(R.string.connection_error_misconfigured);
				break;

			case ConnectionResult.LICENSE_CHECK_FAILED:
				errorString = mResources.getString(R.string.connection_error_license_check_failed);
				break;

			// Another unknown error code
			default:
				// This also covers ConnectionResult.SUCCESS, which has no case of its own, so
				// passing it yields the "unknown" message.
				errorString = mResources.getString(R.string.connection_error_unknown);
				break;
		}

		return errorString;
	}
}
