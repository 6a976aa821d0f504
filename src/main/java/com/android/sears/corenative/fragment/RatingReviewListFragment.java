/*
 * Shows a product's reviews in a list that the user can re-sort by helpfulness, date or rating.
 * onCreate reads the product, review data, part number and bundle product from the arguments, and
 * onCreateView binds the summary, sorts by helpfulness by default and fills the list. One click
 * listener serves the write-review button and the three sort buttons. Each sort reorders
 * selectedReviews in place, marks its button, and then refreshRecyclerView reverses the list and
 * attaches a new adapter, so the largest value shows first.
 */
package com.android.sears.corenative.fragment;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.android.sears.activity.BaseActivity;
import com.android.sears.corenative.adapters.pdp.PdpAllReviewsAdapter;
import com.android.sears.corenative.helpers.ReviewRatingHelper;
import com.android.sears.corenative.modals.pdp.GenericProductDetail;
import com.android.sears.corenative.modals.pdp.SofthardProductdetail;
import com.android.sears.corenative.modals.pdp.reviewrating.AllReviewsData;
import com.android.sears.corenative.modals.pdp.reviewrating.Review;
import com.dordavia.android.R;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Locale;

public class RatingReviewListFragment extends Fragment {

    private BaseActivity mBaseactivity;
    private SofthardProductdetail mProductDetail;
    private AllReviewsData mReviewratingModel;
    private String mPartNumber;
    GenericProductDetail bundleProduct;
    private Button mosthelpful;
    private Button newest;
    private Button rating;
    private PdpAllReviewsAdapter allReviewsAdapter;
    private RecyclerView recyclerView;
    /**
     * Holds the list returned by getReviews(); every sort and reverse changes this same list in
     * place rather than a copy made here.
     */
    ArrayList<Review> selectedReviews;

    /**
     * Each sort branch sorts ascending and relies on refreshRecyclerView to reverse, so only the
     * sort step differs between the three buttons.
     */
    private View.OnClickListener reviewClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.write_review_btn:
                    // Uses a fresh getActivity() cast rather than the activity cached in onCreate.
                    ReviewRatingHelper.showWriteAReviewPage(mPartNumber,mProductDetail,bundleProduct,
                            mReviewratingModel,(BaseActivity) getActivity());
                    break;
                case R.id.most_helpful_reviews:
                    Collections.sort(selectedReviews, new CustomMostHelpfulComparator());
                    // The other two buttons are cleared first, so exactly one sort button stays
                    // marked as selected.
                    newest.setSelected(false);
                    rating.setSelected(false);
                    mosthelpful.setSelected(true);
                    refreshRecyclerView();
                    break;
                case R.id.newest_reviews:
                    Collections.sort(selectedReviews, new CustomDateComparator());
                    mosthelpful.setSelected(false);
                    rating.setSelected(false);
                    newest.setSelected(true);
                    refreshRecyclerView();
                    break;
                case R.id.rating_reviews:
                    Collections.sort(selectedReviews, new CustomRatingComparator());
                    mosthelpful.setSelected(false);
                    newest.setSelected(false);
                    rating.setSelected(true);
                    refreshRecyclerView();
                    break;
            }
        }
    };


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBaseactivity = (BaseActivity) getActivity();
        Bundle bundle = getArguments();
        // Needs arguments carrying these four keys; a fragment created without arguments fails
        // here because bundle is dereferenced directly.
        mProductDetail = (SofthardProductdetail) bundle.getSerializable("product");
        mReviewratingModel = (AllReviewsData) bundle.getSerializable("reviewList");
        mPartNumber =(String) bundle.getSerializable("partNumber");
        bundleProduct = (GenericProductDetail) bundle.getSerializable("bundleproduct");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_ratingreview_list, container, false);
        rootView.findViewById(R.id.write_review_btn).setOnClickListener(reviewClickListener);
        ReviewRatingHelper.setReviewDataToView(mReviewratingModel, rootView, mBaseactivity);
        // The description area of the shared review layout is hidden on this list screen.
        rootView.findViewById(R.id.reviewsDescriptionContainer).setVisibility(View.GONE);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.allReviewsRecycler);
        recyclerView.setNestedScrollingEnabled(false);
        // getData() and getReviews() must be non-null here, since the sort below uses the list
        // directly.
        selectedReviews = mReviewratingModel.getData().getReviews();

        mosthelpful = (Button) rootView.findViewById(R.id.most_helpful_reviews);
        newest = (Button) rootView.findViewById(R.id.newest_reviews);
        rating = (Button) rootView.findViewById(R.id.rating_reviews);
        mosthelpful.setOnClickListener(reviewClickListener);
        newest.setOnClickListener(reviewClickListener);
        rating.setOnClickListener(reviewClickListener);
        // The default order is most helpful, matching the button marked selected on the next line.
        Collections.sort(selectedReviews, new CustomMostHelpfulComparator());
        mosthelpful.setSelected(true);
        refreshRecyclerView();
        return rootView;
    }

    /**
     * Rebuilds both the adapter and the layout manager on every call instead of notifying an
     * existing adapter.
     */
    private void refreshRecyclerView(){
        // Comparators sort ascending; reverse to show the highest first
        Collections.reverse(selectedReviews);
        allReviewsAdapter = new PdpAllReviewsAdapter(selectedReviews);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mBaseactivity.getBaseContext(), OrientationHelper.VERTICAL, false);
        // Auto-measure lets the non-scrolling list size itself to its content inside a parent
        // scroll view.
        layoutManager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(allReviewsAdapter);
        recyclerView.setNestedScrollingEnabled(false);
    }


    @Override
    public void onResume() {
        super.onResume();
    }



    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    /**
     * Orders by the text of the first attribute rating, so each review needs at least one entry;
     * "3".compareTo("5") is negative, so after the reverse a 5 is listed before a 3.
     */
    public class CustomRatingComparator implements Comparator<Review> {
        @Override
        public int compare(Review o1, Review o2) {
            String rat1 = o1.getAttributeRating().get(0).getAttributeValue();
            String rat2 = o2.getAttributeRating().get(0).getAttributeValue();
            return rat1.compareTo(rat2);
        }
    }

    /**
     * Parses helpfulCount as an int, so a non-numeric count throws NumberFormatException and the
     * sort stops. For counts 2 and 7 this returns -5, and after the reverse the 7 comes first.
     */
    public class CustomMostHelpfulComparator implements Comparator<Review> {
        @Override
        public int compare(Review o1, Review o2) {
            int helpful1 = Integer.parseInt(o1.getHelpfulCount());
            int helpful2 = Integer.parseInt(o2.getHelpfulCount());
            return helpful1 - helpful2;
        }
    }

    private class CustomDateComparator implements Comparator<Review> {
        /**
         * These dates are fields that each compare call overwrites, and a new comparator is
         * created for each click.
         */
        Date firstDate, secondDate;
        /**
         * Expects dates like "Mon, Jan 05,2015", with no space after the second comma. Day and
         * month names are read in English.
         */
        DateFormat formatter = new SimpleDateFormat("E, MMM dd,yyyy", Locale.ENGLISH);

        @Override
        public int compare(Review o1, Review o2) {
            // A date that fails to parse becomes null instead of throwing, so one bad date does
            // not stop the sort.
            try {
                firstDate = formatter.parse(o1.getPublishedDate());
            } catch (ParseException e) {
                e.printStackTrace();
                firstDate = null;
            }
            try {
                secondDate = formatter.parse(o2.getPublishedDate());
            } catch (ParseException e) {
                e.printStackTrace();
                secondDate = null;
            }
            if (firstDate == null || secondDate == null) {
                // Unparseable dates sort before any valid date (null against a date gives -1), so
                // after the reverse they appear at the end of the list. Two nulls compare equal.
                return firstDate == null ? (secondDate == null ? 0 : -1) : 1;
            }
            return firstDate.compareTo(secondDate);
        }
    }

}
