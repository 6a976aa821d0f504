package com.android.sears.corenative.modals.pdp.reviewrating;

import com.android.sears.basemodule.models.SALResponseModel;

/**
 * Part of the product service answer (product details, prices, offers, reviews, questions), read from its JSON by Gson under the names it sends.
 */
public class RecommendationProduct extends SALResponseModel {


}
