/*
 * Wraps the stackGroup array; a special offer holds a list of these display groups.
 */
package com.android.sears.corenative.modals.pdp;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class DisplayGroup implements Serializable {

    @SerializedName("stackGroup")
    private List<StackGroup> stackGroup;

    public List<StackGroup> getStackGroup() {
        return stackGroup;
    }

}
