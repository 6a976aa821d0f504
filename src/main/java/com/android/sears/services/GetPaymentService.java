package com.android.sears.services;

import com.android.sears.corenative.Profile.ProfilePaymentTypeResponseModal;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

/**
 * The member's saved payment methods (GetPaymentDataSource), from the full URL the caller gives.
 */
public interface GetPaymentService {

    @GET
    Call<ProfilePaymentTypeResponseModal> getPayment(@Url String url);
}
