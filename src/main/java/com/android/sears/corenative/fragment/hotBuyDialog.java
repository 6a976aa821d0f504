/*
 * Shows a frameless "Hot Buy" dialog with a header bar and back button, and holds the host
 * activity in portrait while it exists. onCreate saves the activity's requested orientation before
 * forcing portrait, and onDestroy restores it, so those two steps stay paired.
 */
package com.android.sears.corenative.fragment;

import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.dordavia.android.R;

public class hotBuyDialog extends DialogFragment {
    /**
     * Replaced in onCreate by the activity's current request; this default is restored only if
     * onCreate never ran.
     */
    private int previousOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, R.style.OffersTheme);
        previousOrientation = getActivity().getRequestedOrientation();
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.hot_buy_dialog, null);
        LinearLayout mainLayout = (LinearLayout) v.findViewById(R.id.main_linear_layout);
        mainLayout.setFocusableInTouchMode(true);
        v.findViewById(R.id.top_bar).setBackgroundColor(getResources().getColor(R.color.secondary_brand_color));
        TextView tv = (TextView) v.findViewById(R.id.tv_header);
        tv.setText("Hot Buy");
        v.findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing with state loss allowed lets the back button close the dialog even
                // after the activity saved its state.
                dismissAllowingStateLoss();
            }
        });
        return v;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        Dialog dialog = super.onCreateDialog(savedInstanceState);

        return dialog;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The activity may already be detached when onDestroy runs; the orientation is then left
        // as it is.
        if (getActivity() != null) {
            getActivity().setRequestedOrientation(previousOrientation);
        }
    }
}
