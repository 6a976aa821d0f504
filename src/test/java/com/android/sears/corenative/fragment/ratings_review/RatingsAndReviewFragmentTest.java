/*
 * Drives the shell from a product link to that product's reviews list and its Filter & sort
 * dialog. It then checks three flows: filtering to four stars, reporting a review through
 * ReportIssueDialog, and sorting newest first. The shown helper reads a fragment's visible text by
 * tag. openReviewFilter runs first in each test; it leaves the filter dialog open and returns its
 * view for the taps that follow.
 */
package com.android.sears.corenative.fragment.ratings_review;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.android.sears.activity.MenuDrawerActivity;
import com.android.sears.activity.Shell;
import com.android.sears.corenative.constants.FragmentsTags;
import com.dordavia.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** On the product page the shopper taps the rating, reads the product's reviews, keeps the four-star ones and reports one of them. */
@RunWith(RobolectricTestRunner.class)
public class RatingsAndReviewFragmentTest {

    private static String shown(MenuDrawerActivity shell, String tag) {
        Fragment fragment = shell.getSupportFragmentManager().findFragmentByTag(tag);
        // Returns an empty text instead of throwing, so the waitUntil lambdas can poll before the
        // fragment is added or its view is inflated.
        return fragment == null || fragment.getView() == null ? "" : Shell.text(fragment.getView());
    }

    @Test
    public void reviewsOfTheProductAreReadAndOneIsReported() {
        MenuDrawerActivity shell = Shell.start();
        // only the four-star reviews, through the filter
        View filter = openReviewFilter(shell);
        Shell.tap(filter, shell.getString(R.string.reviews_filter_four));
        Shell.tap(filter, shell.getString(R.string.reviews_filter_save));
        // The other review's text vanishing is the sign that the filter was applied. Only after
        // that does the four-star check mean anything.
        Shell.waitUntil(() -> !shown(shell, FragmentsTags.REVIEW_LIST_SCREEN).contains("Drives screws all day."));
        assertTrue(shown(shell, FragmentsTags.REVIEW_LIST_SCREEN).contains("Battery could last longer."));

        View reviews = shell.getSupportFragmentManager().findFragmentByTag(FragmentsTags.REVIEW_LIST_SCREEN).getView();
        reviews.findViewById(R.id.rr_report_issue).performClick();
        // Idling the main looper runs the click's posted work, so the dialog is added before it is
        // looked up by its class-name tag.
        shadowOf(Looper.getMainLooper()).idle();
        ReportIssueDialog dialog = (ReportIssueDialog) shell.getSupportFragmentManager()
                .findFragmentByTag(ReportIssueDialog.class.getName());
        ((TextView) dialog.getView().findViewById(R.id.email)).setText("pat@mail.test");
        ((TextView) dialog.getView().findViewById(R.id.issue_desc)).setText("It links to another shop.");
        // The report goes to the server asynchronously, so the checks below first wait for the
        // dialog to be removed.
        dialog.getView().findViewById(R.id.btn_report).performClick();

        // the server took the report: the dialog closes and the page confirms it
        Shell.waitUntil(() -> !dialog.isAdded());
        // The snackbar must be visible and must carry the report-sent string in its
        // move_confirm_anim text.
        assertEquals(View.VISIBLE, reviews.findViewById(R.id.snackbar).getVisibility());
        assertEquals(shell.getString(R.string.review_report_sent),
                ((TextView) reviews.findViewById(R.id.move_confirm_anim)).getText().toString());
    }

    @Test
    public void reviewsSortedNewestFirstAreStillListed() {
        MenuDrawerActivity shell = Shell.start();
        View filter = openReviewFilter(shell);
        Shell.tap(filter, shell.getString(R.string.reviews_sort_newest));
        Shell.tap(filter, shell.getString(R.string.reviews_filter_save));
        // Both reviews stay listed, so the dialog's removal, not a change of text, marks that the
        // sort was applied.
        Shell.waitUntil(() -> shell.getSupportFragmentManager().findFragmentByTag("RatingsReviewFilterFrg") == null);
        // both reviews stay listed (row 0 holds the filter)
        assertTrue(shown(shell, FragmentsTags.REVIEW_LIST_SCREEN).contains("Drives screws all day."));
        RecyclerView cards = shell.getSupportFragmentManager().findFragmentByTag(FragmentsTags.REVIEW_LIST_SCREEN)
                .getView().findViewById(R.id.review_card_recycler_view);
        // Three items are the filter row plus the two reviews, so a dropped review would show as
        // 2.
        assertEquals(3, cards.getAdapter().getItemCount());
    }

    /** Opens the drill's page, taps its rating section, waits for the reviews and opens Filter & sort. */
    private static View openReviewFilter(MenuDrawerActivity shell) {
        // Passing the product URL to onScanClicked opens its detail page; the 79.99 price showing
        // marks the page as loaded.
        shell.onScanClicked("https://www.shop.example/workforce-20v-cordless-drill/p-00910001000P");
        Shell.waitUntil(() -> shown(shell, FragmentsTags.PRODUCT_DETAIL_SCREEN).contains("79.99"));

        // the page's rating section (the one that would invite a first review)
        View rating = shell.getSupportFragmentManager().findFragmentByTag(FragmentsTags.PRODUCT_DETAIL_SCREEN)
                .getView().findViewById(R.id.no_review_view);
        // no_review_view itself may not take clicks, so the loop climbs to its first clickable
        // ancestor, which receives the tap.
        while (!rating.isClickable()) {
            rating = (View) rating.getParent();
        }
        rating.performClick();
        // Runs the click's posted work before waiting for the reviews list.
        shadowOf(Looper.getMainLooper()).idle();
        // the best rated of the server's two reviews comes first
        Shell.waitUntil(() -> shown(shell, FragmentsTags.REVIEW_LIST_SCREEN).contains("Drives screws all day."));

        // Shell.tap finds the Filter & sort control by its label within the reviews list's view.
        Shell.tap(shell.getSupportFragmentManager().findFragmentByTag(FragmentsTags.REVIEW_LIST_SCREEN).getView(),
                shell.getString(R.string.reviews_filter_sort));
        // The filter dialog is found by a literal tag, not a FragmentsTags constant, and its view
        // is handed back for the taps.
        return ((DialogFragment) shell.getSupportFragmentManager().findFragmentByTag("RatingsReviewFilterFrg")).getView();
    }
}
