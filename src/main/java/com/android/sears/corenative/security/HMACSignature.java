/*
 * Signs request data with a shared secret: one static method builds an HMAC-SHA1 key from the
 * secret, hashes the data and returns the digest as Base64.
 */
package com.android.sears.corenative.security;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.SignatureException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Request signatures of the sweepstakes API.
 */
public class HMACSignature {

    private static final String HMAC_SHA1_ALGORITHM = "HmacSHA1";

    /**
     * The RFC 2104 HMAC-SHA1 of data under key, Base64-encoded (no line breaks).
     */
    public static String calculateRFC2104HMAC(String data, String key) throws SignatureException {
        try {
            // Key and data are both taken as UTF-8 bytes, so the other side must encode the same
            // strings the same way to get a matching signature.
            SecretKeySpec signingKey = new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), HMAC_SHA1_ALGORITHM);
            Mac mac = Mac.getInstance(HMAC_SHA1_ALGORITHM);
            mac.init(signingKey);
            byte[] rawHmac = mac.doFinal(data.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(rawHmac, Base64.NO_WRAP);
        } catch (Exception e) {
            throw new SignatureException("Failed to generate HMAC : " + e.getMessage());
        }
    }
}
