package com.android.sears.corenative.modals.tec.mp;

import com.android.sears.basemodule.models.TecResponseModel;

/**
 * Reply of the top-products recommendation service; only its code and body are read.
 */
public class TopProductsModel extends TecResponseModel {
}
