package com.dordavia.android.common;

/**
 * Raised when a service of the app can't be reached or answers badly.
 */
public class SearsAppException extends Exception {

	private static final long serialVersionUID = 1L;

	public SearsAppException(String message) {
		super(message);
	}

	public SearsAppException(String message, Throwable cause) {
		super(message, cause);
	}
}
