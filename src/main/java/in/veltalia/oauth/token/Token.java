/*
 * Contract for a token holding a value and a secret, a read-only type, exchanged and authorized
 * flags, and a raw Hashtable of extra parameters.
 */
package in.veltalia.oauth.token;

import java.util.Hashtable;

public interface Token {
	public void setSecret(String secret);
	public String getSecret();
	public void setToken(String token);
	public String getToken();
	public String getType();
	public void setExchanged(boolean exchanged);
	public boolean getExchanged();
	public void setAuthorized (boolean authorized);
	public boolean getAuthorized ();
	public Hashtable getAdditionalParams();
	public void setAdditionalParams(Hashtable additionalParams);

}
