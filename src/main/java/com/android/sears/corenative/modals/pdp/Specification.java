/*
 * Groups product specifications under a group name and a label, as Gson maps them from the JSON.
 */
package com.android.sears.corenative.modals.pdp;

import com.android.sears.corenative.modals.pdp.product_compare.Attributes;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class Specification implements Serializable {

    /**
     * Two separate keys: "attribute" yields name/value pairs and "attributes" a list of plain
     * strings; each stays null unless its own key appears, so callers may need to check both.
     */
    @SerializedName("attribute")
    private List<Attributes> attribute;
    @SerializedName("attributes")
    private List<String> attributes;
    @SerializedName("groupName")
    private String groupName;
    @SerializedName("label")
    private String label;

    public List<Attributes> getAttribute() {
        return attribute;
    }

    public List<String> getAttributes() {
        return attributes;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getLabel() {
        return label;
    }

}
