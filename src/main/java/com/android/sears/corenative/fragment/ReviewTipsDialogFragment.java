/*
 * Dialog that inflates the review tips layout, fills its text from the review_tips_text string,
 * and closes when its close view is tapped.
 */
package com.android.sears.corenative.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.dordavia.android.R;

/**
 * Tips for writing a helpful review, opened from the write-a-review screen.
 */
public class ReviewTipsDialogFragment extends DialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false, because the fragment adds the returned view itself.
        View view = inflater.inflate(R.layout.reviewtipsdialog, container, false);
        ((TextView) view.findViewById(R.id.reviewtipstext)).setText(R.string.review_tips_text);
        view.findViewById(R.id.dialogClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses without an error even if the activity has already saved its state.
                dismissAllowingStateLoss();
            }
        });
        return view;
    }
}
