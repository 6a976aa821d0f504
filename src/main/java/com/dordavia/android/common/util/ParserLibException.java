package com.dordavia.android.common.util;

/**
 * Raised when a service response can't be fetched or parsed.
 */
public class ParserLibException extends Exception {

	private static final long serialVersionUID = 1L;

	public ParserLibException(String message) {
		super(message);
	}

	public ParserLibException(String message, Throwable cause) {
		super(message, cause);
	}
}
