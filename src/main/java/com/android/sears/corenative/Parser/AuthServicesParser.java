/*
 * Maps sign-in, log-out and related account tags to their response models, deserializes the body
 * with Gson and sets the HTTP status code on any non-null result. No exception is caught here, so
 * malformed JSON reaches the caller as a Gson exception.
 */
package com.android.sears.corenative.Parser;

import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.corenative.modals.login.CheckAuthModel;
import com.android.sears.corenative.modals.login.ResetPasswordModal;
import com.android.sears.corenative.modals.login.Response;
import com.android.sears.corenative.modals.login.SignInModel;
import com.android.sears.corenative.modals.logout.LogOutModel;
import com.android.sears.corenative.modals.net.RestClientResponseModel;
import com.google.gson.Gson;

public class AuthServicesParser extends SALParser {
    private static final String TAG = "AuthServicesParser";

    public SALResponseModel parse(int tag, RestClientResponseModel responseModel) {
        Class<? extends SALResponseModel> modal = null;

        // Tags 0, 1, 40, 44 and 41 are the only ones recognised, and each case breaks, so their
        // order does not matter.
        switch (tag) {
            case 0:
                modal = SignInModel.class;
                break;
            case 1:
                modal = LogOutModel.class;
                break;
            case 40:
                modal = CheckAuthModel.class;
                break;
            case 44:
                modal = ResetPasswordModal.class;
                break;
            case 41:
                modal = Response.class;
                break;
        }
        Gson gson = new Gson();
        SALResponseModel model = gson.fromJson(responseModel.responseString, modal);
        // A null result, as from an empty body, is returned as null with no status code.
        if (model != null) {
            model.setResponseCode(responseModel.responseCode);
        }
        return model;
    }
}
