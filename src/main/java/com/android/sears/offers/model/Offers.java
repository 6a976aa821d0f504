/*
 * Wraps an Offer array in a new mutable ArrayList carried on a SAL response model; a null array
 * throws NullPointerException.
 */
package com.android.sears.offers.model;

import com.android.sears.basemodule.models.SALResponseModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Offers extends SALResponseModel {

    public List<Offer> offers;

    public Offers (Offer[] offerArray) {
        offers = new ArrayList<>();
        offers.addAll(Arrays.asList(offerArray));
    }
}
