/*
 * Fills RecyclerView rows, inflated from pdp_prd_reviews_item, with the Review at each position of
 * the list it is given. onCreateViewHolder inflates a row, and ViewHolder looks up its views once.
 * onBindViewHolder then sets the verified-buyer badge, star rating, author line and review body
 * from that Review. The body is written to two views: a collapsed one shown first and a full one
 * kept hidden. Whether the read-full link appears is decided after layout, in a posted Runnable
 * that asks ReviewRatingHelper whether the collapsed text is truncated.
 */
package com.android.sears.corenative.adapters.pdp;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.sears.corenative.helpers.ReviewRatingHelper;
import com.android.sears.corenative.modals.pdp.reviewrating.Review;
import com.dordavia.android.R;

import java.util.ArrayList;

public class PdpAllReviewsAdapter extends RecyclerView.Adapter<PdpAllReviewsAdapter.ViewHolder>
{
    /**
     * Holds the caller's list by reference, so any changes the caller makes reach the rows only
     * after the adapter is notified.
     */
    private ArrayList<Review> reviewList;

    public PdpAllReviewsAdapter(ArrayList<Review> reviewList)
    {
        this.reviewList = reviewList;

    }

    @NonNull
    @Override
    public PdpAllReviewsAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Inflate the custom layout
        View contactView = inflater.inflate(R.layout.pdp_prd_reviews_item, parent, false);
        // Return a new holder instance
        return new ViewHolder(contactView);
    }

    @Override
    public void onBindViewHolder(@NonNull final PdpAllReviewsAdapter.ViewHolder holder, final int position)
    {
        final Review reviewDetail = reviewList.get(position);

        // Both branches set the visibility because a recycled holder would otherwise keep the
        // badge state of the review it showed before.
        if(reviewDetail.getAuthor() != null && reviewDetail.getAuthor().getBuyer())
        holder.verifiedPurchase.setVisibility(View.VISIBLE);
        else
        holder.verifiedPurchase.setVisibility(View.GONE);

        holder.reviewtitle.setText(reviewDetail.getReviewSummary());

        // Takes the stars from the first attribute rating, which must be a numeric string; for
        // example "4.5" sets a rating of 4.5. With no attribute ratings the bar is reset to 0, so
        // a recycled row never shows old stars.
        if(reviewDetail.getAttributeRating() != null && reviewDetail.getAttributeRating().size() > 0) {
            Float rating = Float.parseFloat(reviewDetail.getAttributeRating().get(0).getAttributeValue());
            holder.reviewRatingBar.setRating(rating);
        }
        else
        {
            holder.reviewRatingBar.setRating(0);
        }

        holder.reviewdate.setText(reviewDetail.getPublishedDate());

        if(reviewDetail.getAuthor() != null)
        {
            // Builds "screenName (city, state)" from the author; with no author the text is
            // cleared so a recycled row loses its old line.
            String textLoc = reviewDetail.getAuthor().getScreenName() + " (" + reviewDetail.getAuthor().getCity() + ", " +
                    reviewDetail.getAuthor().getState() + ")";
            holder.reviewLocation.setText(textLoc);
        }
        else
            holder.reviewLocation.setText("");


        // Appends the vote counts to the body; content "Great" with counts 3 and 1 gives
        // "Great\nUsers found this : Helpful(3) Unhelpful(1)".
        String fullReviewList = reviewDetail.getReviewContent() + "\nUsers found this : Helpful("
                + reviewDetail.getHelpfulCount() + ") Unhelpful("+ reviewDetail.getNotHelpfulCount() + ")";

        // Every bind resets the row to collapsed, so a row expanded earlier shows collapsed again
        // once it is recycled for another review.
        holder.reviewDescription.setText(fullReviewList);
        holder.reviewDescription.setVisibility(View.VISIBLE);
        holder.reviewFullDescription.setVisibility(View.GONE);      // this is set visible only if clicked
        holder.reviewFullDescription.setText(fullReviewList);




        // Deferred with post because the line count that decides truncation is known only after
        // the view is laid out. The check is passed the review content alone, not the text with
        // the vote counts.
        holder.reviewDescription.post(new Runnable() {
            @Override
            public void run()
            {
                // Past the maximum number of lines we want to display.
                if (ReviewRatingHelper.isTextTruncated(reviewDetail.getReviewContent(), holder.reviewDescription))
                {
                    // Enable the "Show more" link.
                    holder.readFullReviewLink.setVisibility(View.VISIBLE);
                    holder.reviewFullDescription.setVisibility(View.GONE);      // this is set visible only if clicked

                } else {
                    // Hidden explicitly so a recycled row that needed the link before doesn't keep
                    // showing it.
                    holder.readFullReviewLink.setVisibility(View.GONE);
                }
            }
        });


        // The expanded state is kept only in view visibility, not in the Review, so a later rebind
        // of this row collapses it again.
        holder.readFullReviewLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                holder.readFullReviewLink.setVisibility(View.GONE);
                holder.reviewDescription.setVisibility(View.GONE);
                holder.reviewFullDescription.setVisibility(View.VISIBLE);

            }
        });



    }

    @Override
    public int getItemCount() {
        return reviewList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder
    {

        TextView reviewtitle;
        RatingBar reviewRatingBar;
        TextView reviewdate;
        TextView reviewLocation;
        TextView verifiedPurchase;
        final TextView reviewDescription;
        TextView reviewFullDescription;
        final TextView readFullReviewLink;

        public ViewHolder(View itemView)
        {
            super(itemView);

            reviewtitle = itemView.findViewById(R.id.reviewTitle);
            reviewRatingBar = itemView.findViewById(R.id.reviewRatingBar);
            reviewdate = itemView.findViewById(R.id.reviewDate);
            reviewLocation = itemView.findViewById(R.id.reviewLocation);
            verifiedPurchase = itemView.findViewById(R.id.reviewVerifiedPurchase);
            reviewDescription = itemView.findViewById(R.id.reviewDescription);
            reviewFullDescription = itemView.findViewById(R.id.reviewFullDescription);
            readFullReviewLink = itemView.findViewById(R.id.readfullReviewsLink);


        }
    }
}
