/*
 * Holds display groups plus a count parsed as its own value. Nothing here checks count against the
 * size of displayGroup, which is null when absent.
 */
package com.android.sears.corenative.modals.pdp;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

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
