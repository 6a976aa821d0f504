/*
 * Ticket and session are public fields that callers read directly. The registration outcome is
 * nested under the capitalised key RegisterUserResponse, which the field name matches.
 */
package com.android.sears.corenative.modals.login;

import com.android.sears.basemodule.models.SALResponseModel;

import java.io.Serializable;

/**
 * Cart-service registration reply; RegisterUserResponse code "0000" means the member was made.
 */
public class CCILCheckoutSignupModel extends SALResponseModel {

    public String casTGT;

    public String sessionId;

    private RegisterUserResponse RegisterUserResponse;

    public RegisterUserResponse getRegisterUserResponse() {
        return RegisterUserResponse;
    }

    /**
     * Nested outcome; responseCode is compared as text, and errorMessage is read alongside it.
     */
    public static class RegisterUserResponse implements Serializable {
        private String responseCode;
        private String errorMessage;

        public String getResponseCode() {
            return responseCode;
        }

        public String getErrorMessage() {
            return errorMessage;
        }
    }
}
