package com.android.sears.services;

import com.android.sears.corenative.Profile.ProfileAddressResponseModal;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

/**
 * The member's saved addresses (GetAddressDataSource), from the full URL the caller gives.
 */
public interface GetAddressService {

    @GET
    Call<ProfileAddressResponseModal> getAddress(@Url String url);
}
