package com.dordavia.android.views;

import android.app.AlertDialog;
import android.app.Service;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import com.dordavia.android.BaseView;
import com.dordavia.android.HandlerImpl;
import com.dordavia.android.R;
import com.dordavia.android.UiLoadThread;
import com.dordavia.android.common.SearsApp;
import com.dordavia.android.common.SearsAppException;
import com.dordavia.android.common.action.homeAction.FetchSmartProduct;
import com.dordavia.android.common.action.homeAction.YahooWeatherBean;
import com.dordavia.android.common.action.loginAction.Login;
import com.dordavia.android.common.action.loginAction.Register;
import com.dordavia.android.common.action.zipCodeAction.ZipCodeAction;
import com.dordavia.android.common.util.ParserLibException;

import java.util.regex.Pattern;

/**
 * Collects email, verified email, password and zip code, validates them, and registers the user on
 * a background thread. After success it logs the user in.
 */
public class RegisterNewUserView  extends BaseView implements
		View.OnClickListener, View.OnFocusChangeListener, View.OnKeyListener {

	private Button NewUserRegister = null;
	private EditText newUserEmail, NewUserVerifyEmail, NewUserPassword,
			NewUserZipCode;

	String emailId, VerifyEmailId, RegisterPassword, RegisterZipcode;

	Register handleRegistration;

	private ZipCodeAction zipCodeAction = new ZipCodeAction();
	
	public void createView() {
		rootView = searsActivity.getLayoutInflater().inflate(R.layout.registernewuser,null);

	        NewUserRegister = (Button) rootView
					.findViewById(R.id.RegisterNewUser);
			NewUserRegister.setOnClickListener(this);
			NewUserRegister.setFocusable(true);
 
			/**
		   * Getting reference to EditText present in the Register page
		   */
			newUserEmail = (EditText) rootView.findViewById(R.id.NewUserEmail);
			
			newUserEmail.setOnKeyListener(this);

			NewUserVerifyEmail = (EditText) rootView
					.findViewById(R.id.NewUserVerifyEmail);
			NewUserVerifyEmail.setOnKeyListener(this);

			NewUserPassword = (EditText) rootView
					.findViewById(R.id.NewUserPassword);
			NewUserPassword.setOnKeyListener(this);

			NewUserZipCode = (EditText) rootView
					.findViewById(R.id.NewUserZipCode);
			NewUserZipCode.setOnKeyListener(this);
			
			rootView.setOnTouchListener(this);
			rootView.setOnKeyListener(this);
	}

	public void displayView() {
		searsActivity.setContentView(rootView);
	}

	public boolean onKeyDownBehaviour(int keyCode, KeyEvent event) {
		return false;
	}

	public void onClick(View v) 
	{
		// The keyboard is hidden for any click, before validation runs.
		InputMethodManager imm=(InputMethodManager) searsActivity.getSystemService(Service.INPUT_METHOD_SERVICE);
	      imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
		if (v == NewUserRegister) 
		{
		/**
		 * When the Register Button on Register page is clicked
		 */
		 try{
			 validateRegistration();
		 }catch(SearsAppException e){
			 	AlertDialog.Builder alertDialog = new AlertDialog.Builder(searsActivity);
				alertDialog.setPositiveButton("OK", null);
				alertDialog.setMessage("Please enter a valid zip code");
				alertDialog.show();
		 }catch(ParserLibException e){
			 	AlertDialog.Builder alertDialog = new AlertDialog.Builder(searsActivity);
				alertDialog.setPositiveButton("OK", null);
				alertDialog.setMessage("Please enter a valid zip code");
				alertDialog.show();
		 }
		} 
	}

	private void validateRegistration() throws SearsAppException,ParserLibException{
		/**
		* Getting the Email from the email edit text box
		*/
		emailId = newUserEmail.getText().toString();
		/**
		* Getting the VerifyEmail from the verify email edit text box
		*/
		VerifyEmailId = NewUserVerifyEmail.getText().toString();
		/**
		* Getting the RegisterPassword from the password edit text box
		*/
		RegisterPassword = NewUserPassword.getText().toString();
		/**
		* Getting the RegisterZipcode from the zipcode edit text box
		*/
		RegisterZipcode = NewUserZipCode.getText().toString();
		
		// The zip lookup runs before any field check, even when the email is empty. If it throws,
		// no other check runs. A result of 1 gives the empty-zip message and 2 the invalid-zip
		// message.
		int check=zipCodeAction.onClickGPS(RegisterZipcode);
		
		// Checks run in this order. Only the first failure shows an alert, and most failures also
		// move focus to the field involved. The verify-email comparison is exact and
		// case-sensitive.
		if (emailId.trim().length() == 0) {
			handleMessage(R.string.checkEmail);
			newUserEmail.requestFocus();
		} else if (VerifyEmailId.trim().length() == 0) {
			handleMessage(R.string.checkVerifyEmail);
			NewUserVerifyEmail.requestFocus();
		} else if(!emailId.equals(VerifyEmailId)) {
			handleMessage(R.string.checkVerifyEmail);
			NewUserVerifyEmail.requestFocus();
		}

		else if (RegisterPassword.trim().length() == 0) {
			handleMessage(R.string.checkPassswordRegister);
			NewUserPassword.requestFocus();
		} else if (validatePassword(RegisterPassword)) {
			handleMessage(R.string.checkPassswordRegister);
			NewUserPassword.requestFocus();
		} else if (isValidEmailAddress(emailId.toLowerCase())) {
			handleMessage(R.string.checkEmailValid);
			newUserEmail.requestFocus();
		} 
		else if((RegisterZipcode.trim().length() == 0)|(check==1)){
			handleMessage(R.string.emptyZipcode);
		}
		 else if((RegisterZipcode.trim().length() < 5)|(check==2)){
				handleMessage(R.string.checkRegisterZip);
				NewUserZipCode.requestFocus();
		} else {
			handleRegistration = new Register();
			searsActivity.getLoadDialog().show();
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
		if (exc != null) {
			searsActivity.getLoadDialog().hide();
			AlertDialog.Builder alertDialog = new AlertDialog.Builder(searsActivity);
			alertDialog.setPositiveButton("OK", null);
			alertDialog.setMessage("Please enter a valid zip code");
			alertDialog.show();
		} else if (!valid) {
				searsActivity.getLoadDialog().hide();
				handleMessage(R.string.checkRegisterZip);
				NewUserZipCode.requestFocus();
		} else {
			Handler mHandler = new LoginHandlerImpl();
			RegisterThread thread=new RegisterThread(mHandler,emailId.toLowerCase(), RegisterPassword, RegisterZipcode);
			thread.start();
		}
			}
			}.execute();
		}
	}

    /** Checks the password rules
     * @return true if the password is not acceptable
     */
	private boolean validatePassword(String RegisterPassword) {
		if (Pattern.matches("^.*\\p{Digit}.*$", RegisterPassword) == false) {
			return true;
		} else if (Pattern.matches("^.*\\p{Alpha}.*$", RegisterPassword) == false) {
			return true;
		} else if (RegisterPassword.length() < 6) {
			return true;
		} else if (RegisterPassword.length() == 0) {
			return true;
		} else if (RegisterPassword.contains(" ")) {
			return true;
		} else if (RegisterPassword.contains("?")) {
			return true;
		} else if (RegisterPassword.contains("!")) {
			return true;
		}
		return false;
	}
	
	/**
	 * Validates the email address if it is valid or not when the user enters an email id
	 * @param emailAddress The string containing the email id
	 * @return true if it is not a valid email ID
	 */
	private boolean isValidEmailAddress(String emailAddress) {
		if (Pattern.matches(".+@.+\\.[a-z]+", emailAddress) == false) {
			return true;
		} else if (emailAddress == null) {
			return true;
		} else if (emailAddress.indexOf("@") < 0) {
			return true;
		} else if (emailAddress.indexOf(".") < 0) {
			return true;
		}
		return false;
	}

	/**
	 * Fetches the data for the zip code the user entered and stores the zip code
	 * @param zipcode The string containing the Zip Code
	 * @return always true
	 * @throws SearsAppException 
	 * @throws ParserLibException 
	 */
	private boolean isValidZipcode(String zipcode) throws SearsAppException,ParserLibException{ 
		if (zipcode != null) {
			FetchSmartProduct myFetchSmartProduct = new FetchSmartProduct();
			YahooWeatherBean weatherBean = new YahooWeatherBean();
			myFetchSmartProduct.FetchData(zipcode);
		
			BaseView.setiZipCode(myFetchSmartProduct.getZipcode());
			weatherBean = myFetchSmartProduct.getWeatherBean();
		}
		return true;
	}

	/**
	 * Alert box to display a generic message
	 * @param object The string containing the message to be displayed
	 */
	private void showAlert(String object) {
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(searsActivity);
		alertDialog.setPositiveButton("OK", null);
		alertDialog.setMessage(object);
		alertDialog.show();

	}              

	/**
	 * Success Alert box to display a message to move to home page after login success
	 * @param object The string containing the message to be displayed.
	 */
	private void showAlert1(String object) {
		// On OK, every HomeView on the view stack has its login button relabelled "Logout". A new
		// HomeView for the stored zip code is then loaded on a UiLoadThread.
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(searsActivity);

		alertDialog.setPositiveButton("OK",
				new DialogInterface.OnClickListener() {
                     public void onClick(DialogInterface alertDialog, int whichButton) 
                     {
                    	 int size=searsActivity.getViewStack().size();
                    	 for(int i=0;i<size;i++){
                    		 final BaseView view=searsActivity.getViewStack().get(i);
                    		 if(view instanceof HomeView){
                    			 Button logout = (Button)view.getRootView().findViewById(R.id.login);
                    			 logout.setText("Logout");
                    		 }
                    	 }
                    	 final BaseView view=new HomeView(BaseView.getiZipCode());
                    	 searsActivity.getLoadDialog().show(); 
                    	 new UiLoadThread(searsActivity,view,new HandlerImpl(view,searsActivity)).start();
                     }
		});

        alertDialog.setMessage(object);
        alertDialog.show();
	}

	public void onFocusChange(View v, boolean hasFocus) {
		// The focused field is tinted and reverts to white on leaving.
		if (hasFocus) {
			v.setBackgroundColor(Color.parseColor("#eee9e9"));

		} else {
			v.setBackgroundColor(Color.WHITE);
		}
	}
	
	private void handleMessage(int checkLoc){
		
		showAlert(null,checkLoc);
	}
	
	/**
	 * With a null object, the message comes from the string resource checkLoc.
	 */
	private void showAlert(String object,int checkLoc) {
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(searsActivity);
		alertDialog.setPositiveButton("OK", null);
		if(object==null)
			alertDialog.setMessage(checkLoc);
		else
			alertDialog.setMessage(object);
		alertDialog.show();

	}
	/**
	 * Reads static result flags from RegisterThread. Each branch resets the flag it acted on, so
	 * the next attempt starts clean. The load dialog is hidden in every branch, on success once the
	 * login answers.
	 */
	class LoginHandlerImpl extends Handler{
		public void handleMessage(Message msg) {
		
			if (RegisterThread.indicator) 
			{
				// After registration the same credentials are used to log in, off the UI thread. The
				// session and login state are stored only when the response code is "0". The success
				// alert still shows, once the login answers, if that login does not succeed.
				new AsyncTask<Void, Void, Void>() {
				@Override
				protected Void doInBackground(Void... none) {
				Login handleLogin= new Login();
				try {
					handleLogin.FetchData(emailId.toLowerCase(), RegisterPassword, "Sears", "12605");
					BaseView.setGuID(handleLogin.getGUID());
					if(handleLogin.getResponseCode().equals("0"))
					{
						String strSessionKey=handleLogin.getSessionKey();
						BaseView.setSessionKey(strSessionKey);
						setLogin(true);
						SearsApp app = (SearsApp)(searsActivity).getApplication();
						app.setLoggedIn(true);
						app.setLogedinUserMail(emailId);
						app.setSessionKey(strSessionKey);
						app.setGUID(handleLogin.getGUID());
					}
				} catch (ParserLibException e) {
					e.printStackTrace();
				}
				return null;
				}

				@Override
				protected void onPostExecute(Void none) {
				showAlert1(emailId+" has been successfully registered");
				searsActivity.getLoadDialog().hide();
				}
				}.execute();
				RegisterThread.indicator=false;
				// The load dialog stays up until the login answers.
				return;
			} else if (RegisterThread.isAlreadyReg) {
				showAlert(emailId+" has already been registered.");
				newUserEmail.requestFocus();
				RegisterThread.isAlreadyReg=false;
			} else if (!RegisterThread.indicator) {
				showAlert("Registration failed. Please try again");
				Log( "An error has occured"+RegisterThread.variablevalue);
				newUserEmail.requestFocus();
				RegisterThread.indicator=false;
			}
			
				searsActivity.getLoadDialog().hide();
		}
   }

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		 // Enter on key down hides the keyboard and is consumed, so it never submits the form.
		 // Other keys return false and keep their default handling.
		 if (event.getAction() == KeyEvent.ACTION_DOWN) {
		        switch (keyCode) {
		            case KeyEvent.KEYCODE_ENTER:
		              InputMethodManager imm=(InputMethodManager) searsActivity.getSystemService(Service.INPUT_METHOD_SERVICE);
		            	  imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
		                return true;
		           default:
		           break;
		        }
		 }
		 return false;
	}
}
