/*
 * Shows a caller-supplied body view in a scrolling area under a title row whose close button
 * dismisses the fragment. initDialog must be called before the view is created, since onCreateView
 * adds the stored body and title. While the fragment lives the activity is held in portrait:
 * onCreate saves its requested orientation and onDestroy restores it. Subclasses fill the body by
 * overriding populateBodyView, which runs once the body is attached.
 */
package com.android.sears.corenative.components;

import android.app.DialogFragment;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dordavia.android.R;

public class Dialog extends DialogFragment {

    private View dialogBodyView;
    private DIALOG_TYPE dialogType;
    private ScrollView dialogView;
    private String title;
    private int previousOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;


    public enum DIALOG_TYPE {
        MODAL, LAYER, DRAWER
    }


    public void initDialog(DIALOG_TYPE type, View dialogBodyView, String title) {
        this.dialogType = type;
        this.dialogBodyView = dialogBodyView;
        this.title = title;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.OffersTheme);

        setCancelable(true);
        previousOrientation = getActivity().getRequestedOrientation();
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Window features have to be requested before the dialog's content is set, which is why
        // this comes first.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog, null, false);
        dialogView = (ScrollView) view.findViewById(R.id.dialog_body);
        dialogView.addView(dialogBodyView);
        ((TextView) view.findViewById(R.id.dialogTitle)).setText(title);
        view.findViewById(R.id.dialogClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();

            }
        });
        populateBodyView();
        return view;
    }

    public View getDialogBodyView() {
        return dialogBodyView;
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // If the fragment is already detached, the saved orientation is not restored.
        if (getActivity() != null) {
            getActivity().setRequestedOrientation(previousOrientation);
        }
    }

    /**
     * color is a resource id; dialogView exists only after onCreateView has run.
     */
    protected void setBodyBackground(int color) {
        dialogView.setBackgroundColor(getActivity().getResources().getColor(color));
    }

    public void populateBodyView() {
    }

}
