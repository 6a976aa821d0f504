/*
 * Draws one SecureRandom long at construction and returns its fixed string form from every
 * getNonce call.
 */
package in.veltalia.oauth;

import java.security.SecureRandom;
import java.util.Random;

public class Nonce {
	private Random random;
	private String nonce;
	
	public Nonce() {
		this.random = new SecureRandom();
		this.nonce = Long.toString(Math.abs(this.random.nextLong()), 60000);
	}
	
	public String getNonce() {
		return this.nonce;
	}
}
