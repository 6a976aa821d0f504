/*
 * Collects an email and password, rejects blank fields, and then signs in on a LoginThread worker.
 * The result comes back to LoginHandlerImpl on the UI thread through LoginThread's static flags
 * and the Login object both sides share. On success it stores the session in the application
 * object and BaseView, and fetches preferences, preferred store and followed items in an
 * AsyncTask. It then saves or clears the remembered credentials, shows a confirmation and finishes
 * with RESULT_OK. Registration also ends in RESULT_OK, and a "showHome" extra opens the home
 * screen before finishing.
 */
package com.dordavia.android.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TableLayout;
import android.widget.ToggleButton;

import com.dordavia.android.BaseView;
import com.dordavia.android.R;
import com.dordavia.android.Utility;
import com.dordavia.android.action.productdetailsAction.DBHelper;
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

public class LoginActivity extends BaseActivity implements View.OnClickListener {
	Button btLogin = null;
	EditText emailId = null;
	EditText password = null;
	ToggleButton rememberMe = null;
	private Button RegisterButton = null;
	Utility utility = new Utility();
	/**
	 * Used only inside this class to recognise the registration result.
	 */
	private static final int REGISTER_REQ = 596;

	/**
	 * These public codes are for callers that start this screen for a result; Lists uses
	 * LOGIN_REQ.
	 */
	public static final int LOGIN_REQ = 592;

	public static final int PROFILE_LOGIN_REQ = 593;

	public static final int MY_PROFILE_LOGIN_REQ = 594;

	public static final int ODH_LOGIN_REQ = 595;
	
	public static final int LOGIN_OH_REQ = 597;


	Login handleLogin;
	private String loginEmail;
	private String loginPassword;
	private ProgressDialog pd;
	/**
	 * The login table in this database holds at most one row, because saveUser clears it before
	 * each insert.
	 */
	private final String DBNAME = "DBAndroid1";
	private final String LOGINTABLE = "searslogin";
	private final String KEY_USERNAME = "loginId";
	private final String KEY_PASSWORD = "password";
	private DBHelper dbHelper = new DBHelper(DBNAME);
	private RadioButton signInButton;
	private RadioButton guestButton;
	private TableLayout signInTable;
	private TableLayout guestTable;
	private Button cancelButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.app_login);
		btLogin = (Button) findViewById(R.id.Login);
		btLogin.setOnClickListener(this);
		emailId = (EditText) findViewById(R.id.EmailID);
		password = (EditText) findViewById(R.id.Password);
		rememberMe = (ToggleButton) findViewById(R.id.onoff);
		RegisterButton = (Button) findViewById(R.id.Register);
		RegisterButton.setOnClickListener(this);
		RegisterButton.setFocusable(true);

		cancelButton = (Button) findViewById(R.id.LoginCancel);
		cancelButton.setOnClickListener(this);

	}

	
	@Override
	public void onClick(View v) {
		// Hides the keyboard before any button's action.
		InputMethodManager imm = (InputMethodManager) getSystemService(BaseActivity.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
		if (v == cancelButton) {
			// Callers such as Lists see RESULT_CANCELED and skip their follow-up action.
			setResult(RESULT_CANCELED);
			finish();
		} else if (v == btLogin) {
			validateLogin();
		} else if (v == RegisterButton) {
			Intent i = new Intent(this, RegisterActivity.class);
			startActivityForResult(i, REGISTER_REQ);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		switch (requestCode) {

		// A successful registration is treated like a sign-in: RESULT_OK is passed up and showHome
		// is honoured the same way.
		case REGISTER_REQ: {
			if (resultCode == RESULT_OK) {
				setResult(RESULT_OK);
				boolean showHome = getIntent().getBooleanExtra("showHome", false);
				if (showHome) {
					Intent homeI = new Intent(this, HomeActivity.class);
					startActivity(homeI);
				}
				finish();
			}
			break;
		}
		default:
			break;
		}
	}

	private void showAlert(int message) {
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
		alertDialog.setPositiveButton("OK", null);
		alertDialog.setMessage(message);
		alertDialog.show();
	}

	private void validateLogin() {
		loginEmail = emailId.getText().toString();
		loginPassword = password.getText().toString();
		// Trimming makes whitespace-only input such as "  " count as empty, but the untrimmed text
		// is what gets sent.
		if (loginEmail.trim().length() == 0) {
			showAlert(R.string.checkUserName);
			emailId.requestFocus();
		} else if (loginPassword.trim().length() == 0) {
			showAlert(R.string.checkPassword);
			password.requestFocus();
		} else {
			// Set before the server has answered, so it holds the attempted email even if sign-in
			// fails.
			CheckOutConstants.REGISTERED_EMAILID = loginEmail;
			handleLogin = new Login();
			pd = new ProgressDialog(LoginActivity.this);
			// Non-cancelable, so the user cannot act until a handler path or onPostExecute
			// dismisses it.
			pd.setCancelable(false);
			pd.show();

			// Created on the UI thread with the no-argument constructor, so handleMessage runs on
			// this thread's looper.
			Handler mHandler = new LoginHandlerImpl();
			LoginThread thread = new LoginThread(mHandler, handleLogin,
					loginEmail, loginPassword);
			thread.start();
		}
	}

	private void saveUser(String userName, String password) {
		// The username is the primary key, so the table cannot hold two rows for one user.
		String CREATE_LOGIN_TABLE = "create table if not exists "
				+ LOGINTABLE + " (" + KEY_USERNAME
				+ " text primary key," + KEY_PASSWORD + " text);";
		dbHelper.open();
		dbHelper.createTable(CREATE_LOGIN_TABLE);

		ContentValues cv = new ContentValues();
		cv.put(KEY_USERNAME, userName);
		cv.put(KEY_PASSWORD, password);
		// The member signed in last is the one remembered, with the password just used.
		dbHelper.deleteTable("delete from " + LOGINTABLE);
		dbHelper.insertIntoTable(LOGINTABLE, cv);
		dbHelper.close();
	}

	public void onCheckedChanged(RadioGroup group, int checkedId) {
		Log(checkedId);
		if (signInButton.getId() == checkedId) {
			Log("radio" + signInButton.getId());
			signInTable.setVisibility(View.VISIBLE);
			guestTable.setVisibility(View.GONE);
		} else if (guestButton.getId() == checkedId) {
			Log("radio" + guestButton.getId());
			guestTable.setVisibility(View.VISIBLE);
			signInTable.setVisibility(View.GONE);
			signInButton.setChecked(false);
		}

	}
	
	/**
	 * Reads the static flags LoginThread set just before posting its message. The branch order
	 * decides which failure is reported.
	 */
	class LoginHandlerImpl extends Handler {
		@Override
		public void handleMessage(Message msg) {
			SearsApp app = getApp();
			// Checked first, so a failed request with no session key is reported as a wrong user.
			// Both statics are reset because they otherwise persist into the next attempt.
			if (LoginThread.isValidUser == false) {
				showAlert(R.string.wrongUser);
				emailId.requestFocus();
				LoginThread.isValidUser = false;
				LoginThread.urlLoginFailed = false;
				app.setLoggedIn(false);
				app.setSessionKey("");
			} else if (LoginThread.urlLoginFailed == true) {
				showAlert("Error in logging in. Please try again.");
				LoginThread.urlLoginFailed = false;
				app.setLoggedIn(false);
				app.setSessionKey("");
			}else if(handleLogin.getResponseCode().equals("1")){
				showAlert("Error in logging in. Please try again.");
				app.setLoggedIn(false);
				app.setSessionKey("");
			}else {
				// The session key and GUID are published to the application object, BaseView and
				// the app's login state.
				String strSessionKey = handleLogin.getSessionKey();
				BaseView.setGuID(handleLogin.getGUID());
				app.setLoggedIn(true);
				app.setLogedinUserMail(loginEmail);
				app.setSessionKey(strSessionKey);
				app.setGUID(handleLogin.getGUID());
				BaseView.setSessionKey(strSessionKey);
				BaseView.setLogin(true);
				// The member's preferences, preferred store and followed items are fetched off the UI
				// thread; the sign-in ends in onPostExecute.
				new AsyncTask<Void, Void, Void>() {
				@Override
				protected Void doInBackground(Void... none) {
				// The preference id "0" passed in here is also the value that later means no
				// stored preference.
				Preference pref=new Preference("0",null,null);
				pref.FetchData(loginEmail);
				// Preferences are copied into ActivityParamSingleton only when the message matches
				// this exact text and the id is not "0".
				if(pref.getResponseMessage().length() > 0 && pref.getResponseMessage().equals("81: Preferences available")){
					if(!pref.getPreferenceId().equals("0")){
						ActivityParamSingleton.getInstance().setpreferenceAvailable(true);
						ActivityParamSingleton.getInstance().setpreferenceId(pref.getPreferenceId());
						ActivityParamSingleton.getInstance().setpreferredCategories(pref.getPreferredCats());
						ActivityParamSingleton.getInstance().setnotpreferredCategories(pref.getnotPreferredCats());
					}
				}
				// Preferred store
				preferredstore ps = new preferredstore();
				ps.FetchData(strSessionKey, "Sears");

				// The session key comes from ActivityParamSingleton, not from strSessionKey
				// obtained above.
				OfferNDealsFilter offerNDealsFilter = new OfferNDealsFilter();
				offerNDealsFilter.setAuthId("AUTH_ID_PLACEHOLDER");
				offerNDealsFilter.setStoreName("Sears");
				offerNDealsFilter.setCatalogId("12605");
				offerNDealsFilter.setCampaignId("3569dde4d5991248");
				offerNDealsFilter.setCampaignId("Item You Are Following");
				offerNDealsFilter
						.setSessionKey(ActivityParamSingleton.getInstance().getSessionKey());

				OffersAndDeals followedOffersAndDeals;
				try {
					followedOffersAndDeals = new FetchItemsYouAreFollowing()
							.fetchItemsYouAreFollowingData(offerNDealsFilter);
					ActivityParamSingleton.getInstance().setFollowedOffersAndDeals(
							followedOffersAndDeals);
					
					//Log for Offer And Deals
					if(followedOffersAndDeals!=null){
						if(followedOffersAndDeals.getItems()!=null){
							
							Utility.EcirularLog("Size Of Followed Items......"+followedOffersAndDeals.getItems().size());
							
						}
					}
				} catch (ParserLibException e) {
					e.printStackTrace();
				}
				return null;
				}

				@Override
				protected void onPostExecute(Void none) {
				// Runs on the UI thread after the fetches, so database access and dialogs happen
				// here.
				Utility.generateRandomIdentifier();
				// With rememberMe on, saveUser replaces any stored row with this email and
				// password.
				if (rememberMe.isChecked()) {
					saveUser(loginEmail, loginPassword);
				} else {
					System.out.println("Deleting the user");
					dbHelper.open();
					// The table is created first so the select and delete also work on a fresh
					// database.
					String CREATE_LOGIN_TABLE = "create table if not exists "
							+ LOGINTABLE + " (" + KEY_USERNAME
							+ " text primary key," + KEY_PASSWORD + " text)";
					dbHelper.createTable(CREATE_LOGIN_TABLE);
					String query = "select * from " + LOGINTABLE;
					Cursor cursor = dbHelper.selectFromTable(query, null);
					int count = cursor.getCount();
					if (count != 0) {
						query = "delete from " + LOGINTABLE;
						dbHelper.deleteTable(query);
					}
					cursor.close();
					dbHelper.close();
				}

				// Finishing waits until the user confirms the alert. The result intent carries the
				// email under "user".
				showAlert(loginEmail+" Signed In", new Runnable() {

					@Override
					public void run() {
						Intent i = new Intent();
						i.putExtra("user", loginEmail);
						setResult(RESULT_OK, i);
						boolean showHome = getIntent().getBooleanExtra(
								"showHome", false);
						if (showHome) {
							Intent homeI = new Intent(LoginActivity.this,
									HomeActivity.class);
							startActivity(homeI);
						}
						finish();
					}
				});
				// The dialog is dismissed here because the return below skips the dismissal at the
				// end of handleMessage.
				if (pd != null && pd.isShowing()) {
					pd.dismiss();
				}
				}
				}.execute();
				// Keeps the progress dialog up until the background fetch completes.
				return;
			}
			// Dismisses the dialog on every failure branch.
			if (pd != null && pd.isShowing()) {
				pd.dismiss();
			}
		}
	}

}
