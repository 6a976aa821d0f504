/*
 * Pair of flags attached to a review being written through WriteAReview. Both are primitives, so
 * Gson writes them as true or false every time, and a missing key reads back as false.
 */
package com.android.sears.corenative.modals.pdp.reviewrating;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class SpecialInstructions implements Serializable {

    @SerializedName("affiliatedInd")
    private boolean affiliatedInd;
    @SerializedName("sampleProductInd")
    private boolean sampleProductInd;

    public boolean getAffiliatedInd() {
        return affiliatedInd;
    }

    public boolean getSampleProductInd() {
        return sampleProductInd;
    }

    public void setAffiliatedInd(boolean value) {
        this.affiliatedInd = value;
    }

    public void setSampleProductInd(boolean value) {
        this.sampleProductInd = value;
    }

}
