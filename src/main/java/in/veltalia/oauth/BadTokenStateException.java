/*
 * Checked exception with no state of its own, built empty, from a message, or from a message and a
 * cause.
 */
package in.veltalia.oauth;

@SuppressWarnings("serial")
public class BadTokenStateException extends Exception {

	public BadTokenStateException() {
		super();
	}
	
	public BadTokenStateException(String message) {
		super(message);
	}
	
	public BadTokenStateException(String message, Throwable cause) {
		super(message, cause);
	}
}
