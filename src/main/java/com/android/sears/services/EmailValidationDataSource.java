/*
 * Sends an email-validation request to the given URL with a JSON body. Constructing the returned
 * APIRequestCall enqueues it immediately.
 */
package com.android.sears.services;

import com.android.sears.home.models.EmailValidationModel;
import com.google.gson.JsonObject;

import retrofit2.Call;

public class EmailValidationDataSource {

    EmailValidationService mEmailValidationService;

    public EmailValidationDataSource() {
        mEmailValidationService = APIClient.createService(EmailValidationService.class);
    }

    public APIRequestCall<EmailValidationModel> getEmailValidate(final String url, final JsonObject input) {

        return new APIRequestCall<EmailValidationModel>() {
            @Override
            protected Call<EmailValidationModel> getNetworkRequest() {
                return mEmailValidationService.getEmailValidate(url, input);
            }
        };
    }
}
