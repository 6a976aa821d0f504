/*
 * Wraps the "offers" array as a list of Offer on top of SALResponseModel; the list stays null if
 * the key is missing.
 */
package com.android.sears.corenative.modals.pdp.otheroffers;

import com.android.sears.basemodule.models.SALResponseModel;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class OtherOffers extends SALResponseModel {

    @SerializedName("offers")
    private List<Offer> offers;

    public List<Offer> getOffers() {
        return offers;
    }

}
