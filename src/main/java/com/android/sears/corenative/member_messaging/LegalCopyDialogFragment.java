/*
 * Shows the text passed under the "legalCopy" argument in a frameless, untitled dialog beneath a
 * fixed "Exclusions Apply" header, holding the host activity in portrait while the fragment
 * exists. onCreate reads the argument and saves the activity's requested orientation, onCreateView
 * inflates the layout and fills it through initViews, and onDestroy restores the saved
 * orientation.
 */
package com.android.sears.corenative.member_messaging;

import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.android.sears.constants.AndroidConstants;
import com.dordavia.android.R;

public class LegalCopyDialogFragment extends DialogFragment implements View.OnClickListener {

    private TextView modalHeader;
    private TextView modalClose;
    /**
     * Static, so it is shared by every instance; each onCreate overwrites it with that instance's
     * argument.
     */
    private static String legalCopy;
    private int previousOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.SlideTheme);
        setCancelable(true);
        // The arguments bundle must be set before the fragment is created, or getArguments returns
        // null here.
        legalCopy = getArguments().getString("legalCopy");
        // This locks the host activity to portrait; onDestroy restores the previous orientation.
        previousOrientation = getActivity().getRequestedOrientation();
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The no-title feature is requested before any content is added, as window features must
        // be.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        View mainView = inflater.inflate(R.layout.legal_exclusions_layout, null);
        initViews(mainView);
        return mainView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_close) {
            dismiss();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Skipped when the fragment is already detached from its activity, leaving that activity's
        // orientation unchanged.
        if (getActivity() != null) {
            getActivity().setRequestedOrientation(previousOrientation);
        }
    }

    private void initViews(View mainView) {

        modalHeader = (TextView) mainView.findViewById(R.id.modal_header);
        TextView modalSubHeader = (TextView) mainView.findViewById(R.id.modal_subHeader);
        modalSubHeader.setText(legalCopy);
        modalClose = (TextView) mainView.findViewById(R.id.modal_close);

        final String exclusionText = "Exclusions Apply";

        modalHeader.setText(exclusionText);

        // The store-name check picks between two bundled font files; createFromAsset fails if the
        // asset is missing.
        if (AndroidConstants.STORE_NAME.equalsIgnoreCase("kmart")) {
            modalHeader.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "fonts/pt-sans-narrow-bold.ttf"));
            modalSubHeader.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "fonts/pt-sans-narrow-bold.ttf"));
        } else {
            modalHeader.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "fonts/OpenSans-Semibold.ttf"));
            modalSubHeader.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "fonts/OpenSans-Semibold.ttf"));
        }

        // Tapping the close view dismisses the dialog, which later triggers onDestroy and the
        // orientation restore.
        modalClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }


}
