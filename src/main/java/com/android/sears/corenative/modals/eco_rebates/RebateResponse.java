/*
 * The field is declared as ArrayList, so Gson builds an ArrayList for it; it is null when the key
 * is absent.
 */
package com.android.sears.corenative.modals.eco_rebates;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;

public class RebateResponse implements Serializable {

    @SerializedName("pgmSet")
    private ArrayList<PGMSet> pgmSet;

    public ArrayList<PGMSet> getPgmSet() {
        return pgmSet;
    }

}
