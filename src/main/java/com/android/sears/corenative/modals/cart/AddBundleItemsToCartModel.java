/*
 * Adds no fields to SALResponseModel; only its type marks the reply.
 */
package com.android.sears.corenative.modals.cart;

import com.android.sears.basemodule.models.SALResponseModel;

public class AddBundleItemsToCartModel extends SALResponseModel {


}
