package com.android.sears.corenative.customviews.builders.pdp.datasource;

import com.android.sears.corenative.modals.pdp.CitiSpecialOffer;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

/**
 * Retrofit service of the special (card) offers shown on the product page.
 */
public interface SpecialOfferService {

    @GET
    Call<CitiSpecialOffer> getSpecialOffers(@Url String url);
}
