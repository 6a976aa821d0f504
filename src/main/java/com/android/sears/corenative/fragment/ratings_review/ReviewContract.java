package com.android.sears.corenative.fragment.ratings_review;

import com.android.sears.corenative.modals.pdp.reviewrating.ImageAndVideoData;
import com.android.sears.corenative.modals.pdp.reviewrating.Review;

import java.util.ArrayList;

/**
 * What the screens of ratings and reviews tell each other: a review picture tapped, the title of
 * the picture viewer, and (nested) the filter, rating and toast actions of the review list.
 */
public interface ReviewContract {

    void onItemClick(ArrayList<ImageAndVideoData> containList);

    void setPageHeader(String s);

    /** The filter icon of the review list was tapped. */
    interface filterInterface {
        void onFIlterClick();
    }

    /** Actions on one review of the list, and writing a new one. */
    interface RatingClickInterface {
        void writeReviewClick();

        void setRatingHelpfulStatus(boolean status, Review review, boolean isVoteChanged);

        void reportIssue(String issue);
    }

    /** A confirmation was sent and is to be shown briefly. */
    interface Toast {
        void showToast();
    }
}
