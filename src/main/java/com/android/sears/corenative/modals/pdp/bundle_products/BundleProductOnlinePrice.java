/*
 * Declares no fields of its own, so parsing into it fills only what SALResponseModel declares.
 */
package com.android.sears.corenative.modals.pdp.bundle_products;

import com.android.sears.basemodule.models.SALResponseModel;

public class BundleProductOnlinePrice extends SALResponseModel {


}
