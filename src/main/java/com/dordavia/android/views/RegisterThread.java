/*
 * Runs a registration request off the UI thread and signals a Handler when it is done. start()
 * spawns a thread that runs run(), which passes the stored email, password and zipcode to
 * Register.FetchData and maps the response to static flags. An empty message is then posted, so
 * the handler's side reads the results from indicator, isAlreadyReg and variablevalue. Those
 * fields are static, so all instances share them.
 */
package com.dordavia.android.views;

import android.os.Handler;
import android.os.Message;

import com.dordavia.android.BaseView;
import com.dordavia.android.common.action.loginAction.Register;
import com.dordavia.android.common.util.ParserLibException;

class RegisterThread implements Runnable {
	private Handler mHandler;
	/**
	 * Holds the exception message from a failed run. run() never clears it, so a later successful
	 * run leaves the earlier message in place.
	 */
	static String variablevalue = null;
	static Boolean indicator = false;
	static Boolean isAlreadyReg = false;

	String registerEmail = null;
	String registerPassword = null;
	String registerZipcode = null;
	
	public RegisterThread(Handler mHandler, String registerEmail, String registerPassword, String registerZipcode) {
		this.mHandler = mHandler;
		this.registerEmail = registerEmail;
		this.registerPassword = registerPassword;
		this.registerZipcode = registerZipcode;
	}

	private void Log(String in) {
		BaseView.Log(in);
	}
	
	public void run() {
		Register handleRegistration = new Register();
		indicator = false;
		isAlreadyReg = false;
		try {			
			Log(registerEmail);
			handleRegistration.FetchData(registerEmail, registerPassword, 
					registerZipcode, "Sears", "12605");
			
			// A null response code throws at equals below; the generic catch takes it, leaving
			// both flags false.
			String error           = handleRegistration.getErrorMessage();
			String responseCode    = handleRegistration.getResponseCode();
			handleRegistration.getErrorCode();

			// "0" sets indicator; "1" or any non-null error sets isAlreadyReg. The flags are
			// static, so they are cleared at the start of each run.
			if (responseCode.equals("0")) {
				indicator = true;
			} else if (responseCode.equals("1")) {
				isAlreadyReg = true;
			} else if (error != null) {
				isAlreadyReg = true;
			} else {
				indicator = false;
			}
		} catch (ParserLibException e) {
			indicator = false;
			variablevalue = e.getMessage();
		} catch (Exception e) {
			variablevalue = e.getMessage();
					
		}

		// Sent on every outcome, including after an exception. The message carries no data, so the
		// receiver must read the static fields.
		Message msg = mHandler.obtainMessage();
		mHandler.sendMessage(msg);
	}

	public void start() {
		Thread th = new Thread(this);
		th.start();
	}

}
