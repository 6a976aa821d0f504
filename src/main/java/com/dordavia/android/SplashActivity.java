/*
 * Shows the launch screen, resets session state, and then either logs in with credentials stored
 * in a local SQLite table or moves straight on. Login runs on a background thread that fetches the
 * session key, user preferences, preferred store and followed offers. It stores the results in
 * BaseView, ActivityParamSingleton and the application object. Both paths end by posting
 * loginRaunnable on the main-thread handler, which waits out the rest of a two-second minimum and
 * then opens HomeActivity with a startup flag.
 */
package com.dordavia.android;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.os.Bundle;
import android.os.Handler;

import com.dordavia.android.action.productdetailsAction.DBHelper;
import com.dordavia.android.activity.HomeActivity;
import com.dordavia.android.common.SearsApp;
import com.dordavia.android.common.action.PreferenceAction.Preference;
import com.dordavia.android.common.action.loginAction.Login;
import com.dordavia.android.common.action.offersndealsAction.FetchItemsYouAreFollowing;
import com.dordavia.android.common.action.offersndealsAction.OfferNDealsFilter;
import com.dordavia.android.common.action.offersndealsAction.OffersAndDeals;
import com.dordavia.android.common.action.preferredStore.preferredstore;
import com.dordavia.android.common.util.ActivityParamSingleton;
import com.dordavia.android.common.util.CheckOutConstants;
import com.dordavia.android.common.util.ParserLibException;

public class SplashActivity extends Activity {

	/**
	 * Minimum time in milliseconds the screen stays up, measured from the start of startLogin.
	 */
	private final int SPLASH_DISPLAY_LENGTH = 2000;
    private final String DBNAME = "DBAndroid1";  //no I18N
    private final String LOGINTABLE = "searslogin";  //no I18N
    private final String KEY_USERNAME = "loginId";  //no I18N
    private final String KEY_PASSWORD = "password";  //no I18N
    private String userName = null;
    private String password = null;
    private Login handleLogin;
    private DBHelper dbHelper = new DBHelper(DBNAME);
    private Cursor cursor;
    private Handler mHandler = new Handler();
    private long startTime;
    private long endTime;

    /** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		// Clears the zip code, session and login state left from an earlier run before any login
		// attempt.
		BaseView.setiZipCode(null);
		BaseView.setSessionKey(null);
		BaseView.setLogin(false);
		/**
		 * sets session values to false at startup
		 */
		SearsApp app  = (SearsApp)getApplication();
		app.setSessionKey(null);
		app.setLogedinUserMail("");//no I18N
		app.setLoggedIn(false);
		GPSUtil.startGPS(this);
		startLogin();
	}
	
	private void startLogin() {
		checkSavedUser();
		startTime = System.currentTimeMillis();
		// Auto-login needs both stored values. With nothing saved, or with BaseView already logged
		// in, the home screen is scheduled without a network call.
		if (userName != null && password != null && !BaseView.getLogin()) {
			handleLogin = new Login();
			initiateLogin();
		} else {
			mHandler.post(loginRaunnable);
		}
	}
	/**
	 * Checks for presence of stored userid and password 
	 */
	public void checkSavedUser()
    {
		try {
			com.dordavia.android.common.util.Utility.Log("Checking for presence of userid and password");  //no I18N
			String CREATE_LOGIN_TABLE = "create table if not exists "  //no I18N
					+ LOGINTABLE + " (" + KEY_USERNAME + " text primary key,"  //no I18N
					+ KEY_PASSWORD + " text);";  //no I18N

			//open db, create table if not exists.
			dbHelper.open();
			dbHelper.createTable(CREATE_LOGIN_TABLE);

			cursor = dbHelper.selectFromTable("Select * from searslogin", null);  //no I18N
			int count = cursor.getCount();

			if (count != 0) {
				// If several rows exist, the loop keeps the last one read; an empty table leaves
				// both fields null, which skips login.
				while (cursor.moveToNext()) {
					userName = cursor.getString(cursor
							.getColumnIndex(KEY_USERNAME));
					password = cursor.getString(cursor
							.getColumnIndex(KEY_PASSWORD));
				}
			}

		} catch (SQLiteException exp) {
			exp.printStackTrace();
		} finally {
			// The cursor and database are closed even when the SQL fails; a SQLiteException only
			// prints its trace and leaves the credentials null.
			if (cursor != null) {
				cursor.close();
			}
			dbHelper.close();
		}
    }
 
	private void initiateLogin(){
		
		// Network calls run off the main thread. The post at the end sits outside the try, so
		// control returns to the main looper even after a parse failure.
		Thread t=new Thread(
				new Runnable() {
					
					@Override
					public void run() {
						
							try {
								handleLogin.FetchData(userName, password,"Sears","12605");  //no I18N
						
							/**
							 * Storing Guid for SDP pick up
							 */
							BaseView.setGuID(handleLogin.getGUID());
							/**
							 * Application gets globaly logged in and the session key
							 */
							String strResponseCode = handleLogin.getResponseCode();
							SearsApp app  = (SearsApp)getApplication();
							// Response code "0" means success; any other code marks the app logged
							// out with an empty session key.
							if(strResponseCode.equals("0")){  //no I18N
								String strSessionKey=handleLogin.getSessionKey();
								BaseView.setSessionKey(strSessionKey);
								BaseView.setLogin(true);
								/**Get Preference for user**/
								Preference pref = new Preference("0",null,null);  //no I18N
							    pref.FetchData(userName);
								// Preferences are stored only when the response message matches
								// exactly and the preference id is not "0".
								if(pref.getResponseMessage().length()>0)			    	
								    if(pref.getResponseMessage().equals("81: Preferences available") && !(pref.getPreferenceId().equals("0")) ) //no I18N
										{
											ActivityParamSingleton.getInstance().setpreferenceAvailable(true);
											ActivityParamSingleton.getInstance().setpreferenceId(pref.getPreferenceId());
											ActivityParamSingleton.getInstance().setpreferredCategories(pref.getPreferredCats());
											ActivityParamSingleton.getInstance().setnotpreferredCategories(pref.getnotPreferredCats());
										} 
									 
								/**Preference Retrieved**/
									preferredstore ps = new preferredstore();
									ps.FetchData(strSessionKey, "Sears");  //no I18N

								/**OffersAndDeals**/
								OfferNDealsFilter filter = new OfferNDealsFilter();
								filter.setAuthId("AUTH_ID_PLACEHOLDER");  //no I18N
								filter.setStoreName("Sears");  //no I18N
								filter.setCatalogId("12605");  //no I18N
								filter.setCampaignId("3569dde4d5991248");  //no I18N
								filter.setCampaignId("Item You Are Following");
								filter.setSessionKey(ActivityParamSingleton.getInstance().getSessionKey());
								
								// A failure while fetching followed offers is printed and does not
								// stop the rest of the login steps.
								try {
									OffersAndDeals OffersData = new FetchItemsYouAreFollowing().fetchItemsYouAreFollowingData(filter);
									ActivityParamSingleton.getInstance().setFollowedOffersAndDeals(OffersData);
									System.out.println("Size Of Followed Items......"+OffersData.getItems().size());
								} catch (ParserLibException e) {
									e.printStackTrace();
								}

								CheckOutConstants.REGISTERED_EMAILID = userName;

								app.setLoggedIn(true);
								app.setLogedinUserMail(userName);
								app.setSessionKey(strSessionKey);
								app.setGUID(handleLogin.getGUID());
								BaseView.setSessionKey(strSessionKey);
								
							}else{
								
								app.setLoggedIn(false);
								app.setSessionKey("");  //no I18N
							}
							} catch (ParserLibException e) {
								e.printStackTrace();
							}
							mHandler.post(loginRaunnable);
						
						}
					
				});
		t.setName("LoginThread");  //no I18N
		t.start();
	}

	private Runnable loginRaunnable = new Runnable() {  //no I18N
		public void run() {
			endTime = System.currentTimeMillis();
			int waittime = 0;
			// For example, a login taking 500 ms gives a diff of 500 and a wait of 1500 ms, while
			// one taking 2500 ms gives no wait.
			int diff = (int)(endTime - startTime);
			if (diff >= SPLASH_DISPLAY_LENGTH) {
				waittime = 0;
			} else {
				waittime = SPLASH_DISPLAY_LENGTH - diff;
			}
			if(GPSUtil.isGPSDisabled()){
				if(waittime>SPLASH_DISPLAY_LENGTH){
					waittime = SPLASH_DISPLAY_LENGTH;	
				}
			}
			// Created on the main thread, because loginRaunnable is always posted through
			// mHandler, which was made when the activity was constructed.
			Handler handler = new Handler();
			handler.postDelayed(new Runnable() {
				public void run() {
					/* Create an Intent that will start the Home activity. */
					Intent mainIntent = new Intent(SplashActivity.this,
							HomeActivity.class);
					// Finishing right after the start removes the splash screen from the back
					// stack.
					mainIntent.putExtra("startup",true);  //no I18N
					SplashActivity.this.startActivity(mainIntent);
					SplashActivity.this.finish();
				}
			}, waittime);
		}
	};

}
