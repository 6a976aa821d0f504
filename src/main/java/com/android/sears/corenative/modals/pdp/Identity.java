/*
 * Holds two string identifiers read from the sSin and uId keys. Neither is checked or parsed here,
 * and either may be null.
 */
package com.android.sears.corenative.modals.pdp;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class Identity implements Serializable {

    @SerializedName("sSin")
    private String sSin;
    @SerializedName("uId")
    private String uId;

    public String getSSin() {
        return sSin;
    }

    public String getUId() {
        return uId;
    }

}
