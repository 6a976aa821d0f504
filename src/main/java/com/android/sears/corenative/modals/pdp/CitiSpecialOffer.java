package com.android.sears.corenative.modals.pdp;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

/**
 * Part of the product service answer (product details, prices, offers, reviews, questions), read from its JSON by Gson under the names it sends.
 */
public class CitiSpecialOffer implements Serializable {

    @SerializedName("count")
    private int count;
    @SerializedName("displayGroup")
    private List<DisplayGroup> displayGroup;

    public int getCount() {
        return count;
    }

    public List<DisplayGroup> getDisplayGroup() {
        return displayGroup;
    }

}
