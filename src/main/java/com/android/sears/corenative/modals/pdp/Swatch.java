/*
 * Gson model for one swatch, holding only its part number string, which is null when the key is
 * absent.
 */
package com.android.sears.corenative.modals.pdp;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class Swatch implements Serializable {

    @SerializedName("partNum")
    private String partNum;

    public String getPartNum() {
        return partNum;
    }

}
