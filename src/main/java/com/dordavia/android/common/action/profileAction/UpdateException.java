package com.dordavia.android.common.action.profileAction;


/**
 * Raised when a profile update is refused by the service or can't be sent.
 */
public class UpdateException extends Exception {

	private static final long serialVersionUID = 1L;

	public UpdateException(String message) {
		super(message);
	}

	public UpdateException(Throwable cause) {
		super(cause.getMessage(), cause);
	}

	public UpdateException(String message, Throwable cause) {
		super(message, cause);
	}
}
