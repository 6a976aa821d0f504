/*
 * Wraps the protection-plan builder in a vertical, full-width LinearLayout so that the page can
 * place the view before any product is known. setProtectionAgreement creates a new
 * ProtectionAgreementViewBuilderNew, adds its view and fills it. getProtectionAgreementObjParams
 * forwards to that builder, so setProtectionAgreement must have run first.
 */
package com.android.sears.corenative.customviews.builders.pdp;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.android.sears.activity.BaseActivity;
import com.android.sears.corenative.modals.pdp.ProtectionAgreement_;
import com.android.sears.corenative.modals.pdp.SofthardProductdetail;

import org.json.JSONObject;

public class ProtectionAgreementViewContainer {
    private final BaseActivity context;
    /**
     * Plan chosen in the dialog, shared through this static field by the builder, which writes it
     * and reads it when building the cart JSON.
     */
    public static ProtectionAgreement_ selectedPA;
    LinearLayout container;
    BaseAddToCartBuilder.IAddToCartCallback addToCartCallback;
    AbstractPAViewBuilder paViewBuilder;


    public ProtectionAgreementViewContainer(BaseActivity context) {
        this.context = context;
        container = new LinearLayout(context);
        LinearLayout.LayoutParams layoutMainParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutMainParams.setMargins(0, 0, 0, 0);
        container.setLayoutParams(layoutMainParams);
        container.setOrientation(LinearLayout.VERTICAL);
    }

    public void setAddToCartCallback(BaseAddToCartBuilder.IAddToCartCallback addToCartCallback) {
        this.addToCartCallback = addToCartCallback;
    }

    public View getProtectionAgreementView() {
        return container;
    }

    public JSONObject getProtectionAgreementObjParams() {
        return paViewBuilder.getProtectionAgreementObjParams();
    }

    /**
     * Each call adds a further child view instead of replacing the old one. The add-to-cart
     * callback must be set before this call for it to reach the builder.
     */
    public void setProtectionAgreement(SofthardProductdetail productDetail) {
        paViewBuilder = new ProtectionAgreementViewBuilderNew(context);

        container.addView(paViewBuilder.getProtectionAgreementView());
        paViewBuilder.setProtectionAgreement(productDetail);
        paViewBuilder.setAddToCartCallback(addToCartCallback);
    }
}
