/*
 * Reuses the protection agreement help screen but inflates the care plan layout into it and shows
 * the care plan title string in both title views.
 */
package com.android.sears.corenative.fragment.pdp;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dordavia.android.R;

public class JewelryCareHelpFragment extends ProtectionAgreementHelpFragment {

    @Override
    protected void initView(LayoutInflater inflater,LinearLayout mainLayout){
        // The layout is inflated directly into mainLayout and attached as its child.
        inflater.inflate(R.layout.jwellery_care_plan,mainLayout);
    }

    @Override
    protected void setTitle(View rootView) {
        final TextView title = rootView.findViewById(R.id.title);
        final TextView mTitle = rootView.findViewById(R.id.title1);
        title.setText(R.string.care_plan_title);
        mTitle.setText(R.string.care_plan_title);
    }
}
