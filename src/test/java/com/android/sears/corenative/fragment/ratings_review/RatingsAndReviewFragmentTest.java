package com.android.sears.corenative.fragment.ratings_review;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.android.sears.activity.MenuDrawerActivity;
import com.android.sears.activity.Shell;
import com.android.sears.corenative.constants.FragmentsTags;
import com.dordavia.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** N9: on the product page the shopper taps the rating and reads the product's reviews from the server. */
@RunWith(RobolectricTestRunner.class)
public class RatingsAndReviewFragmentTest {

    private static String shown(MenuDrawerActivity shell, String tag) {
        Fragment fragment = shell.getSupportFragmentManager().findFragmentByTag(tag);
        return fragment == null || fragment.getView() == null ? "" : Shell.text(fragment.getView());
    }

    @Test
    public void ratingOpensTheReviewsOfTheProduct() {
        MenuDrawerActivity shell = Shell.start();
        shell.onScanClicked("https://www.shop.example/workforce-20v-cordless-drill/p-00910001000P");
        Shell.waitUntil(() -> shown(shell, FragmentsTags.PRODUCT_DETAIL_SCREEN).contains("79.99"));

        // the page's rating section (the one that would invite a first review)
        View rating = shell.getSupportFragmentManager().findFragmentByTag(FragmentsTags.PRODUCT_DETAIL_SCREEN)
                .getView().findViewById(R.id.no_review_view);
        while (!rating.isClickable()) {
            rating = (View) rating.getParent();
        }
        rating.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // the best rated of the server's two reviews comes first
        Shell.waitUntil(() -> shown(shell, FragmentsTags.REVIEW_LIST_SCREEN).contains("Drives screws all day."));
    }
}
