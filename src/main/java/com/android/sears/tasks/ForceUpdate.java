/*
 * Fetches version data in the background through VersionsParser, then on the UI thread shows an
 * update dialog chosen by the "updateType" value of the parsed map. A "hard" update gets a dialog
 * that cannot be cancelled, and a "soft" update gets one that can. Counters in the default
 * SharedPreferences record each "Update Later" tap on the hard dialog; once the count passes 2,
 * later hard dialogs hide that button. Each "Update Now" opens the store listing.
 */
package com.android.sears.tasks;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.android.sears.constants.AndroidConstants;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.parser.VersionsParser;
import com.android.sears.utility.OmnitureUtils;
import com.dordavia.android.R;

import java.util.HashMap;

import org.json.JSONException;

/**
 * The Object parameters are never read, and the Boolean result is ignored by onPostExecute.
 */
public class ForceUpdate extends AsyncTask<Object, Void, Boolean>{

	VersionsParser versions;
	String appV,parseUrl;
	Context mContext;
	SharedPreferences preferences;
	/**
	 * Read once in the constructor; the Update Later listener re-reads the stored value instead of
	 * using this snapshot.
	 */
	int hardUpdateVisits;

	public ForceUpdate (String appV, Context mContext)
	{
		Log.i("TEST", "forceUpdate is called");
		this.appV=appV;
		this.mContext=mContext;
		// The request URL is RoutingConstants.INDEX followed by the VERSIONS_API_URL string
		// resource.
		this.parseUrl=RoutingConstants.INDEX+mContext.getResources().getString(R.string.VERSIONS_API_URL);
		preferences = PreferenceManager.getDefaultSharedPreferences(mContext);
		hardUpdateVisits = preferences.getInt("hardUpdatevisits", 0);
	}

	//create the versions parser based on store: Sears or Kmart
	@Override
	protected void onPreExecute() {
		super.onPreExecute();

		String packageName=mContext.getPackageName();

		// "sears" is tested first, so a package name containing both words gets the sears parser.
		if(packageName.contains("sears")){
			versions=new VersionsParser(this.parseUrl, this.mContext, this.appV,"sears");}
		else if(packageName.contains("kmart")){
			versions=new VersionsParser(this.parseUrl, this.mContext, this.appV,"kmart");
		}

	}

	@Override
	protected Boolean doInBackground(Object... params) {
		try {
			// Runs off the UI thread; a JSONException is only printed, and onPostExecute then
			// relies on its null check of the parsed map.
			versions.dov1Parsing();
		} catch (JSONException e) {

			e.printStackTrace();
		}
		// Always null; the result carries no meaning.
		return null;
	}

	@Override
	protected void onPostExecute(Boolean result) {
		Log.i("TEST", "entered postExecute of ForceUpdate Async class");

		HashMap versions_json=versions.getVersionJson();

		Log.i("TEST", "versions_json is " +versions_json);

		if(versions_json!=null)
		{
			String updateType=(String) versions_json.get("updateType");

			Log.i("TEST", "updateType from async task is: " +updateType);

			final String message=(String)versions_json.get("message");

			Log.i("TSET", "message from asyncTask is : "+message);

			final String appVersion=(String)versions_json.get("v");

			Log.i("FORCEUPDATE TEST", "updateType and message from forceupdate postExecute are "+updateType+message);

			// Both fields are required, and any updateType other than "hard" or "soft" shows
			// nothing.
			if (updateType!=null && message!=null)
			{
				if(updateType.equals("hard"))
				{
					AlertDialog.Builder builder=new AlertDialog.Builder(mContext);
					builder.setTitle("App Update");
					builder.setMessage(message).setCancelable(false)
					.setPositiveButton("Update Now", new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							SharedPreferences.Editor editor = preferences.edit();
							// The installed version is saved before the store opens, so the check
							// below can compare against it.
							editor.putString("beforerateAppVersion", appV);
							editor.commit();

							onClickedRateApp();

							// This reads the postponement count, not a version. Because the line
							// above just stored appV, the comparison below matches. With a count
							// of 4, for example, 4 > 3 holds and the button-less hard dialog is
							// shown as well.
							int appVersionBefore = preferences.getInt("hardUpdatevisits", 0);
							Log.i("TEST", "appVersion after updatenow is "+appVersionBefore);
							if(appVersionBefore > 3){

								String appVersionAfter = preferences.getString("beforerateAppVersion", "");

								if(appV.equals(appVersionAfter)){

									showHardUpdate(message, appV);
								}
							}

							OmnitureUtils.trackUpdate("Update Now Clicked","Hard");
						}
					})
					.setNegativeButton("Update Later", new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.cancel();
							// count how often "Update Later" was chosen; above 2 the "Update Later" button is hidden in the Hard popup.
							SharedPreferences.Editor editor = preferences.edit();
							// Read-increment-write; a missing key starts at 0, so the first tap
							// stores 1.
							editor.putInt("HardupdateLaterCount", preferences.getInt("HardupdateLaterCount", 0)+1);
							editor.commit();	

							//count the visits on which the hard update was postponed, regardless of app version.
							int hardUpdateVisits = preferences.getInt("hardUpdatevisits",0);

							hardUpdateVisits++;

							preferences.edit().putInt("hardUpdatevisits", hardUpdateVisits).commit();

							Log.i("TEST", "hardupdatescounter after incrementing is: "+hardUpdateVisits );

							OmnitureUtils.trackUpdate("Update Later Clicked", "Hard");

						}

					});

					AlertDialog alert = builder.create();
					// Read before showing. After three Later taps the count is 3, and 3 > 2 hides
					// the negative button on the next hard dialog.
					int updateCount = preferences.getInt("HardupdateLaterCount", 0);
					Log.i("TEST", "HardupdateLaterCount is: "+updateCount);
					if(updateCount > 2)
					{
						// The dialog's buttons only exist once it is shown, so the hiding has to
						// happen in the show listener.
						alert.setOnShowListener(new DialogInterface.OnShowListener() {

							@Override
							public void onShow(DialogInterface dialogInterface) {
								Button b = ((AlertDialog) dialogInterface).getButton(AlertDialog.BUTTON_NEGATIVE);

								b.setVisibility(View.GONE);
							}
						});
					}
					alert.show();

				}
				else if(updateType.equals("soft"))
				{
					// The soft dialog can be dismissed freely and changes no counters.
					AlertDialog.Builder builder=new AlertDialog.Builder(mContext);
					builder.setTitle("App Update");
					builder.setMessage(message)
					.setCancelable(true).setPositiveButton("Update Now", new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							onClickedRateApp();
							OmnitureUtils.trackUpdate("Update Now Clicked", "Soft");
						}
					})
					.setNegativeButton("Update Later", new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.cancel();
							OmnitureUtils.trackUpdate("Update Later Clicked", "Soft");					
						}
					});
					AlertDialog alert = builder.create();
					alert.show();

				}

			}
		}

	}

	//function used to show hard update
	private void showHardUpdate(String message, final String appVersion)
	{
		// This dialog has only a positive button and cannot be cancelled, so the user's only
		// choice is to open the store.
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		builder.setTitle("App Update");
		builder.setMessage(message)
		.setCancelable(false).setPositiveButton("Update Now", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				SharedPreferences.Editor editor = preferences.edit();
				editor.putString("beforerateAppVersion", appVersion);
				editor.commit();
				onClickedRateApp();

				Log.i("TEST", "appVersion after updatenow is "+appVersion);

				OmnitureUtils.trackUpdate("Update Now Clicked","Hard");
			}
		});
		AlertDialog alert = builder.create();
		int hardUpdatesCount = preferences.getInt("hardUpdatevisits", 0);
		Log.i("TEST", "hardUpdateCount is: "+hardUpdatesCount);		
		alert.show();
	}

	private void onClickedRateApp() {

		// The store id comes from STORE_NAME, not from the running package name; a STORE_NAME of
		// "Kmart" would give "com.kmart.android".
		String packageName = "com."+AndroidConstants.STORE_NAME.toLowerCase()+".android";

		try {
			// The market: scheme is handled by an installed store app; when no activity handles
			// it, the web listing opens instead. The fallback call is not itself guarded.
			mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
		} catch (ActivityNotFoundException anfe) {
			mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
		}	
	}
}
