package com.android.sears.corenative.modals.pdp;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

/**
 * Part of the product service answer (product details, prices, offers, reviews, questions), read from its JSON by Gson under the names it sends.
 */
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
