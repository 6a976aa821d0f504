package com.android.sears.corenative.modals.tec.member.message;

import com.android.sears.basemodule.models.TecResponseModel;

import java.io.Serializable;

/**
 * Reply to the verify-email link of a member message: the event's status.
 */
public class VerifyEmail extends TecResponseModel {

    private EmailVerifyEvent emailVerifyEvent;

    public EmailVerifyEvent getEmailVerifyEvent() {
        return emailVerifyEvent;
    }

    /** Status of the verification e-mail that was sent. */
    public static class EmailVerifyEvent implements Serializable {
        private String statusCode;
        private String statusDesc;

        public String getStatusCode() {
            return statusCode;
        }

        public String getStatusDesc() {
            return statusDesc;
        }
    }
}
