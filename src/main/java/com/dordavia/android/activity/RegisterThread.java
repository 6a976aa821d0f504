/*
 * Calls Register.FetchData on a new thread started by start(), with the email, password and zip
 * given to the constructor, turns the answer into static flags and then sends an empty message to
 * the handler. Response code "0" sets indicator; "1", or any other code with a non-null error
 * message, sets isAlreadyReg; otherwise indicator stays false. On any exception indicator is set
 * false and the exception text goes to variablevalue. LoginHandlerImpl reads the flags and resets
 * indicator and isAlreadyReg afterwards.
 */
package com.dordavia.android.activity;

import android.os.Handler;
import android.os.Message;

import com.dordavia.android.common.action.loginAction.Register;
import com.dordavia.android.common.util.ParserLibException;

/**
 * Registration web service handler.
 */
class RegisterThread implements Runnable {

	private Handler mHandler;
	static String variablevalue = null;
	static Boolean indicator = false;
	static Boolean isAlreadyReg = false;
	String registerEmail = null;
	String registerPassword = null;
	String registerZipcode = null;

	public RegisterThread(Handler mHandler, String registerEmail,
			String registerPassword, String registerZipcode) {
		this.mHandler = mHandler;
		this.registerEmail = registerEmail;
		this.registerPassword = registerPassword;
		this.registerZipcode = registerZipcode;

	}

	@Override
	public void run() {
		Register handleRegistration = new Register();

		try {
			
			handleRegistration.FetchData(registerEmail, registerPassword,
					registerZipcode, "Sears", "12605");
			String error = handleRegistration.getErrorMessage();
			String responseCode = handleRegistration.getResponseCode();
			// A null response code throws here and is caught by the general catch, leaving
			// indicator false with the exception text in variablevalue.
			if (responseCode.equals("0")) 
			{
				indicator = true;
			}
			else if(responseCode.equals("1")) 
				{
					isAlreadyReg = true;
				}
			   else {
					if (error != null) 
					{
						isAlreadyReg = true;
					} 
					else 
					{
						indicator = false;
					}
				}
		}
			
			  catch (ParserLibException e) { 
				indicator = false;
				variablevalue = e.getMessage();
			
		} 
		catch (Exception e) {			
			indicator = false;
			variablevalue = e.toString();
		}
		
		// Sent only after the flags are written, and on every path, so the handler always runs
		// once per attempt.
		Message msg = mHandler.obtainMessage();
		mHandler.sendMessage(msg);

	}

	public void start() {
		Thread th = new Thread(this);
		th.start();
	}
}
