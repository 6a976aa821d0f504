/*
 * Checked exception adding nothing to Exception, with empty, message, and message-plus-cause
 * constructors.
 */
package in.veltalia.oauth;

@SuppressWarnings("serial")
public class OAuthBadDataException extends Exception {
	public OAuthBadDataException() {
		super();
	}
	
	public OAuthBadDataException(String message) {
		super(message);
	}

	public OAuthBadDataException(String message, Throwable cause) {
		super(message, cause);
	}
}
