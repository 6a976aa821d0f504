/*
 * Builds the prop65 warning view for a product page. The constructor inflates the layout once.
 * setCAProp65 then shows or hides it by the product's disclaimer flag and makes a tap open a
 * dialog fragment that carries the product.
 */
package com.android.sears.corenative.customviews.builders.pdp;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.android.sears.activity.BaseActivity;
import com.android.sears.corenative.fragment.pdp.CAProp65Fragment;
import com.android.sears.corenative.modals.pdp.SofthardProductdetail;
import com.dordavia.android.R;

public class CAProp65Builder {

    private Context context;
    private SofthardProductdetail productDetail;
    private View caProp65View;

    public View getCaProp65View() {
        return caProp65View;
    }

    public CAProp65Builder(Context context)
    {
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, so the caller must attach the view returned by getCaProp65View
        // to a container itself.
        caProp65View = inflater.inflate(R.layout.ca_prop65_warning, null);
    }

    public void setCAProp65(final SofthardProductdetail productDetail) {
        this.productDetail = productDetail;

        // A missing disclaimer hides the view, the same as a false prop65 flag.
        if(productDetail.getDisclaimer() != null){
            if(productDetail.getDisclaimer().getProp65Ind()){
                caProp65View.setVisibility(View.VISIBLE);
            } else {
                caProp65View.setVisibility(View.GONE);
            }
        } else {
            caProp65View.setVisibility(View.GONE);
        }

        // The listener is set even when the view is hidden, but a GONE view gets no taps.
        caProp65View.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CAProp65Fragment caProp65Fragment = new CAProp65Fragment();
                Bundle bundleForCAWarningFragment = new Bundle();
                bundleForCAWarningFragment.putSerializable("productdetail", productDetail);
                caProp65Fragment.setArguments(bundleForCAWarningFragment);
                // The context must be a BaseActivity, or the cast throws ClassCastException when
                // the view is tapped.
                caProp65Fragment.show(((BaseActivity) context).getSupportFragmentManager(), caProp65Fragment.getClass().getSimpleName());
            }
        });
    }
}
