/*
 * Fetches profile addresses with the given string argument. Constructing the returned
 * APIRequestCall enqueues the request immediately.
 */
package com.android.sears.services;

import com.android.sears.corenative.Profile.ProfileAddressResponseModal;

import retrofit2.Call;

public class GetAddressDataSource {

    GetAddressService mGetAddressService;

    public GetAddressDataSource() {
        mGetAddressService = APIClient.createService(GetAddressService.class);
    }

    public APIRequestCall<ProfileAddressResponseModal> getAddress(final String s) {

        return new APIRequestCall<ProfileAddressResponseModal>() {
            @Override
            protected Call<ProfileAddressResponseModal> getNetworkRequest() {
                return mGetAddressService.getAddress(s);
            }
        };
    }
}
