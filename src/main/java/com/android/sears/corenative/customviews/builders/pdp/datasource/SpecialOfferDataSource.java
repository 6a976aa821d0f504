/*
 * Exposes the special-offer request as an APIRequestCall built on a Retrofit service from
 * APIClient; the Retrofit call for the given URL is created only when getNetworkRequest is
 * invoked.
 */
package com.android.sears.corenative.customviews.builders.pdp.datasource;

import com.android.sears.corenative.modals.pdp.CitiSpecialOffer;
import com.android.sears.services.APIClient;
import com.android.sears.services.APIRequestCall;

import retrofit2.Call;

public class SpecialOfferDataSource {
    private SpecialOfferService specialOfferService = APIClient.createService(SpecialOfferService.class);

    public APIRequestCall<CitiSpecialOffer> getSpecialOffers(final String url) {
        return new APIRequestCall<CitiSpecialOffer>() {
            @Override
            protected Call<CitiSpecialOffer> getNetworkRequest() {
                return specialOfferService.getSpecialOffers(url);
            }
        };
    }
}
