package com.android.sears.corenative.modals.pdp.ShowRoomEligible;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * Part of the product service answer (product details, prices, offers, reviews, questions), read from its JSON by Gson under the names it sends.
 */
public class ShowRoom implements Serializable {

    @SerializedName("response")
    private Response response;

    public Response getResponse() {
        return response;
    }

}
