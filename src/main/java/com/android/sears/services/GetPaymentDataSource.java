/*
 * Fetches profile payment types with the given string argument. Constructing the returned
 * APIRequestCall enqueues the request immediately.
 */
package com.android.sears.services;

import com.android.sears.corenative.Profile.ProfilePaymentTypeResponseModal;

import retrofit2.Call;

public class GetPaymentDataSource {

    GetPaymentService mGetPaymentService;

    public GetPaymentDataSource() {
        mGetPaymentService = APIClient.createService(GetPaymentService.class);
    }

    public APIRequestCall<ProfilePaymentTypeResponseModal> getPayment(final String s) {

        return new APIRequestCall<ProfilePaymentTypeResponseModal>() {
            @Override
            protected Call<ProfilePaymentTypeResponseModal> getNetworkRequest() {
                return mGetPaymentService.getPayment(s);
            }
        };
    }
}
