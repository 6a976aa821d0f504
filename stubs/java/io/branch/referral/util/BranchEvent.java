// Stand-in for the Branch SDK's commerce event (see io.branch.referral.Branch): the attribution
// server can't be reached, so logEvent sends nothing and answers false.
package io.branch.referral.util;

import android.content.Context;

import io.branch.indexing.BranchUniversalObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BranchEvent {
    private final BRANCH_STANDARD_EVENT event;
    private final List<BranchUniversalObject> contentItems = new ArrayList<>();
    private String coupon;
    private CurrencyType currency;
    private String description;
    private double revenue;

    public BranchEvent(BRANCH_STANDARD_EVENT event) {
        this.event = event;
    }

    public BranchEvent setCoupon(String coupon) {
        this.coupon = coupon;
        return this;
    }

    public BranchEvent setCurrency(CurrencyType currency) {
        this.currency = currency;
        return this;
    }

    public BranchEvent setDescription(String description) {
        this.description = description;
        return this;
    }

    public BranchEvent setRevenue(double revenue) {
        this.revenue = revenue;
        return this;
    }

    public BranchEvent addContentItems(BranchUniversalObject... items) {
        contentItems.addAll(Arrays.asList(items));
        return this;
    }

    public boolean logEvent(Context context) {
        return false;
    }
}
