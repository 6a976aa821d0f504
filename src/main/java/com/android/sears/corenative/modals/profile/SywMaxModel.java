/*
 * Extends SALResponseModel with four strings: status, type, maxSavings and expirationDate, the
 * last read through getexpirationDate. The savings amount and the date stay text, so callers must
 * parse them.
 */
package com.android.sears.corenative.modals.profile;

import com.android.sears.basemodule.models.SALResponseModel;

/**
 * The member's SYW Max savings status.
 */
public class SywMaxModel extends SALResponseModel {

    private String status;
    private String type;
    private String maxSavings;
    private String expirationDate;

    public String getStatus() {
        return status;
    }

    public String getType() {
        return type;
    }

    public String getMaxSavings() {
        return maxSavings;
    }

    public String getexpirationDate() {
        return expirationDate;
    }
}
