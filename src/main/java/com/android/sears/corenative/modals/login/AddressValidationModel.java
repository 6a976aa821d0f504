package com.android.sears.corenative.modals.login;

import com.android.sears.basemodule.models.SALResponseModel;

/**
 * Validation reply: a status word and a message for the user.
 */
public class AddressValidationModel extends SALResponseModel {

    private String status;

    private String message;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
