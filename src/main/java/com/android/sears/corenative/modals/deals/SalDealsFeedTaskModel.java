package com.android.sears.corenative.modals.deals;

import com.android.sears.basemodule.models.SALResponseModel;

/**
 * The deals feed mapping (promo to feed) as its parser reads it; callers read the raw body.
 */
public class SalDealsFeedTaskModel extends SALResponseModel {
}
