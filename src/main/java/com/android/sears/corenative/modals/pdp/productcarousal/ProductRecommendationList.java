/*
 * Adds no fields of its own, so Gson fills only what SALResponseModel declares.
 */
package com.android.sears.corenative.modals.pdp.productcarousal;

import com.android.sears.basemodule.models.SALResponseModel;

public class ProductRecommendationList extends SALResponseModel {


}
