/*
 * Names a group of agreements and lists its ProtectionAgreement_ entries. The list is null when
 * the protectionAgreements key is missing, so callers must check before iterating.
 */
package com.android.sears.corenative.modals.pdp;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class ProtectionAgreement implements Serializable {

    @SerializedName("name")
    private String name;
    @SerializedName("protectionAgreements")
    private List<ProtectionAgreement_> protectionAgreements;

    public String getName() {
        return name;
    }

    public List<ProtectionAgreement_> getProtectionAgreements() {
        return protectionAgreements;
    }

}
