package com.android.sears.corenative.modals.cart;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * Part of the cart service answer, read from its JSON by Gson under the names it sends.
 */
public class CcilAtcResponseModel implements Serializable {

    @SerializedName("response")
    private Response response;

    public Response getResponse() {
        return response;
    }

}
