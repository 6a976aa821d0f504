/*
 * Builds the sign-in screen, checks that the email and password are not blank, and runs the
 * sign-in on a LoginThread whose result comes back to LoginHandlerImpl on the UI thread. A
 * successful sign-in stores the session key and GUID in both the app object and BaseView's static
 * state. It then fetches the member's preferences, preferred store and followed items in an
 * AsyncTask before announcing the sign-in. The Register and Cancel buttons move between views
 * through the activity's view stack, which displayView pushes onto. When the remember toggle is
 * on, the email and password become the only row of a local table.
 */
package com.dordavia.android.views;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TableLayout;
import android.widget.ToggleButton;

import com.dordavia.android.BaseView;
import com.dordavia.android.HandlerImpl;
import com.dordavia.android.R;
import com.dordavia.android.activity.LoginThread;
import com.dordavia.android.UiLoadThread;
import com.dordavia.android.Utility;
import com.dordavia.android.action.productdetailsAction.DBHelper;
import com.dordavia.android.common.SearsApp;
import com.dordavia.android.common.action.PreferenceAction.Preference;
import com.dordavia.android.common.action.cartAction.CartProductContainer;
import com.dordavia.android.common.action.loginAction.Login;
import com.dordavia.android.common.action.nativeCheckout.CheckOutLogin;
import com.dordavia.android.common.action.offersndealsAction.FetchItemsYouAreFollowing;
import com.dordavia.android.common.action.offersndealsAction.OfferNDealsFilter;
import com.dordavia.android.common.action.offersndealsAction.OffersAndDeals;
import com.dordavia.android.common.action.preferredStore.preferredstore;
import com.dordavia.android.common.util.ActivityParamSingleton;
import com.dordavia.android.common.util.CheckOutConstants;
import com.dordavia.android.common.util.ParserLibException;

import java.util.HashMap;

public class LoginView extends BaseView implements View.OnClickListener,
		RadioGroup.OnCheckedChangeListener {

	/**
	 * Assigned in createView; onClick tells the buttons apart by comparing the clicked view to
	 * these references.
	 */
	Button btLogin = null;
	EditText emailId = null;
	EditText password = null;
	ToggleButton rememberMe = null;
	private Button RegisterButton = null;
	private EditText signInPassword, signInEmailId, guestEmailId;
	
	private Button cancelButton, continueCheckout;
	private RadioButton signInButton, guestButton;
	private RadioGroup signRadio;
	private TableLayout signInTable, guestTable;
	/**
	 * loginEmail and loginPassword are copied from the text fields by validateLogin and read later
	 * by the handler and the background task, so they hold the values of the last submitted
	 * attempt.
	 */
	private String loginEmail, loginPassword, choice;
	private String userType;
	private HashMap selectedFFMCenterMap;
	/**
	 * Created anew for each attempt in validateLogin; LoginHandlerImpl reads its response code,
	 * session key and GUID after the thread reports back.
	 */
	Login handleLogin;
	private CartProductContainer cartProductCont;
	private CheckOutLogin checkOutLogin;

	Utility utility = new Utility();


	/**
	 * Names used by saveUser; loginId becomes the primary key of the created table.
	 */
	private final String DBNAME = "DBAndroid1";
	private final String LOGINTABLE = "searslogin";
	private final String KEY_USERNAME = "loginId";
	private final String KEY_PASSWORD = "password";
	private DBHelper dbHelper = new DBHelper(DBNAME);

	@Override
	public void createView() {
		rootView = searsActivity.getLayoutInflater().inflate(
				R.layout.app_login, null);

		btLogin = (Button) rootView.findViewById(R.id.Login);
		btLogin.setOnClickListener(this);

		emailId = (EditText) rootView.findViewById(R.id.EmailID);
		password = (EditText) rootView.findViewById(R.id.Password);
		rememberMe = (ToggleButton) rootView.findViewById(R.id.onoff);
		RegisterButton = (Button) rootView.findViewById(R.id.Register);
		RegisterButton.setOnClickListener(this);
		RegisterButton.setFocusable(true);
		cancelButton = (Button) rootView.findViewById(R.id.LoginCancel);
		cancelButton.setOnClickListener(this);

		rootView.setOnTouchListener(this);
	}

	/**
	 * Called from onPostExecute after a successful sign-in. Pressing OK relabels the login button
	 * of every HomeView on the view stack as Logout, then loads a fresh HomeView for the stored
	 * zip code on a UiLoadThread while the load dialog shows.
	 */
	private void showAlert(String message) {
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(searsActivity);
		alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface alertDialog, int whichButton) {
				BaseView view;
				
				int size = searsActivity.getViewStack().size();
				for (int i = 0; i < size; i++) {
					view = searsActivity.getViewStack().get(i);
					if(view instanceof HomeView){
						Button login = (Button) view.getRootView().findViewById(R.id.login);
						login.setText("Logout");
					}
				}
				view = new HomeView(BaseView.getiZipCode());
				searsActivity.getLoadDialog().show();
				new UiLoadThread(searsActivity, view, new HandlerImpl(view,
						searsActivity)).start();
			}
		});
		alertDialog.setMessage(message);
		alertDialog.show();
	}

	/**
	 * Plain alert built from a string resource id; OK just closes it.
	 */
	private void showAlert(int message) {
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(searsActivity);
		alertDialog.setPositiveButton("OK", null);
		alertDialog.setMessage(message);
		alertDialog.show();
	}

	@Override
	public void displayView() {
		// Pushing before showing keeps the top of the stack equal to the visible view, which the
		// Cancel branch of onClick depends on.
		searsActivity.getViewStack().add(this);
		searsActivity.setContentView(rootView);

	}

	@Override
	public boolean onKeyDownBehaviour(int keyCode, KeyEvent event) {
		// Handles no keys itself and returns false for each of them.
		return false;
	}

	@Override
	public void onClick(View v) {
		// The soft keyboard is hidden before any button action so it does not stay over the next
		// screen.
		InputMethodManager imm = (InputMethodManager) searsActivity
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
		if(v==cancelButton){
			int size = searsActivity.getViewStack().size();

			// With two or more views, the top one is removed and the one beneath it becomes the
			// content; with only one, the activity finishes.
			if (size > 1) {

				searsActivity.getViewStack().remove(size - 1);
				size = searsActivity.getViewStack().size();
				searsActivity.setContentView(searsActivity
						.getViewStack().get(size - 1).getRootView());
			} else {// Last view on the stack: exit the application
				searsActivity.finish();
			}
		}else if(v==btLogin ){
			validateLogin();
		}
		else if (v==RegisterButton){
			// The registration view is loaded by a UiLoadThread with its HandlerImpl while the
			// load dialog is shown.
			BaseView view = new RegisterNewUserView();
			searsActivity.getLoadDialog().show();
			new UiLoadThread(searsActivity, view, new HandlerImpl(view,
					searsActivity)).start();
		}
	}

	private void validateLogin() {
		loginEmail = emailId.getText().toString();
		loginPassword = password.getText().toString();
		
		if (loginEmail.trim().length() == 0) {
			showAlert(R.string.checkUserName);
			emailId.requestFocus();
		}

		else if (loginPassword.trim().length() == 0) {
			showAlert(R.string.checkPassword);
			password.requestFocus();
		}

		else {
			// The email is published to CheckOutConstants before the sign-in result is known.
			CheckOutConstants.REGISTERED_EMAILID = loginEmail;
			handleLogin = new Login();
			searsActivity.getLoadDialog().show();
			// The handler is created here on the UI thread, so its handleMessage runs there and
			// can change views.
			Handler mHandler = new LoginHandlerImpl();
			LoginThread thread = new LoginThread(mHandler, handleLogin,
					loginEmail, loginPassword);
			thread.start();
		}

	}

	// Used to validate the email address
	public boolean isValidEmail(String emailString) {

		String email = emailString.trim();

		int indexOfAt = email.indexOf("@");
		int lastofAt = email.lastIndexOf('@');
		int indexOfdot = email.indexOf(".");
		int lastOfdot = email.lastIndexOf('.');
		int doubledotindex = email.indexOf("..");

		if ((indexOfAt > 0) && (doubledotindex <= 0)) {
			if (indexOfdot == -1) {
				return false; // No period found
			} else if (lastOfdot < indexOfAt) {
				return false; // Period occurs only before @
			} else if (lastOfdot <= (indexOfAt + 1)) {
				return false; // Period Immediately followed by @ not allowed
			} else if (lastOfdot == (email.length() - 1)) {
				return false; // Trailing period not allowed
			} else if (indexOfAt != lastofAt) {
				return false;
			} else {
				return true;
			}
		} else {
			return false;
		}
	}

	/**
	 * Reads LoginThread's static isValidUser and urlLoginFailed flags in that order, then the
	 * Login response code. Each failure clears the app's login state and session key and falls
	 * through to hide the load dialog.
	 */
	class LoginHandlerImpl extends Handler {
		@Override
		public void handleMessage(Message msg) {
			SearsApp app = searsActivity.getApp();

			if (LoginThread.isValidUser == false) {
				showAlert(R.string.wrongUser);
				emailId.requestFocus();
				LoginThread.isValidUser = false;
				LoginThread.urlLoginFailed = false;
				app.setLoggedIn(false);
				app.setSessionKey("");
			} else if (LoginThread.urlLoginFailed) {
				new AlertDialog.Builder(searsActivity).setPositiveButton("OK", null).setMessage("Error in logging in. Please try again.").show();
				LoginThread.urlLoginFailed = false;
				app.setLoggedIn(false);
				app.setSessionKey("");
			} else if (handleLogin.getResponseCode().equals("1")) {
				new AlertDialog.Builder(searsActivity).setPositiveButton("OK", null).setMessage("Error in logging in. Please try again.").show();
				app.setLoggedIn(false);
				app.setSessionKey("");
			} else {
				// Success copies the session key and GUID into both the app object and BaseView's
				// statics.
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
				
				///////////////////////////////////////Preference API calling///////////////////////////////////////////////////////////////////////////////
				com.dordavia.android.common.action.PreferenceAction.Preference pref = new Preference("0", null, null);
				// Preferences reach ActivityParamSingleton only when the response message is
				// exactly the available message and the preference id is not "0"; otherwise the
				// singleton keeps its earlier values.
				pref.FetchData(loginEmail);
				
				if (pref.getResponseMessage().length() > 0
						&& pref.getResponseMessage().equals("81: Preferences available") && !pref.getPreferenceId().equals("0")) {
					ActivityParamSingleton.getInstance().setpreferenceAvailable(true);
					ActivityParamSingleton.getInstance().setpreferenceId(pref.getPreferenceId());
					ActivityParamSingleton.getInstance().setpreferredCategories(pref.getPreferredCats());
					ActivityParamSingleton.getInstance().setnotpreferredCategories(pref.getnotPreferredCats());
				}
				
				
				
				//////////////////////////preferred store api calling////////////////////////////////
				new preferredstore().FetchData(strSessionKey, "Sears");
				
				//////////////////////////////////////Items you are  following should be called here///////////////////////
				OfferNDealsFilter offerNDealsFilter = new OfferNDealsFilter();
				// Filter for the followed-items request; its session key is taken from
				// ActivityParamSingleton rather than from strSessionKey.
				offerNDealsFilter.setAuthId("YOUR_AUTH_ID");
				 offerNDealsFilter.setStoreName("Sears");
				 offerNDealsFilter.setCatalogId("12605");
				 offerNDealsFilter.setCampaignId("3569dde4d5991248");
				 offerNDealsFilter.setCampaignId("Item You Are Following");
				 offerNDealsFilter.setSessionKey(ActivityParamSingleton.getInstance().getSessionKey());
				 
				 try {
					// If the fetch throws ParserLibException, the followed items are not replaced
					// and the task still returns normally, so the sign-in completes.
					OffersAndDeals offersAndDeals=new FetchItemsYouAreFollowing().fetchItemsYouAreFollowingData(offerNDealsFilter);
					ActivityParamSingleton.getInstance().setFollowedOffersAndDeals(offersAndDeals);
					
					 if(offersAndDeals != null){
							if(offersAndDeals.getItems()!= null)
								Utility.EcirularLog("Size Of Followed Items......"+offersAndDeals.getItems().size());
						}
				} catch (ParserLibException e) {
					e.printStackTrace();
				}
				return null;
				}
				 
				 
				 
				
				@Override
				protected void onPostExecute(Void none) {
					// Runs on the UI thread after doInBackground, so the toggle and dialogs can be
					// used here.
					utility.generateRandomIdentifier();
					// Credentials are saved only when the toggle is on; an unchecked toggle leaves
					// any row saved earlier in place.
					if (rememberMe.isChecked() == true) {
						saveUser(loginEmail, loginPassword);
					}
				
				

				showAlert(loginEmail + " Signed In");
				// The load dialog shown in validateLogin stays up through the background fetches
				// and, on success, is hidden only here.
				searsActivity.getLoadDialog().hide();
				}
				}.execute();
				// Returning skips the hide below, which would otherwise close the dialog before
				// the task finishes.
				return;

			}
			searsActivity.getLoadDialog().hide();
		}
	}

	private void saveUser(String userName, String password) {
		
		// The table is created on demand, so the first save also works on a fresh database.
		String CREATE_LOGIN_TABLE = "create table if not exists "
				+ LOGINTABLE + " (" + KEY_USERNAME
				+ " text primary key," + KEY_PASSWORD + " text);";

		// The helper is opened for this one save and closed after the insert.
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

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		
		Log(checkedId);
		// Shows the table for the chosen mode, hides the other and records the mode in choice; any
		// other id changes nothing.
		if(signInButton.getId() == checkedId){
			Log("radio"+signInButton.getId());
		signInTable.setVisibility(View.VISIBLE);
		guestTable.setVisibility(View.GONE);
		choice = "signin";
		}
		else if(guestButton.getId() == checkedId){
			Log("radio"+guestButton.getId());
			guestTable.setVisibility(View.VISIBLE);
			signInTable.setVisibility(View.GONE);
			signInButton.setChecked(false);
			choice = "guest";
		}
		
	}

}
