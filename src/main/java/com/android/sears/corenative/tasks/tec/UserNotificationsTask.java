/*
 * Fetches user notifications in the background and parses a 200 body with SignInParser into a list
 * of UserNotificationModel. It assembles a promo URL from default shared preferences, but that URL
 * is only logged; the request goes to the first execute argument. A non-200 status, an IOException
 * or a JSONException yields null.
 */
package com.android.sears.corenative.tasks.tec;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.preference.PreferenceManager;

import com.android.sears.constants.AndroidConstants;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.corenative.Parser.SignInParser;
import com.android.sears.corenative.constants.TecServiceEndpoints;
import com.android.sears.corenative.modals.login.UserNotificationModel;
import com.android.sears.corenative.modals.net.RestClientResponseModel;
import com.android.sears.corenative.net.RestClient;
import com.android.sears.corenative.utils.Logger;
import com.dordavia.android.R;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONException;

public class UserNotificationsTask extends AsyncTask<String, Void, ArrayList<UserNotificationModel>> {

	private Context mContext;
	private String TAG=UserNotificationsTask.class.getSimpleName();

	public UserNotificationsTask(Context mContext) {
		this.mContext = mContext;
	}

	@Override
	protected ArrayList<UserNotificationModel> doInBackground(String... urlParams) {

		SharedPreferences sharedPreference = PreferenceManager.getDefaultSharedPreferences(mContext);
		StringBuilder userNotificationsUrl = new StringBuilder(RoutingConstants.API_INDEX);
		userNotificationsUrl.append(TecServiceEndpoints.TEC_PROMO);

		String source = "";
		if(AndroidConstants.STORE_NAME.equalsIgnoreCase("SEARS"))
			source = "mobilesears";
		else if(AndroidConstants.STORE_NAME.equalsIgnoreCase("KMART"))
			source = "mobilekmart";
		else
			source = "mobile";

		String postalCode = sharedPreference.getString("zipcode","");
		// A missing or empty saved zip falls back to the default_zipcode resource.
		if(postalCode.equals("")) {
			postalCode = mContext.getString(R.string.default_zipcode);
		}

		String email = sharedPreference.getString("EMAIL", "");
		String psId = sharedPreference.getString("psId", "");
		String uuis = sharedPreference.getString("uuId", "");
		String encryptedSywr = sharedPreference.getString("encryptedSywr", "");

		userNotificationsUrl.append("source="+source);
		userNotificationsUrl.append("&zip="+postalCode);
		// uid is always empty and uType is fixed at R; all values are appended without encoding.
		userNotificationsUrl.append("&uid=");
		userNotificationsUrl.append("&email="+email);
		userNotificationsUrl.append("&psid="+psId);
		userNotificationsUrl.append("&uuid="+uuis);
		userNotificationsUrl.append("&uType=R");
		userNotificationsUrl.append("&location=home");
		userNotificationsUrl.append("&sywr="+encryptedSywr);

		Logger.i(TAG,"Final USER Notification URL--->"+ userNotificationsUrl);


		try {
			// The request uses urlParams[0], so the caller must pass the full URL first. An empty
			// argument array throws out of the task, since the catch covers only IOException and
			// JSONException.
			RestClientResponseModel restClientResponseModel = RestClient.httpGet(urlParams[0]);
			// The method returns from inside the try; any other status falls through to null.
			if (restClientResponseModel.responseCode == 200) {
				return SignInParser.parseUserNotificationsJSON(restClientResponseModel.responseString);
			}
		} catch (IOException|JSONException e) {
			e.printStackTrace();
		}
		return null;

	}

}
