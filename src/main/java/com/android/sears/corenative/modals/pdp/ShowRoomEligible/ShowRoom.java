/*
 * Gson model for the outer JSON object: the "response" key maps to a nested Response, which stays
 * null if the key is absent.
 */
package com.android.sears.corenative.modals.pdp.ShowRoomEligible;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class ShowRoom implements Serializable {

    @SerializedName("response")
    private Response response;

    public Response getResponse() {
        return response;
    }

}
