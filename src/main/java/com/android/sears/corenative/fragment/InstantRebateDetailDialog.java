/*
 * Shows an instant rebate amount in a frameless dialog with a slide animation style. newInstance
 * stores the value in the arguments, and onCreateView reads it back and formats it with
 * Util.currencyDecimalFormat. getRupeeFormatSpanText then joins the label and the amount and
 * colours only the amount. A close text view dismisses the dialog.
 */
package com.android.sears.corenative.fragment;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.android.sears.corenative.utils.Util;
import com.dordavia.android.R;

/**
 * Instant rebate details dialog used to show the instant rebate value.
 */
public class InstantRebateDetailDialog extends DialogFragment {

    /**
     * Method to create object for InstantRebateDetailDialog
     */
    public static InstantRebateDetailDialog newInstance(double rebateVal) {
        InstantRebateDetailDialog mainFrag = new InstantRebateDetailDialog();
        Bundle args = new Bundle();
        args.putDouble("rebateVal", rebateVal);
        mainFrag.setArguments(args);
        return mainFrag;
    }

    /**
     * Method to create objects/initilize objects
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.LeaseSlideAnimation);
    }

    /**
     * Method to create/initialise/get reference to xml views
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_instant_rebate_detail_dialog, container, false);
        // Stays 0.0 when there are no arguments or the key is missing, so the dialog still shows
        // an amount.
        double rebateVal = 0.0;
        Bundle bundle = getArguments();
        if (bundle != null) {
            if (bundle.containsKey("rebateVal")) {
                rebateVal = bundle.getDouble("rebateVal");
            }
        }
        TextView noBalMssgTxt = (TextView) rootView.findViewById(R.id.instant_rebate_header_txt);
        // String.valueOf turns the double into text, for example 12.5 into "12.5", before currency
        // formatting.
        noBalMssgTxt.setText(getRupeeFormatSpanText("Rebate value:", Util.currencyDecimalFormat(String.valueOf(rebateVal))));
        TextView closeTxt = (TextView) rootView.findViewById(R.id.close_instant_rebate);
        closeTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return rootView;
    }

    /**
     * Joins the message and the balance and colours the balance part
     */
    private SpannableString getRupeeFormatSpanText(String message, String balance) {
        // With the label "Rebate value:" (13 characters) and one space, the balance starts at
        // index 14. A six-character balance is therefore coloured over 14..20. indexOf finds the
        // first place the balance text appears.
        String temp = message + " " + balance;
        SpannableString spannableStr = null;
        spannableStr = new SpannableString(temp);
        ForegroundColorSpan fcs = new ForegroundColorSpan(ContextCompat.getColor(getActivity(), R.color.red_kmart));
        spannableStr.setSpan(fcs, temp.indexOf(balance), temp.indexOf(balance) + balance.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableStr;
    }
}
