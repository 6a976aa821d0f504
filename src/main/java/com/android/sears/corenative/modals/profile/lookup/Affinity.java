package com.android.sears.corenative.modals.profile.lookup;

import java.io.Serializable;

/**
 * A program the member is affiliated with (e.g. CRAFTMAN).
 */
public class Affinity implements Serializable {

    private String affiliationCode;
    private String affinityStatus;

    public String getAffiliationCode() {
        return affiliationCode;
    }

    public String getAffinityStatus() {
        return affinityStatus;
    }
}
