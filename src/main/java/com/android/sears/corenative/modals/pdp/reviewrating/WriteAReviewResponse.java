/*
 * Adds no fields; the result is read entirely from what SALResponseModel declares.
 */
package com.android.sears.corenative.modals.pdp.reviewrating;

import com.android.sears.basemodule.models.SALResponseModel;

public class WriteAReviewResponse extends SALResponseModel {


}
