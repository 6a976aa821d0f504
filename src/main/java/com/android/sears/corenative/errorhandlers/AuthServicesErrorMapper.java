/*
 * Holds two static lookup tables from service error code to user message, one for sign-in and one
 * for registration. Both are filled once in the static initializer when the class loads. The
 * getters return the tables themselves, not copies, so a put by any caller changes what every
 * later caller sees.
 */
package com.android.sears.corenative.errorhandlers;

import java.util.HashMap;

/**
 * Messages shown for the error codes of the sign-in and registration services. A code that is
 * not mapped keeps the service's own message.
 */
public class AuthServicesErrorMapper {

    /**
     * Sign-in codes; keys are matched exactly, including case.
     */
    private static final HashMap<String, String> AUTH_ERRORS = new HashMap<>();

    /**
     * Registration codes; invalid.captcha also appears in the sign-in table with the same text.
     */
    private static final HashMap<String, String> REGISTER_ERRORS = new HashMap<>();

    static {
        AUTH_ERRORS.put("service.failure", "A service failure has occurred. Please contact technical support.");
        AUTH_ERRORS.put("invalid.credentials", "The email address or password you entered is incorrect. Please try again.");
        AUTH_ERRORS.put("account.locked", "Your account has been locked. Please reset your password.");
        AUTH_ERRORS.put("need.recaptcha", "Please enter the characters shown in the image.");
        AUTH_ERRORS.put("invalid.captcha", "The characters you entered did not match. Please try again.");

        REGISTER_ERRORS.put("user.exists", "user already exists");
        REGISTER_ERRORS.put("invalid.email", "Please enter a valid email address.");
        REGISTER_ERRORS.put("invalid.password", "Your password does not meet the requirements.");
        REGISTER_ERRORS.put("invalid.captcha", "The characters you entered did not match. Please try again.");
    }

    /**
     * Returns the shared map itself; callers should only read from it.
     */
    public static HashMap<String, String> getAuthErrorMap() {
        return AUTH_ERRORS;
    }

    public static HashMap<String, String> getRegisterErrorMap() {
        return REGISTER_ERRORS;
    }
}
