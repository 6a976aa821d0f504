/*
 * Gson wrapper for an add-to-cart reply whose only payload sits under the JSON key response, and
 * which is null when that key is absent.
 */
package com.android.sears.corenative.modals.cart;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class CcilAtcResponseModel implements Serializable {

    @SerializedName("response")
    private Response response;

    public Response getResponse() {
        return response;
    }

}
