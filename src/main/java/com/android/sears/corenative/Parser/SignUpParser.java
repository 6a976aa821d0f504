/*
 * Deserializes sign-up and authentication-check responses. parse chooses SignUpModel or
 * CheckAuthModel from the service id, fills it from the response body with Gson, and sets the
 * response code on it.
 */
package com.android.sears.corenative.Parser;

import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.corenative.modals.login.CheckAuthModel;
import com.android.sears.corenative.modals.login.SignUpModel;
import com.android.sears.corenative.modals.net.RestClientResponseModel;
import com.google.gson.Gson;

public class SignUpParser extends SALParser {

    public SALResponseModel parse(int serviceName, RestClientResponseModel mRestClientResponseModel) {
        SALResponseModel model = null;
        Class mClass = null;
        // service ids mapped to their response models
        switch (serviceName) {
            case 37:
                mClass = SignUpModel.class;
                break;
            case 41:
                mClass = CheckAuthModel.class;
                break;
        }

        // This is the same flow as SearchParser.parse, but here parse is an instance method, so
        // callers need a SignUpParser object.
        model = (SALResponseModel) new Gson().fromJson(mRestClientResponseModel.responseString, mClass);
        model.setResponseCode(mRestClientResponseModel.responseCode);
        return model;
    }
}
