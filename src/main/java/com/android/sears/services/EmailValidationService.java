package com.android.sears.services;

import com.android.sears.home.models.EmailValidationModel;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * Checks an e-mail address (EmailValidationDataSource): POSTs the JSON body to the full URL given.
 */
public interface EmailValidationService {

    @POST
    Call<EmailValidationModel> getEmailValidate(@Url String url, @Body JsonObject input);
}
