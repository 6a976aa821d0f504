package com.android.sears.corenative.modals.eco_rebates;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * Part of the rebate service answer for a product, read from its JSON by Gson under the names it sends.
 */
public class RebateResponse implements Serializable {

    @SerializedName("pgmSet")
    private ArrayList<PGMSet> pgmSet;

    public ArrayList<PGMSet> getPgmSet() {
        return pgmSet;
    }

}
