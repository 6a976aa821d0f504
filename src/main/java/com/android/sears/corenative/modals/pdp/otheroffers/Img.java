/*
 * Gson model holding one image source string under the "src" key.
 */
package com.android.sears.corenative.modals.pdp.otheroffers;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class Img implements Serializable {

    @SerializedName("src")
    private String src;

    public String getSrc() {
        return src;
    }

}
