/*
 * Adapts a list of Review objects to a RecyclerView with one extra leading row. Adapter position p
 * shows review p - 1, and the count is always one more than the number of reviews held. Binding
 * wires each row's buttons to the two callback interfaces passed in. Taps on the refine button,
 * the helpful votes and report therefore go back to the hosting screen instead of being handled
 * here.
 */
package com.android.sears.corenative.fragment.ratings_review;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.sears.corenative.modals.pdp.SofthardProductdetail;
import com.android.sears.corenative.modals.pdp.reviewrating.AttributeRating;
import com.android.sears.corenative.modals.pdp.reviewrating.Review;
import com.dordavia.android.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The review list of a product: a first row with the refine button, then one card per review
 * with its title, text, author, star rating and the helpful vote and report actions.
 */
public class RatingsAndReviewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_FILTER = 0;
    private static final int TYPE_REVIEW = 1;

    private final Context context;
    /**
     * The adapter keeps its own list. The constructor and addReviewsInList copy entries into it,
     * so later changes to the caller's list are not seen.
     */
    private final List<Review> reviews = new ArrayList<>();
    private final RatingsAndReviewPresenter presenter;
    private final String summary;
    private final ReviewContract.filterInterface filterInterface;
    private final ReviewContract.RatingClickInterface ratingClickInterface;
    private final SofthardProductdetail productdetail;

    public RatingsAndReviewAdapter(Context context, List<Review> reviews, RatingsAndReviewPresenter presenter, String summary,
                                   ReviewContract.filterInterface filterInterface,
                                   ReviewContract.RatingClickInterface ratingClickInterface, SofthardProductdetail productdetail) {
        this.context = context;
        if (reviews != null) {
            this.reviews.addAll(reviews);
        }
        this.presenter = presenter;
        this.summary = summary;
        this.filterInterface = filterInterface;
        this.ratingClickInterface = ratingClickInterface;
        this.productdetail = productdetail;
    }

    /** Replaces the shown reviews, as after a new filter or sort. */
    public void addReviewsInList(List<Review> newReviews) {
        // This does not notify the RecyclerView. The caller must call notifyDataSetChanged
        // afterwards, or the rows shown will not match the list. A null argument leaves only the
        // refine row.
        reviews.clear();
        if (newReviews != null) {
            reviews.addAll(newReviews);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is the refine row; every other position is a review card.
        return position == 0 ? TYPE_FILTER : TYPE_REVIEW;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        if (viewType == TYPE_FILTER) {
            // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is made just to
            // hold the inflated view.
            return new RecyclerView.ViewHolder(inflater.inflate(R.layout.ratings_and_reviews_filter_title_card, parent, false)) {
            };
        }
        return new RecyclerView.ViewHolder(inflater.inflate(R.layout.ratings_and_reviews_card, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        View view = holder.itemView;
        if (position == 0) {
            view.findViewById(R.id.btn_refine).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    filterInterface.onFIlterClick();
                }
            });
            return;
        }
        // The index is offset by one for the refine row, so position 1 reads reviews.get(0).
        final Review review = reviews.get(position - 1);
        ((TextView) view.findViewById(R.id.review_header)).setText(review.getReviewSummary());
        ((TextView) view.findViewById(R.id.review_description)).setText(review.getReviewContent());
        ((TextView) view.findViewById(R.id.review_author_name)).setText(review.getAuthor() != null ? review.getAuthor().getScreenName() : "");
        ((TextView) view.findViewById(R.id.review_time)).setText(review.getPublishedDate());
        ((TextView) view.findViewById(R.id.review_helpful_count)).setText(review.getHelpfulCount());
        StringBuilder stars = new StringBuilder();
        // Stars come only from an attribute named overall_rating, matched without regard to case.
        // If there is none, the star field is set empty.
        if (review.getAttributeRating() != null) {
            for (AttributeRating rating : review.getAttributeRating()) {
                if ("overall_rating".equalsIgnoreCase(rating.getAttribute())) {
                    // The float value is cut to a whole count, not rounded: "4.5" gives 4 stars
                    // and "0.9" gives none. A value that is not a number makes parseFloat throw.
                    // If several overall_rating entries exist, their stars are appended together.
                    int count = (int) Float.parseFloat(rating.getAttributeValue());
                    for (int i = 0; i < count; i++) {
                        stars.append('\u2605');
                    }
                }
            }
        }
        ((TextView) view.findViewById(R.id.rating_star)).setText(stars);
        // Listeners are set on every bind because a recycled view still holds those of its
        // previous review. Each listener captures the review bound now.
        view.findViewById(R.id.yes_radio_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first argument is the vote, true for yes; the third is always false here.
                ratingClickInterface.setRatingHelpfulStatus(true, review, false);
            }
        });
        view.findViewById(R.id.no_radio_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ratingClickInterface.setRatingHelpfulStatus(false, review, false);
            }
        });
        view.findViewById(R.id.rr_report_issue).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ratingClickInterface.reportIssue(review.getReviewId());
            }
        });
    }

    @Override
    public int getItemCount() {
        return reviews.size() + 1;
    }
}
