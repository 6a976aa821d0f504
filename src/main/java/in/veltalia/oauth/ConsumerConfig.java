/*
 * Mutable holder for OAuth consumer settings: key, secret, callback endpoint and version string,
 * with every constructor setting the version to "1.0". The no-argument form leaves key, secret and
 * callback null, and the two-argument form leaves only the callback null. Setters can change any
 * field later.
 */
package in.veltalia.oauth;

public class ConsumerConfig {
	private String oauthVersion;
	private String key;
	private String secret;
	private String callbackEndpoint;
	
	
	
	public ConsumerConfig () {
		super();
		this.oauthVersion = "1.0"; // default version
	}

	public ConsumerConfig (String key, String secret) {
		this.key = key;
		this.secret = secret;
		this.oauthVersion = "1.0"; // default version
	}
	
	public ConsumerConfig (String key, String secret, String callbackEndpoint) {
		this.key = key;
		this.secret = secret;
		this.callbackEndpoint = callbackEndpoint;
		this.oauthVersion = "1.0"; // default version
	}
	
	public String getOauthVersion() {
		return oauthVersion;
	}

	public void setOauthVersion(String oauthVersion) {
		this.oauthVersion = oauthVersion;
	}
	
	public String getKey() {
		return key;
	}
	
	public void setKey(String key) {
		this.key = key;
	}
	
	public String getSecret() {
		return secret;
	}
	
	public void setSecret(String secret) {
		this.secret = secret;
	}
	
	public String getCallbackEndpoint () {
		return this.callbackEndpoint;
	}
	public void setCallbackEndpoint(String callbackEndpoint) {
		this.callbackEndpoint = callbackEndpoint;
	}
}
