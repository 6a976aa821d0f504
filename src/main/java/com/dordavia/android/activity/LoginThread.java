/*
 * Runs the sign-in request off the UI thread and then posts an empty message to the given handler.
 * The outcome travels through the two static flags and the shared Login object, which the handler
 * reads after the message arrives.
 */
package com.dordavia.android.activity;

import android.os.Handler;
import android.os.Message;

import com.dordavia.android.BaseView;
import com.dordavia.android.common.action.loginAction.Login;
import com.dordavia.android.common.util.ParserLibException;

public class LoginThread implements Runnable {
	private Handler mHandler;
	public static boolean urlLoginFailed = false;
	public static boolean isValidUser = false;
	Login handleLogin;
	String strSessionKey; 
	 String loginEmail ;
	 String loginPassword;
	public LoginThread(Handler mHandler, Login handleLogin, String loginEmail, String loginPassword) {
		this.mHandler = mHandler;
		this.handleLogin = handleLogin;
		this.loginEmail = loginEmail;
		this.loginPassword = loginPassword;
	}

	public void run() {
		try {
			handleLogin.FetchData(loginEmail, loginPassword, "Sears", "12605");
			// Either exception marks the request as failed, but the session key is still examined
			// below.
			Thread.sleep(500);
		} catch (ParserLibException e) {
			urlLoginFailed = true;

		} catch (InterruptedException e) {
			urlLoginFailed = true;
		}
		strSessionKey = handleLogin.getSessionKey();
		BaseView.setGuID(handleLogin.getGUID());
		
		// Validity depends only on whether a session key came back, not on whether an exception
		// occurred.
		if (strSessionKey==null) {
			isValidUser = false;
		} else {
			isValidUser = true;
		}

		// The message carries no data; its arrival alone tells the handler the flags are set.
		Message msg = mHandler.obtainMessage();
		mHandler.sendMessage(msg);
	}

	public void start() {
		Thread th = new Thread(this);
		th.start();
	}
}
