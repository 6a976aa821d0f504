/*
 * Registers a new account from an email, its confirmation, a password and a zip code, then signs
 * the user in. onClick runs validateRegistration, which shows one alert for the first failing
 * field. When all pass it shows a progress dialog, checks the zip in an AsyncTask, and on success
 * starts RegisterThread with a LoginHandlerImpl. RegisterThread reports through static flags read
 * by LoginHandlerImpl on the UI thread; on success a second AsyncTask logs in, stores the session
 * in BaseView and the app object, and the closing alert finishes with RESULT_OK. The field values
 * read in validateRegistration are reused by each later step.
 */
package com.dordavia.android.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import com.dordavia.android.BaseView;
import com.dordavia.android.R;
import com.dordavia.android.common.SearsApp;
import com.dordavia.android.common.SearsAppException;
import com.dordavia.android.common.action.homeAction.FetchSmartProduct;
import com.dordavia.android.common.action.loginAction.Login;
import com.dordavia.android.common.action.loginAction.Register;
import com.dordavia.android.common.action.zipCodeAction.ZipCodeAction;
import com.dordavia.android.common.util.ParserLibException;

import java.util.regex.Pattern;

public class RegisterActivity extends BaseActivity implements View.OnClickListener {

	private EditText newUserEmail;
	private EditText NewUserVerifyEmail;
	private EditText NewUserPassword;
	private EditText NewUserZipCode;
	private Button NewUserRegister = null;
	private ZipCodeAction zipCodeAction = new ZipCodeAction();
	String emailId;
	String VerifyEmailId;
	String RegisterPassword;
	String RegisterZipcode;
	Register handleRegistration;
	private ProgressDialog pd;

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.registernewuser);

		NewUserRegister = (Button) findViewById(R.id.RegisterNewUser);
		NewUserRegister.setOnClickListener(this);
		NewUserRegister.setFocusable(true);
		newUserEmail = (EditText) findViewById(R.id.NewUserEmail);

		NewUserVerifyEmail = (EditText) findViewById(R.id.NewUserVerifyEmail);
		NewUserPassword = (EditText) findViewById(R.id.NewUserPassword);
		NewUserZipCode = (EditText) findViewById(R.id.NewUserZipCode);

	}

	public void onClick(View v) {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// The soft keyboard is hidden before any alert can appear.
		imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

		if (v == NewUserRegister) {
			try {
				// Only onClickGPS can throw out of this call, since the AsyncTask catches its own
				// exceptions; both types lead to the zip alert.
				validateRegistration();
			} catch (SearsAppException e) {
				
				showAlert("Please enter a valid zip code");
			} catch(ParserLibException e){
				
				showAlert("Please enter a valid zip code");
			}
		}
	}

	private void validateRegistration() throws SearsAppException, ParserLibException {
		
	
		emailId = newUserEmail.getText().toString();
		VerifyEmailId = NewUserVerifyEmail.getText().toString();
		RegisterPassword = NewUserPassword.getText().toString();
		RegisterZipcode = NewUserZipCode.getText().toString();

		int check;
		// Computed before the field checks, so this lookup runs even when an earlier field fails;
		// results 1 and 2 select the empty-zip and short-zip messages below.
		check = zipCodeAction.onClickGPS(RegisterZipcode);

		// Checks run in order and only the first failure is reported and focused.
		if (emailId.trim().length() == 0) {

			handleMessage(R.string.checkEmail);
			newUserEmail.requestFocus();
		}

		else if (VerifyEmailId.trim().length() == 0) {

			handleMessage(R.string.checkVerifyEmail);
			NewUserVerifyEmail.requestFocus();
		} else if (!emailId.equals(VerifyEmailId)) {
			handleMessage(R.string.checkVerifyEmail);
			NewUserVerifyEmail.requestFocus();
		} else if (RegisterPassword.trim().length() == 0) {
			handleMessage(R.string.checkPassswordRegister);
			NewUserPassword.requestFocus();
		} else if (validatePassword(RegisterPassword)) {
			handleMessage(R.string.checkPassswordRegister);
			NewUserPassword.requestFocus();
		} else if (isValidEmailAddress(emailId.toLowerCase())) {

			handleMessage(R.string.checkEmailValid);
			newUserEmail.requestFocus();

		} else if (RegisterZipcode.trim().length() == 0 | check == 1) {
			handleMessage(R.string.emptyZipcode);

		} else if (RegisterZipcode.trim().length() < 5 | check == 2) {
			handleMessage(R.string.checkRegisterZip);
			NewUserZipCode.requestFocus();

		} else {

			handleRegistration = new Register();
			// Kept in a field so the zip task and LoginHandlerImpl can dismiss it later.
			pd = new ProgressDialog(this);
			// Not cancelable; dismissed when the zip lookup fails, else by LoginHandlerImpl once it
			// is done.
			pd.setCancelable(false);
			
			pd.show();
			
			// The zip lookup runs off the UI thread; registration starts once it answers.
			new AsyncTask<Void, Void, Boolean>() {
			Exception exc;
			@Override
			protected Boolean doInBackground(Void... none) {
				try {
					return isValidZipcode(RegisterZipcode);
				} catch (SearsAppException e) {
					exc = e;
				} catch (ParserLibException e) {
					exc = e;
				}
				return false;
			}

			@Override
			protected void onPostExecute(Boolean valid) {
		// onPostExecute runs on the UI thread, so dismissing the dialog and showing alerts is
		// allowed here.
		if (exc != null) {
			pd.dismiss();
			showAlert("Please enter a valid zip code");
		} else if (!valid) {
			pd.dismiss();
			handleMessage(R.string.checkRegisterZip);
			NewUserZipCode.requestFocus();

		} else {

			// Created inside onPostExecute on the UI thread, so its handleMessage also runs on
			// that thread.
			Handler mHandler = new RegisterActivity.LoginHandlerImpl();
			RegisterThread thread = new RegisterThread(mHandler, emailId.toLowerCase(),
					RegisterPassword, RegisterZipcode);
			thread.start();
		}
			}
			}.execute();
		}

	}

	private void handleMessage(int checkLoc) {
		showAlert(null, checkLoc);
	}

	/**
	 * A null text makes the alert show the string resource checkLoc instead.
	 */
	private void showAlert(String object, int checkLoc) {
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
		alertDialog.setPositiveButton("OK", null);
		if (object == null)
			alertDialog.setMessage(checkLoc);
		else
			alertDialog.setMessage(object);
		alertDialog.show();

	}

	/** Returns true when the password is not acceptable. */
	private boolean validatePassword(String password) {
		boolean hasNumber = Pattern.matches("^.*\\p{Digit}.*$", password);
		boolean hasLetter = Pattern.matches("^.*\\p{Alpha}.*$", password);
		if (!hasNumber) {
			return true;
		} else if (!hasLetter) {
			return true;
		} else if (password.length() < 6) {
			return true;
		} else if (password.length() == 0) {
			return true;
		} else if (password.contains(" ")) {
			return true;
		} else if (password.contains("?")) {
			return true;
		} else if (password.contains("!")) {
			return true;
		}

		return false;
	}

	/** Returns true when the e-mail address is not acceptable. */
	private boolean isValidEmailAddress(String emailAddress) {
		boolean hasEmail = Pattern.matches(".+@.+\\.[a-z]+", emailAddress);

		if (!hasEmail) {
			return true;

		} else if (emailAddress == null)
			return true;
		else if (emailAddress.indexOf("@") < 0)
			return true;
		else if (emailAddress.indexOf(".") < 0)
			return true;
		else
			return false;

	}

	/**
	 * Runs in doInBackground; fetches data for the zip, stores the zip returned into BaseView, and
	 * returns true whenever no exception is thrown, including for a null zip, which skips the
	 * fetch.
	 */
	private boolean isValidZipcode(String zipcode) throws SearsAppException, ParserLibException {
		
		if (zipcode != null) {

			FetchSmartProduct myFetchSmartProduct = new FetchSmartProduct();
			myFetchSmartProduct.FetchData(zipcode);
			BaseView.setiZipCode(myFetchSmartProduct.getZipcode());
			myFetchSmartProduct.getWeatherBean();
		}
		return true;

	}

	/**
	 * Receives the empty message RegisterThread sends after writing its static flags.
	 */
	class LoginHandlerImpl extends Handler {
		/**
		 * Reads the static result flags RegisterThread set before sending the message. On success
		 * it logs in off the UI thread, then shows an alert whose action finishes with RESULT_OK.
		 */
		public void handleMessage(Message msg) {
			if (RegisterThread.indicator) {
				new AsyncTask<Void, Void, Login>() {
				@Override
				protected Login doInBackground(Void... none) {
				Login handleLogin = new Login();

				try {
					// Signs in with the lowercased address that was registered.
					handleLogin.FetchData(emailId.toLowerCase(), RegisterPassword, "Sears", "12605");
					// The GUID is stored before the response code is checked.
					BaseView.setGuID(handleLogin.getGUID());
					return handleLogin;
				} catch (ParserLibException e) {

					e.printStackTrace();
					return null;
				}
				}

				@Override
				protected void onPostExecute(Login handleLogin) {
					// Response code "0" means logged in; otherwise, or with no answer, registration
					// is still reported as successful, but no session is stored.
					if (handleLogin != null && handleLogin.getResponseCode().equals("0")) {

						String strSessionKey = handleLogin.getSessionKey();
						BaseView.setSessionKey(strSessionKey);
						BaseView.setLogin(true);
						SearsApp app = getApp();
						app.setLoggedIn(true);
						app.setLogedinUserMail(emailId);
						app.setSessionKey(strSessionKey);
						app.setGUID(handleLogin.getGUID());
					}

				showAlert(emailId + " has been successfully registered",
						new Runnable() {
							@Override
							public void run() {
								setResult(RESULT_OK);								
								RegisterActivity.this.finish();
							}
						});
				// On success the dialog is dismissed here, after the alert is shown.
				pd.dismiss();
				}
				}.execute();

				// Cleared so the next registration attempt starts from false; the return skips the
				// dismiss at the bottom, which would close the dialog before the login answers.
				RegisterThread.indicator = false;
				// The dialog stays up until the login answers.
				return;
			}
			else if (RegisterThread.isAlreadyReg) {
				showAlert(emailId + " has already been registered.");
				newUserEmail.requestFocus();
				// Cleared after reading so a later attempt does not see a stale result.
				RegisterThread.isAlreadyReg = false;
			
			} else if (!RegisterThread.indicator) {

				showAlert("Registration failed. Please try again");
				Log("An error has occured" + RegisterThread.variablevalue);
				newUserEmail.requestFocus();
				RegisterThread.indicator = false;

			}
			
			if(pd != null){
				pd.dismiss();
			}

		}
	}


}
