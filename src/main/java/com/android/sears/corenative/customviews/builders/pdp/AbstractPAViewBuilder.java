/*
 * Declares the contract for an Accordion section that shows protection agreement options: it is
 * fed a SofthardProductdetail, exposes its view and the chosen agreement as JSON parameters, and
 * takes an add-to-cart callback.
 */
package com.android.sears.corenative.customviews.builders.pdp;

import android.content.Context;
import android.view.View;

import com.android.sears.corenative.components.Accordion;
import com.android.sears.corenative.modals.pdp.SofthardProductdetail;

import org.json.JSONObject;

public abstract class AbstractPAViewBuilder extends Accordion {

    public AbstractPAViewBuilder(Context context, String headerTitle) {
        super(context, headerTitle);
    }

    public abstract View getProtectionAgreementView();
    public abstract void setProtectionAgreement(SofthardProductdetail softhardProductdetail);
    public abstract JSONObject getProtectionAgreementObjParams();
    public abstract void setAddToCartCallback(BaseAddToCartBuilder.IAddToCartCallback mAddToCartCallback);
}
