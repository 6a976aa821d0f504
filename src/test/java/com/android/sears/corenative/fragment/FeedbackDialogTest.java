/*
 * Sends a four-star rating and a comment through the feedback dialog opened from the Help menu.
 * Once the dialog is gone, the test checks that the shell's feedback banner shows the sent
 * message.
 */
package com.android.sears.corenative.fragment;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.RatingBar;

import com.android.sears.activity.InitialOfferActivity;
import com.android.sears.activity.MenuDrawerActivity;
import com.android.sears.activity.Shell;
import com.dordavia.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Feedback from the shell: Help & Contact Us › Feedback, a rating and a comment are sent to
 * the survey, and the shell's feedback banner tells that the survey took them.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedbackDialogTest {

    @Test
    public void ratedFeedbackFromTheHelpMenuIsTakenBySurvey() {
        MenuDrawerActivity shell = Shell.start();
        Shell.tapMenu(shell, shell.getString(R.string.menu_help_contact_us));
        Shell.tapMenu(shell, shell.getString(R.string.sub_menu_feedback));

        // The dialog is looked up through the platform fragment manager, not the support one, by
        // its tag.
        FeedbackDialog feedback = (FeedbackDialog) shell.getFragmentManager().findFragmentByTag("feedbackDialog");
        Dialog dialog = feedback.getDialog();
        ((RatingBar) dialog.findViewById(R.id.feedback_rating_bar)).setRating(4);
        ((EditText) dialog.findViewById(R.id.feedback_editText)).setText("Easy to find things");
        dialog.findViewById(R.id.feeback_submit_btn).performClick();

        // The banner is read only after the fragment is removed, so the survey's answer has been
        // handled.
        Shell.waitUntil(() -> !feedback.isAdded());
        assertEquals(shell.getString(R.string.feedback_sent),
                InitialOfferActivity.feedback_description_tv.getText().toString());
    }
}
