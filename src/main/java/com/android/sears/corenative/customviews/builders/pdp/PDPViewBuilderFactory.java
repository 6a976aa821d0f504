/*
 * Chooses the product page builder from an int view type: 0 gives the soft/hard line builder and 1
 * gives the bundle builder. Both receive the same fragment, layout, store and part number.
 */
package com.android.sears.corenative.customviews.builders.pdp;

import android.widget.LinearLayout;

import com.android.sears.corenative.fragment.ProductDetailFragment;
import com.android.sears.corenative.modals.location.StoreLocationModel;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class PDPViewBuilderFactory {

    /**
     * Source retention means the annotation only marks allowed values for the parameter; nothing
     * checks it at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface PDPViewType {
        int PDP_SOFTHARDLINE_TYPE = 0;
        int PDP_BUNDLE_TYPE = 1;
    }

    public static BasePDPViewBuilder getPDPdpViewBuilder(@PDPViewType int pdpViewType, ProductDetailFragment mFragInstance, LinearLayout pdpMainLayout, StoreLocationModel storeLocationModel, String itemPartNum) {
        switch (pdpViewType) {
            // The literals 0 and 1 correspond to PDP_SOFTHARDLINE_TYPE and PDP_BUNDLE_TYPE.
            case 0:
                return new PdpViewBuilder(mFragInstance, pdpMainLayout, storeLocationModel, itemPartNum);
            case 1:
                return new BundlePDPViewBuilder(mFragInstance, pdpMainLayout, storeLocationModel, itemPartNum);
            // Any other value returns null, so callers must handle a missing builder.
            default:
                return null;
        }
    }


}
