/*
 * Carries a prop65 flag and its warning text. The flag reads false when absent, and the text is
 * parsed independently, so it may be present while the flag is false.
 */
package com.android.sears.corenative.modals.pdp;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class Disclaimer implements Serializable {

    @SerializedName("prop65Ind")
    private boolean prop65Ind;
    @SerializedName("prop65WarningText")
    private String prop65WarningText;

    public boolean getProp65Ind() {
        return prop65Ind;
    }

    public String getProp65WarningText() {
        return prop65WarningText;
    }

}
