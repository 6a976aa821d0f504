/*
 * Drives the shell activity under Robolectric through the drill's product page to its review form,
 * then checks what submitting the form leads to. openReviewForm opens the page from a product link
 * and waits for the price. It then taps the Write a Review label and returns the form's view.
 * screen yields a fragment's view only while that fragment is visible, and every wait polls for
 * that.
 */
package com.android.sears.corenative.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.android.sears.activity.MenuDrawerActivity;
import com.android.sears.activity.Shell;
import com.android.sears.corenative.constants.FragmentsTags;
import com.android.sears.corenative.modals.pdp.reviewrating.AllReviewsData;
import com.dordavia.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A signed-in member writes a review on the product page's form; the thank-you screen follows and the product's
 * reviews then show it with its title and text as typed. A guest, who has no profile, is told the review was not submitted.
 */
@RunWith(RobolectricTestRunner.class)
public class WriteReviewFragmentTest {

    /**
     * Null covers two cases: no fragment has the tag, or one is added but hidden, such as the
     * product page behind the form. A wait on this therefore ends only when that screen is
     * actually showing.
     */
    private static View screen(MenuDrawerActivity shell, String tag) {
        Fragment fragment = shell.getSupportFragmentManager().findFragmentByTag(tag);
        return fragment == null || !fragment.isVisible() ? null : fragment.getView();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void writtenReviewIsThankedAndShownAsTyped() {
        MenuDrawerActivity shell = Shell.start();
        // The form opens with a profile here, so it needs no screen name, unlike the guest test
        // below.
        Shell.signIn(shell, "pat@mail.test", "Secret123");
        View form = openReviewForm(shell);
        ((RatingBar) form.findViewById(R.id.reviewRatingBar)).setRating(4);
        ((TextView) form.findViewById(R.id.titletext)).setText("Solid drill");
        ((TextView) form.findViewById(R.id.reviewtext)).setText("Light, strong and the battery lasts.");
        form.findViewById(R.id.btn_submit).performClick();

        Shell.waitUntil(() -> screen(shell, FragmentsTags.REVIEW_THANK_YOU_SCREEN) != null);
        View thanks = screen(shell, FragmentsTags.REVIEW_THANK_YOU_SCREEN);
        // The thank-you message is read from a view with the same reviewtext id the form used for
        // the body.
        assertEquals(shell.getString(R.string.thank_you), text(thanks, R.id.reviewtext));
        thanks.findViewById(R.id.back_to_product).performClick();

        // the product's reviews: the new one, title over text
        Shell.waitUntil(() -> screen(shell, FragmentsTags.PRODUCT_DETAIL_SCREEN) != null
                && screen(shell, FragmentsTags.PRODUCT_DETAIL_SCREEN).findViewById(R.id.no_review_view) != null);
        View rating = screen(shell, FragmentsTags.PRODUCT_DETAIL_SCREEN).findViewById(R.id.no_review_view);
        // The no-review view itself takes no taps, so the loop climbs to its nearest clickable
        // ancestor and taps that instead.
        while (!rating.isClickable()) {
            rating = (View) rating.getParent();
        }
        rating.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The seeded review's text is the sign that the rows have loaded, since the fragment can
        // be visible before them.
        Shell.waitUntil(() -> screen(shell, FragmentsTags.REVIEW_LIST_SCREEN) != null
                && Shell.text(screen(shell, FragmentsTags.REVIEW_LIST_SCREEN)).contains("Drives screws all day."));
        // the shopper scrolls through the list (row 0 holds the filter)
        RecyclerView cards = screen(shell, FragmentsTags.REVIEW_LIST_SCREEN).findViewById(R.id.review_card_recycler_view);
        boolean found = false;
        // Each row is scrolled to and the looper idled first, because
        // findViewHolderForAdapterPosition returns null for rows not laid out. With only the
        // filter row the loop never runs and found stays false.
        for (int position = 1; position < cards.getAdapter().getItemCount(); position++) {
            cards.scrollToPosition(position);
            shadowOf(Looper.getMainLooper()).idle();
            View card = cards.findViewHolderForAdapterPosition(position).itemView;
            if (text(card, R.id.review_header).equals("Solid drill")) {
                assertEquals("Light, strong and the battery lasts.", text(card, R.id.review_description));
                // There is no break, so later rows are still checked, and any row titled Solid
                // drill must carry the typed text.
                found = true;
            }
        }
        assertTrue(found);
    }

    @Test
    public void guestWithNoProfileIsToldTheReviewWasNotSubmitted() {
        MenuDrawerActivity shell = Shell.start();
        View form = openReviewForm(shell);
        Shell.settle(); // a guest has no profile, so the form asks for a screen name
        ((TextView) form.findViewById(R.id.screennameText)).setText("Pat");
        ((RatingBar) form.findViewById(R.id.reviewRatingBar)).setRating(4);
        ((TextView) form.findViewById(R.id.titletext)).setText("Solid drill");
        ((TextView) form.findViewById(R.id.reviewtext)).setText("Light, strong and the battery lasts.");
        form.findViewById(R.id.btn_submit).performClick();
        Shell.settle();
        // If the submit shows no dialog under this tag, error is null and the next line throws
        // instead of failing the assertion.
        Fragment error = shell.getSupportFragmentManager().findFragmentByTag("error_dialog");
        assertTrue(Shell.text(error.getView()).contains(shell.getString(R.string.REVIEW_NOT_CREATED)));
    }

    @Test
    public void formOpensWithTheProductsReviews() {
        MenuDrawerActivity shell = Shell.start();
        openReviewForm(shell);
        // The form is found under the review list tag and gets the product's reviews as its
        // serializable reviewList argument; the drill's page supplies two.
        Fragment form = shell.getSupportFragmentManager().findFragmentByTag(FragmentsTags.REVIEW_LIST_SCREEN);
        AllReviewsData reviews = (AllReviewsData) form.getArguments().getSerializable("reviewList");
        assertNotNull(reviews);
        assertEquals(2, reviews.getData().getReviews().size());
    }

    /** Opens the drill's page and taps Write a Review; returns the form. */
    private static View openReviewForm(MenuDrawerActivity shell) {
        shell.onScanClicked("https://www.shop.example/workforce-20v-cordless-drill/p-00910001000P");
        // Waiting for the price as well as the fragment means the product data has loaded before
        // the page is tapped.
        Shell.waitUntil(() -> screen(shell, FragmentsTags.PRODUCT_DETAIL_SCREEN) != null
                && Shell.text(screen(shell, FragmentsTags.PRODUCT_DETAIL_SCREEN)).contains("79.99"));
        Shell.tap(screen(shell, FragmentsTags.PRODUCT_DETAIL_SCREEN), shell.getString(R.string.write_review));
        Shell.waitUntil(() -> screen(shell, FragmentsTags.REVIEW_LIST_SCREEN) != null);
        return screen(shell, FragmentsTags.REVIEW_LIST_SCREEN);
    }
}
