package com.android.sears.corenative.modals.cart;

import com.android.sears.basemodule.models.SALResponseModel;

/**
 * Part of the cart service answer, read from its JSON by Gson under the names it sends.
 */
public class AddBundleItemsToCartModel extends SALResponseModel {


}
