package com.android.sears.beacons;

import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;

import com.android.sears.corenative.utils.Logger;
import com.dordavia.android.R;

/**
 * The in-store visit feedback dialog (feedback_layout) that the shell opens when a notification
 * asks for feedback ("showFeedback"): the shopper rates the visit and submits, or cancels.
 */
public class FeedbackFragment extends DialogFragment {

    public static FeedbackFragment newInstance(Context context) {
        return new FeedbackFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.feedback_layout, container, false);
        final RatingBar rating = view.findViewById(R.id.feedback_rating_bar);
        view.findViewById(R.id.feeback_cancel_btn).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.feeback_submit_btn).setOnClickListener(v -> {
            Logger.i("FEEDBACK", "in-store visit rated " + rating.getRating());
            dismiss();
        });
        return view;
    }
}
