package com.android.sears.corenative.constants;

/**
 * Campaign ids of the sweepstakes promotions (DealsConfig.getCampaignId).
 */
public class CampaignIds {
    public static final String FREE_FRIDAY = "FREEFRIDAY";
    public static final String MYSTERY_BAG = "MYSTERYBAG";
}
