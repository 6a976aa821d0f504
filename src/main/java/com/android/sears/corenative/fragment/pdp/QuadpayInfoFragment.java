/*
 * Shows a dialog holding a fixed disclosure paragraph in which each of two "here" words opens an
 * external terms page in a browser. newInstance stores two strings in the arguments, which
 * onCreate reads back, and sets a Context on the field. Back and the close view both dismiss with
 * state loss allowed.
 */
package com.android.sears.corenative.fragment.pdp;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.dordavia.android.R;

public class QuadpayInfoFragment extends DialogFragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    /**
     * Set only through newInstance or setCnt and not saved in the arguments, so it is null after
     * the fragment is recreated.
     */
    Context cnt;

    public QuadpayInfoFragment() {
        // Required empty public constructor
    }

    /**
     * Strings go into the arguments bundle, so they survive recreation; the context goes only into
     * a field.
     */
    public static QuadpayInfoFragment newInstance(String param1, String param2,Context context) {
        QuadpayInfoFragment fragment = new QuadpayInfoFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        fragment.setCnt(context);
        return fragment;
    }

    public void setCnt(Context cnt) {
        this.cnt = cnt;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, both params stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        View view = inflater.inflate(R.layout.fragment_quadpay_info_panel, container, false);
        View closeView = view.findViewById(R.id.close_view);
        TextView textView = view.findViewById(R.id.click_here_text);
        customTextView(textView);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backPressed();
            }
        });


        return view;
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Subclassed Dialog sends the system back key through backPressed.
        return new Dialog(getActivity(), getTheme()) {
            @Override
            public void onBackPressed() {
                backPressed();
            }
        };
    }

    private void backPressed() {

        dismissAllowingStateLoss();

    }

    private void customTextView(TextView textView) {
        // Each link is appended as " here" and spanned immediately, so the span covers the last
        // five characters, leading space included. If the text before it is L characters long, the
        // span runs from L to L+5. Later appends do not shift it.
        SpannableStringBuilder spanTxt = new SpannableStringBuilder(
                "Eligibility criteria and late fees apply. Estimated payment amounts on product pages exclude taxes, shipping and merchant fees added at checkout. Click");

        spanTxt.append(" here");
        spanTxt.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Closes the dialog before handing off to the browser.
                getDialog().dismiss();
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://zip.co/us/quadpay-terms-of-service"));
                startActivity(browserIntent);
            }
        }, spanTxt.length() - " here".length(), spanTxt.length(), 0);
        spanTxt.append(" for complete terms and privacy policies.For Canadian terms and privacy policies, click");
        spanTxt.append(" here");
        spanTxt.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                getDialog().dismiss();
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://zip.co/en-ca/quadpay-terms-of-service"));
                startActivity(browserIntent);

            }
        }, spanTxt.length() - " here".length(), spanTxt.length(), 0);
        spanTxt.append(". Loans to California residents are pursuant to California Finance Law license #60DB0-110414. \n\n \u00a92021 Zip Co Limited ");
        // Needed so taps on the ClickableSpans are delivered.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setText(spanTxt, TextView.BufferType.SPANNABLE);
    }
}
