/*
 * Reuses the parent protection-agreement help screen and changes only its headings, so that both
 * title views show the repair protection agreement title.
 */
package com.android.sears.corenative.fragment.pdp;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.work.R;

public class SearsRepairAgreementHelpFragment extends ProtectionAgreementHelpFragment {

    @Override
    protected void initView(LayoutInflater inflater, LinearLayout dynamicContentLayout) {
        super.initView(inflater, dynamicContentLayout);
    }

    @Override
    protected void setTitle(View view) {
        TextView titleView = (TextView) view.findViewById(R.id.title);
        TextView title1View = (TextView) view.findViewById(com.dordavia.android.R.id.title1);
        titleView.setText(com.dordavia.android.R.string.repair_protection_agreement_title);
        title1View.setText(com.dordavia.android.R.string.repair_protection_agreement_title);
    }
}
