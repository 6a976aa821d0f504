package com.android.sears.corenative.modals.pdp.bundle_products;

import com.android.sears.basemodule.models.SALResponseModel;

/**
 * Part of the product service answer (product details, prices, offers, reviews, questions), read from its JSON by Gson under the names it sends.
 */
public class BundleProductOnlinePrice extends SALResponseModel {


}
