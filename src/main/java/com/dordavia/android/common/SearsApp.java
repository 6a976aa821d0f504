package com.dordavia.android.common;

import android.app.Application;

/**
 * Classs for all global variables and methods
 *
 */
public class SearsApp extends Application {

	
	/**
	 * Application-wide login state held in memory for the life of the process.
	 */
	private boolean isLoggedIn = false;

	
	//Session key for the logged in user.
	private String sessionKey;

	//Email of logged in user
	
	private String logedinUserMail;
	
	private String GUID;
	//Current zipcode
	
	private String zipCode;
	
	/**
	 * Returns if loged in
	 * @return boolean
	 */
	public boolean isLoggedIn() {
		return isLoggedIn;
	}

	/**
	 * Set the loged in parameter
	 * @param isLoggedIn
	 */
	public void setLoggedIn(boolean isLoggedIn) {
		this.isLoggedIn = isLoggedIn;
	}

	/**
	 * Returns the session key
	 * @return String
	 */
	
	public String getSessionKey() {
		return sessionKey;
	}

	/**
	 * Stores the session key of the logged in user
	 * @param sessionKey
	 */
	public void setSessionKey(String sessionKey) {
		// The key is also stored in the ActivityParamSingleton of the util package, which is a
		// different class from the one in this package. Setting the key only through this method
		// keeps both copies equal.
		com.dordavia.android.common.util.ActivityParamSingleton.getInstance().setSessionKey(sessionKey);
		this.sessionKey = sessionKey;
	}

	
	/**
	 * Stores email id of the logged in user
	 * @param logedinUserMail
	 */
	public void setLogedinUserMail(String logedinUserMail) {
		this.logedinUserMail = logedinUserMail;
	}

	/**
	 * Returns email id of the logged in user
	 * @return String
	 */
	public String getLogedinUserMail() {
		return logedinUserMail;
	}

	/**
	 * Stores global user id
	 * @param gUID
	 */
	public void setGUID(String gUID) {
		GUID = gUID;
	}

	/**
	 * Returns global user id
	 * @return String
	 */
	public String getGUID() {
		return GUID;
	}

	/**
	 * Log out the user
	 */
	public void logOut() {
		// Logout resets these fields to empty strings, not null. The login flag and the stored
		// session key are cleared as well. The zip code is kept.
		setLogedinUserMail("");
		setLoggedIn(false);
		setGUID("");
		setSessionKey("");
	}

	/**
	 * Sets zipcode to current user zipcode
	 * @param zipCode
	 */
	public void setZipCode(String zipCode) {
		this.zipCode = zipCode;
	}
	/**
	 * Returns zipcode for current user
	 * @return String
	 */
	public String getZipCode() {
		return zipCode;
	}

	
}
