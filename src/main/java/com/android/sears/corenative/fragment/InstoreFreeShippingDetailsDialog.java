/*
 * Shows the details of free shipping while in store in a frameless, cancelable dialog, and keeps
 * the host activity in portrait while the dialog is open. onCreate records the activity's
 * requested orientation and then forces portrait. onSaveInstanceState carries that value across
 * recreation, and onDestroy restores it unless the activity is only changing configuration.
 * initViews sets the header and offer text, loads header fonts from assets according to the store
 * name, and makes the close text dismiss the dialog.
 */
package com.android.sears.corenative.fragment;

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

public class InstoreFreeShippingDetailsDialog extends DialogFragment implements View.OnClickListener {

    private TextView modalHeader;
    private TextView modalClose;
    /**
     * Holds the orientation to restore; it keeps the unspecified default until onCreate fills it.
     */
    private int previousOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.OffersTheme);
        setCancelable(true);
        // Orientation is set on the host activity, not the dialog, so the previous orientation is
        // kept and put back when the dialog is destroyed.
        if (savedInstanceState != null) {
            // On recreation the activity already requests portrait, so reading it again would make
            // portrait the value to restore; the saved value is used instead.
            previousOrientation = savedInstanceState.getInt("previous_orientation", previousOrientation);
        } else {
            previousOrientation = getActivity().getRequestedOrientation();
        }
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under the same key that onCreate reads back.
        outState.putInt("previous_orientation", previousOrientation);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The no-title feature must be requested before any content is added to the window. The
        // layout is inflated with no parent, so no parent layout parameters are applied to it.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        View rootView = inflater.inflate(R.layout.instore_freeshipping_details,null);
        initViews(rootView);
        return rootView;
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
        // isChangingConfigurations is true during a rotation or similar recreation. Restoring the
        // old orientation then would undo the portrait lock while the dialog is being rebuilt. The
        // null check covers a dialog that is no longer attached.
        if (getActivity() != null && !getActivity().isChangingConfigurations()) {
            getActivity().setRequestedOrientation(previousOrientation);
        }
    }

    private void initViews(View mainView) {
        modalHeader = (TextView) mainView.findViewById(R.id.modal_header);
        TextView modalSubHeader = (TextView) mainView.findViewById(R.id.modal_subHeader);
        TextView modalSubHeader1 = (TextView) mainView.findViewById(R.id.modal_subHeader1);

        modalClose = (TextView) mainView.findViewById(R.id.modal_close);
        // The header text is fixed here and the offer text comes from a string resource; the
        // second sub-header gets only a typeface, so its text comes from the layout.
        modalHeader.setText("Free Shipping While In Store ");
        modalSubHeader1.setText(getString(R.string.free_shipping_offer_details));
        // STORE_NAME is compared ignoring case, and one fixed store name gets the narrow bold font
        // pair. Every other value gets the semibold pair.
        if (AndroidConstants.STORE_NAME.equalsIgnoreCase("kmart")) {
            modalHeader.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "fonts/pt-sans-narrow-bold.ttf"));
            modalSubHeader.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "fonts/pt-sans-narrow-bold.ttf"));
        } else {
            modalHeader.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "fonts/OpenSans-Semibold.ttf"));
            modalSubHeader.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "fonts/OpenSans-Semibold.ttf"));
        }

        modalClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

}
