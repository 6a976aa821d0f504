/*
 * Contract for signers: set a message and a key, then read the signature and the method name.
 */
package in.veltalia.oauth.signature;

public interface OAuthSignature {
	public String getMessage ();
	public void setMessage(String message);
	
	public String getKey();
	public void setKey(String secret);
	public String getSignature ();
	public String getMethod();
}
