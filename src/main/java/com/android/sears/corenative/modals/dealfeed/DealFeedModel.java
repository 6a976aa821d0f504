package com.android.sears.corenative.modals.dealfeed;

import com.android.sears.corenative.modals.dealfeed.bluelight.BlueLightFeedModel;

/**
 * The deal feed of one category: department, count and items, read as the bluelight feed reads
 * them (BlueLightLandingFragment casts the DealsFeedTask result to BlueLightFeedModel).
 */
public class DealFeedModel extends BlueLightFeedModel {
}
