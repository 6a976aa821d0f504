/*
 * decode returns an unchanged new copy of its input, and a null input throws NullPointerException.
 */
package in.veltalia.oauth;

public class OAuthParameterDecoder {
	public String decode (String param) {
		return new String(param);
	}
}
