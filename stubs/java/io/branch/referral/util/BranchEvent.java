// Stand-in for the Branch SDK's commerce event (see io.branch.referral.Branch): the attribution
// server can't be reached, so the event keeps nothing of what it is given, and logEvent sends nothing
// and answers false.
package io.branch.referral.util;

import android.content.Context;

import io.branch.indexing.BranchUniversalObject;

public class BranchEvent {

    public BranchEvent(BRANCH_STANDARD_EVENT event) {
    }

    public BranchEvent setCoupon(String coupon) {
        return this;
    }

    public BranchEvent setCurrency(CurrencyType currency) {
        return this;
    }

    public BranchEvent setDescription(String description) {
        return this;
    }

    public BranchEvent setRevenue(double revenue) {
        return this;
    }

    public BranchEvent addContentItems(BranchUniversalObject... items) {
        return this;
    }

    public boolean logEvent(Context context) {
        return false;
    }
}
