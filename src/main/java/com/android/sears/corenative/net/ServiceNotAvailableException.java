/*
 * Checked exception with a message, declared by invokeJSONService for an unavailable service.
 */
package com.android.sears.corenative.net;

public class ServiceNotAvailableException extends Exception {
	private static final long serialVersionUID = 8229971342488504475L;

	public ServiceNotAvailableException(String message) {
		super(message);
	}
}
