/*
 * Posts an email address to the email validation endpoint and, on success, puts the returned model
 * into emailValidationModel, which begins in the loading state with no data. A failure only logs
 * the callback's message and leaves the status unchanged.
 */
package com.android.sears.activity;

import android.util.Log;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.ViewModel;

import com.android.sears.constants.RoutingConstants;
import com.android.sears.home.models.EmailValidationModel;
import com.android.sears.services.EmailValidationDataSource;
import com.android.sears.services.ResponseCallback;
import com.android.sears.services.ResponseStatus;
import com.google.gson.JsonObject;

import retrofit2.Response;

public class EmailValidationViewModel extends ViewModel implements LifecycleObserver {

    private EmailValidationDataSource mEmailValidationDataSource;
    public ResponseStatus<EmailValidationModel> emailValidationModel = ResponseStatus.loading( null);

    public EmailValidationViewModel() {
        mEmailValidationDataSource = new EmailValidationDataSource();
    }

    public void getEmailValidationData(String emailID) {
        String endUrl = RoutingConstants.getApiIndex() + "/v1/sywr/validate/email";
        JsonObject jsonObject = new JsonObject();
        // The JSON body carries only the address and a literal store value.
        jsonObject.addProperty("email", emailID);
        jsonObject.addProperty("store", "Sears");
        mEmailValidationDataSource.getEmailValidate(endUrl, jsonObject).
                listener(new ResponseCallback<EmailValidationModel>() {
                    @Override
                    public void onFailure(String errorMessage, Response<EmailValidationModel> response) {
                        Log.e("Email", "Failed" +errorMessage);                    }

                    @Override
                    public void onSuccess(EmailValidationModel response) {

                        emailValidationModel.setSuccess(response);
                    }
                });
    }
}
