/*
 * Lets a shopper continue checkout in one of two ways: signing in with email and password, or as a
 * guest with email only. A radio group picks the mode and swaps which input table is shown. On
 * Continue, the input is checked locally, then a CheckOutLoginThread calls the checkout-login
 * service off the main thread while a non-cancelable progress dialog blocks the screen. The thread
 * signals CheckOutLoginHandler, which reads the response held in the shared CheckOutLogin object
 * and the static urlLoginFailed flag, stores login state for registered users and opens the
 * matching address screen. The static CartActivity.checkoutResultcode lets a menu action close
 * this screen when it resumes.
 */
package com.dordavia.android.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TableLayout;
import android.widget.Toast;

import com.dordavia.android.BaseView;
import com.dordavia.android.R;
import com.dordavia.android.common.SearsApp;
import com.dordavia.android.common.action.loginAction.Login;
import com.dordavia.android.common.action.nativeCheckout.CheckOutLogin;
import com.dordavia.android.common.action.nativeCheckout.NewAddressActionBean;
import com.dordavia.android.common.util.CheckOutConstants;
import com.dordavia.android.common.util.Utility;

public class CheckOutLoginActivity extends CartActivity implements  View.OnClickListener,RadioGroup.OnCheckedChangeListener  {

	private TableLayout signInTable,guestTable;
	private Button continueCheckout;
	private RadioGroup signRadio;
	private RadioButton signInButton,guestButton;
	private EditText signInEmailId,signInPassword,guestEmailId;
	/**
	 * choice holds "signin" or "guest" as set by onCheckedChanged; userType is "R" or "G" and is
	 * read later by the handler, so it must be set before the thread starts.
	 */
	private String choice,loginEmail, loginPassword,userType;
	private Login handleLogin;
	
	 /**
	  * A new instance is created on each successful Continue click; the thread fills it and the
	  * handler reads its response code, message, session key and address bean.
	  */
	 private CheckOutLogin checkOutLogin;
	private ProgressDialog pd;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chkout_login); 
	
		signRadio=(RadioGroup)findViewById(R.id.ChkoutLogin);
		signInTable=(TableLayout)findViewById(R.id.signOption);
		guestTable=(TableLayout)findViewById(R.id.guestOption);
		
		
		signInButton=(RadioButton)findViewById(R.id.option1);
		guestButton=(RadioButton)findViewById(R.id.option2);
		
		signInEmailId=(EditText)findViewById(R.id.signInEmail);
		signInPassword=(EditText)findViewById(R.id.signInPswd);
		guestEmailId=(EditText)findViewById(R.id.guest_mailid);
		
		continueCheckout=(Button)findViewById(R.id.ContinueCheckout);
		continueCheckout.setOnClickListener(this);
		// The listener is registered before the sign-in button is checked, so the resulting change
		// callback sets choice to "signin" and a mode is defined before any click.
		signRadio.setOnCheckedChangeListener(this);
		signInButton.setChecked(true);
		signInTable.setVisibility(View.VISIBLE);
		}

	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Marking the result OK before delegating makes the onResume check here and in
		// CheckOutZipState finish those screens once they come back to the front.
		CartActivity.checkoutResultcode=RESULT_OK;
		return super.onOptionsItemSelected(item);
	}

	
	@Override
	protected void onResume()
	{
		super.onResume();
		// Set by a menu selection on this or a later checkout screen; when it is OK, this screen
		// closes instead of showing again.
		if(CartActivity.checkoutResultcode==RESULT_OK)
		{
	    finish();
		}
	}
	
	@Override
    public void showAlert(String object){
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
		alertDialog.setPositiveButton("OK", null);
		alertDialog.setMessage(object);
		alertDialog.show();
    }
	/**
	 * Resource-id variant, used for the validation and login-failure messages.
	 */
	private void showAlert(int message) {
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
		alertDialog.setPositiveButton("OK", null);
		alertDialog.setMessage(message);
		alertDialog.show();
	}

	@Override
	public void onClick(View v) {	
		// The keyboard is hidden for any clicked view, before the check for the Continue button.
		InputMethodManager imm = (InputMethodManager)getSystemService(Service.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
		if (v == continueCheckout) {
			  boolean returnValue=false;
				// choice is only ever assigned the literals tested here; if neither mode matches,
				// returnValue stays false and nothing is sent.
				if(choice=="signin"){
					
					loginEmail = signInEmailId.getText().toString();
					loginPassword = signInPassword.getText().toString();				 
					// A failing format check returns before validateLogin runs, so only the toast
					// is shown.
					if(!isValidEmail(loginEmail)){
						Toast.makeText(this, R.string.error_enter_email_address, Toast.LENGTH_SHORT).show();
						return;
					}
					 // userType is set even when validation fails, but it is only used once
					 // returnValue is true.
					 returnValue = validateLogin(loginEmail, loginPassword);
					 userType="R";
				 if(returnValue)
					BaseView.setLogin(true);
					
				}
				else if(choice=="guest")
				{
						loginEmail = guestEmailId.getText().toString();
						// A null password tells validateLogin to skip the password check, and it
						// is passed on to the service as-is.
						loginPassword = null;
						// Guest mode clears the login and view-cart flags before the email is
						// checked, so a rejected guest email still leaves them cleared.
						BaseView.setLogin(false);
						BaseView.setViewCartCheckout(false);
						
						if(!isValidEmail(loginEmail)){
							Toast.makeText(this, R.string.error_enter_email_address, Toast.LENGTH_SHORT).show();
							return;
						}
						returnValue=validateLogin(loginEmail, null);
						userType="G";
				}
				if((returnValue)){
					
			 
		// Kept in a static so the handler can store the email on the application object after a
		// registered login.
		CheckOutConstants.REGISTERED_EMAILID=loginEmail;
		checkOutLogin = new CheckOutLogin();
		pd = new ProgressDialog(this);
		pd.setCancelable(false);
		pd.show();
		Handler mHandler = new CheckOutLoginHandler();
		// The handler is created here on the main thread, so its handleMessage runs on the main
		// looper and may show dialogs and start activities.
		CheckOutLoginThread thread = new CheckOutLoginThread(mHandler,checkOutLogin,loginEmail,loginPassword,userType);
		thread.start();
		
			}
		}// if view = btnLogin
		

	}
	
	//validation for login
		private boolean validateLogin(String loginEmail, String loginPassword) {
			boolean isValid = true; 
			if (loginEmail.trim().length() == 0) {   
				showAlert(R.string.checkEmailId);
				isValid = false;

			}
			else if ((loginPassword != null)&&(loginPassword.trim().length() == 0)) { 		
				showAlert(R.string.checkPassword);
				isValid = false;
			}	
			return isValid;
		}



	public boolean isValidEmail(String emailString){
		return Utility.isValidEmail(emailString);
		}


	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Compares against the buttons' view ids; any other id leaves the tables and choice
		// unchanged.
		if(signInButton.getId()==checkedId){
			Log("radio"+signInButton.getId());
			signInTable.setVisibility(View.VISIBLE);
			guestTable.setVisibility(View.GONE);
			choice="signin";
		}
		else if (guestButton.getId()==checkedId) {
			
			Log("radio"+guestButton.getId());
			guestTable.setVisibility(View.VISIBLE);
			signInTable.setVisibility(View.GONE);
			signInButton.setChecked(false);
			choice="guest";
			
		}
		
	}
	/**
	 * Reads everything from the outer activity's fields rather than from the message, so
	 * checkOutLogin and userType must not change while a request is in flight.
	 */
	class CheckOutLoginHandler extends Handler {
		@Override
	    public void handleMessage(Message msg) {
			try
    		{ 
				String responseCode = checkOutLogin.getResponseCode();
				 String respMessage=checkOutLogin.getResponseMessage();
				Log("respMessage"+respMessage);
				// The progress dialog is closed before branching, whatever the outcome.
				if(pd!=null)
					pd.dismiss();
				// Branch order matters: a transport or parse failure reported by the thread wins
				// over whatever the response fields hold, and the static flag is reset so the next
				// attempt starts clear.
				if (CheckOutLoginThread.urlLoginFailed) {
					showAlert(R.string.error_login);
					CheckOutLoginThread.urlLoginFailed = false;
				} 
				 else if((respMessage!=null)&&(respMessage.equalsIgnoreCase("OutOfStock")))
				{
					showAlert("We are sorry but we do not have sufficient inventory for the item you are ordering. Please modify the quantity or remove the item from your cart");
				}
				else 	if((responseCode.equals("0"))&&(respMessage.contains("Please enter your address to proceed")))
				{
					// Only registered users get their login, email and session key stored; a
					// failure while storing them is printed, and the address screen still opens.
					if(userType.equals("R")){
						BaseView.setLogin(true);
					try{
						SearsApp app = (SearsApp) getApplication();
						app.setLoggedIn(true);
						app.setLogedinUserMail(CheckOutConstants.REGISTERED_EMAILID);
						app.setSessionKey(checkOutLogin.getCheckOutLogin().getClientSessionKey());

					}
					catch(Exception arg)
					{
						arg.printStackTrace();
					}
					}
					Intent i=new Intent(CheckOutLoginActivity.this,AddNewAddressActivity.class);
					i.putExtra("userType",userType);
					startActivity(i);
				}
				
				else 	if((responseCode.equals("0"))&&(respMessage.contains("Please Enter your Address Details to proceed")))
					{
					// This message only leads anywhere for pick-up orders; for other arrival
					// methods no screen is opened.
					if(BaseView.selectedArrivalMethod.equals("Pick Up")||BaseView.selectedArrivalMethod.equals("PickUp"))
					{
						if(userType.equals("R"))
						{
							BaseView.setLogin(true);
							SearsApp app = (SearsApp) getApplication();
							// If any of these calls throws, the session key falls back to the one
							// held by BaseView, and the screen still opens with isBilling set.
							try
							{
								app.setLoggedIn(true);
								app.setLogedinUserMail(CheckOutConstants.REGISTERED_EMAILID);
								app.setGUID(handleLogin.getGUID());
								app.setSessionKey(checkOutLogin.getCheckOutLogin().getClientSessionKey());	
							}
							catch(Exception arg)
							{
								app.setSessionKey(BaseView.getSessionKey());		
							}
							}
						Intent i=new Intent(CheckOutLoginActivity.this,AddNewAddressActivity.class);
						i.putExtra("userType",userType);
						i.putExtra("isBilling",true);
						startActivity(i);
					}
					
					}
				
				else if((responseCode.equals("0"))&&((respMessage.contains("The action is successful.Please continue Checkout"))||
						(respMessage.contains("The action is successful.Please place the order"))||(respMessage.contains("The action is successful.Please continue with Pay Bill"))))
				{
					if(userType.equals("R"))
					{
						BaseView.setLogin(true);
					NewAddressActionBean addressBean=checkOutLogin.getAddressBean();
					SearsApp app = (SearsApp) getApplication();
					app.setLoggedIn(true);
					app.setLogedinUserMail(CheckOutConstants.REGISTERED_EMAILID);
					app.setSessionKey(BaseView.getSessionKey());
					
					Intent i=new Intent(CheckOutLoginActivity.this,SavedAddress.class);
					i.putExtra("addressBean", addressBean);
					if(BaseView.selectedArrivalMethod.equals("Pick Up")||BaseView.selectedArrivalMethod.equals("PickUp"))
					{
						i.putExtra("isBilling", true);
					}
					startActivity(i);
					}
				}
				else if(respMessage.equals("OutOfStock"))
				{
					showAlert(R.string.error_outOfStock);
				}
				
				else if(responseCode.equals("1"))
				{
					AlertDialog.Builder alertDialog = new AlertDialog.Builder(CheckOutLoginActivity.this);
					alertDialog.setPositiveButton("OK", null);
					alertDialog.setMessage(respMessage);
					alertDialog.show();
				}
			}
			catch(Exception arg)
			{
				showAlert("Error while checkout. Please try again.");
				arg.printStackTrace();
			}
		}

	}
	
}
