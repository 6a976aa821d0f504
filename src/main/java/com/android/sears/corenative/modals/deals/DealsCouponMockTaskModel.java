package com.android.sears.corenative.modals.deals;

import com.android.sears.basemodule.models.SALResponseModel;

/**
 * The mocked deals and coupons page as its parser reads it; callers read the raw body.
 */
public class DealsCouponMockTaskModel extends SALResponseModel {
}
