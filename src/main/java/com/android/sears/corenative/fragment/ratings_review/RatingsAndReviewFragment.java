/*
 * Hosts the full review list for one product and lets the user filter, sort and vote on it. It
 * reads the review data, product detail and part number from its arguments, builds a presenter and
 * a RecyclerView adapter, and first shows reviews filtered to all and sorted top rated. The filter
 * icon opens RatingsAndReviewFilterFragment as a dialog that targets this fragment. The dialog's
 * answer returns through onActivityResult, which refines the original review list again and
 * refreshes the adapter. Helpful votes go to the presenter, which calls back into
 * showProgressDialog and dismissProgressDialog around its request, and issue reports open
 * ReportIssueDialog.
 */
package com.android.sears.corenative.fragment.ratings_review;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.sears.activity.BaseActivity;
import com.android.sears.corenative.helpers.ReviewRatingHelper;
import com.android.sears.corenative.modals.pdp.SofthardProductdetail;
import com.android.sears.corenative.modals.pdp.reviewrating.AllReviewsData;
import com.android.sears.corenative.modals.pdp.reviewrating.Review;
import com.dordavia.android.R;

import java.util.List;

public class RatingsAndReviewFragment extends Fragment implements View.OnClickListener,ReviewContract.filterInterface, ReviewContract.RatingClickInterface,ReviewContract.Toast {
    RecyclerView recyclerView;
    TextView txt_goBack;
    TextView txt_header;
    RatingsAndReviewAdapter ratingsAndReviewAdapter;
    AllReviewsData reviewsData;
    SofthardProductdetail productdetail;
    RatingsAndReviewPresenter ratingsAndReviewPresenter;
    LinearLayout moveConfirmAnimLayout;
    String partNum;
    ProgressDialog progressDialog;
    /**
     * Request code given to the filter dialog, which passes it back unchanged to onActivityResult.
     */
    public static final int FILTER_FRAGMENT_DIALOG = 1;
    /**
     * These start at TOP_RATED and ALL, the same pair the first refine uses, so the filter dialog
     * opens showing what the list shows.
     */
    int currentSortBy = RatingsAndReviewFilterFragment.SortByValues.TOP_RATED;
    int currentFilterBy = RatingsAndReviewFilterFragment.FilterByValues.ALL;

    /**
     * Serializable arguments let the framework rebuild the fragment with the same data;
     * onCreateView reads them back under the same three keys.
     */
    public static RatingsAndReviewFragment newInstance(AllReviewsData reviewsData, SofthardProductdetail productDetail, String parNumStr) {

        RatingsAndReviewFragment ratingsAndReviewFragment = new RatingsAndReviewFragment();
        Bundle args = new Bundle();
        args.putSerializable("reviewData", reviewsData);
        args.putSerializable("productDetail", productDetail);
        args.putString("partnum", parNumStr);
        ratingsAndReviewFragment.setArguments(args);
        return ratingsAndReviewFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ratings_and_reviews_layout, container, false);
        ((BaseActivity) getActivity()).hideActionBar();
        Bundle bundle = getArguments();
        if (bundle != null && bundle.containsKey("reviewData")) {
            reviewsData = (AllReviewsData) getArguments().getSerializable("reviewData");
        }
        if (bundle != null && bundle.containsKey("productDetail")) {
            productdetail = (SofthardProductdetail) getArguments().getSerializable("productDetail");
        }
        if (bundle != null && bundle.containsKey("partnum")) {
            partNum = getArguments().getString("partnum");
        }
        // The presenter keeps a reference to this fragment so its helpful-vote task can show and
        // dismiss progressDialog.
        ratingsAndReviewPresenter = new RatingsAndReviewPresenter(getActivity(), this);
        progressDialog = new ProgressDialog(getActivity());
        inflateUI(view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.go_back) {
            ((BaseActivity) getActivity()).showActionBar();
            getActivity().getSupportFragmentManager().popBackStack();
        }
    }

    private void inflateUI(View view) {
        txt_goBack = view.findViewById(R.id.go_back);
        txt_goBack.setOnClickListener(this);
        txt_header = view.findViewById(R.id.page_header);
        moveConfirmAnimLayout = view.findViewById(R.id.snackbar);
        inflateReviewsRecyclerView(view);
    }

    /**
     * reviewsData must be non-null here because its data is read at once. When the review list is
     * null no adapter is built, setAdapter receives null and the list stays empty.
     */
    private void inflateReviewsRecyclerView(View view) {
        recyclerView = view.findViewById(R.id.review_card_recycler_view);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setFocusable(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Filter and sort
        if (reviewsData.getData().getReviews() != null) {
            // The first refine uses ALL and TOP_RATED to match the starting currentFilterBy and
            // currentSortBy.
            List<Review> data = ratingsAndReviewPresenter.onRefine(RatingsAndReviewFilterFragment.FilterByValues.ALL, RatingsAndReviewFilterFragment.SortByValues.TOP_RATED, reviewsData.getData().getReviews());
            ratingsAndReviewAdapter = new RatingsAndReviewAdapter(getContext(), data, ratingsAndReviewPresenter, reviewsData.getData().getSummary(), this, this, productdetail);
        }
        recyclerView.setAdapter(ratingsAndReviewAdapter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        // Each refine starts from the full list kept in reviewsData, so choosing five stars after
        // four stars shows the five-star reviews rather than filtering the four-star result again.
        if (requestCode == FILTER_FRAGMENT_DIALOG && resultCode == Activity.RESULT_OK) {
            // resolve the filterBy
            currentFilterBy = data.getIntExtra(RatingsAndReviewFilterFragment.EXTRTA_FILTER, -1);
            currentSortBy = data.getIntExtra(RatingsAndReviewFilterFragment.EXTRA_SORT_BY, -1);
            // Relies on ratingsAndReviewAdapter having been built, which only happens when reviews
            // were present at creation.
            ratingsAndReviewAdapter.addReviewsInList(ratingsAndReviewPresenter.onRefine(currentFilterBy, currentSortBy, reviewsData.getData().getReviews()));
            ratingsAndReviewAdapter.notifyDataSetChanged();
        }
    }

    // filter icon click
    @Override
    public void onFIlterClick() {
        // Passes the current pair so the dialog opens with it checked; setTargetFragment with
        // FILTER_FRAGMENT_DIALOG routes the dialog's result back to onActivityResult.
        RatingsAndReviewFilterFragment ratingsAndReviewFilterFragment = RatingsAndReviewFilterFragment.newInstance(currentFilterBy, currentSortBy);
        ratingsAndReviewFilterFragment.setTargetFragment(this, FILTER_FRAGMENT_DIALOG);
        ratingsAndReviewFilterFragment.show(getFragmentManager(), "RatingsReviewFilterFrg");
    }

    // write a Review Click
    @Override
    public void writeReviewClick() {
        // Hands the part number, product detail and review data to the helper, which opens the
        // write-a-review page on the host activity.
        ReviewRatingHelper.showWriteAReviewPage(partNum, productdetail, null, reviewsData, (BaseActivity) getActivity());
    }

    @Override
    public void setRatingHelpfulStatus(boolean status, Review review, boolean isVoteChanged) {
        // Forwards to the presenter, which runs the vote request and shows a toast if it does not
        // succeed.
        ratingsAndReviewPresenter.setReviewHelpfulStatus(review, status, isVoteChanged);
    }

    @Override
    public void reportIssue(String issue) {
        FragmentManager fm = getFragmentManager();
        // The dialog receives a reference back to this fragment through
        // setRatingsAndReviewFragment.
        ReportIssueDialog reportIssueDialog = ReportIssueDialog.newInstance(issue, partNum);
        reportIssueDialog.setRatingsAndReviewFragment(this);
        reportIssueDialog.show(fm, ReportIssueDialog.class.getName());
    }

    @Override
    public void showToast() {
        ((BaseActivity) getActivity()).hideKeyBoard();
        // Hides the keyboard first, then shows the confirmation layout and lets it fade away.
        fadeOutAndHideImage(moveConfirmAnimLayout);
    }


    public void showProgressDialog() {
        // Skipped once the activity is destroyed, since a dialog cannot be shown on it. The
        // isShowing check keeps repeated calls from showing it again, and it cannot be cancelled
        // by touch or back until dismissProgressDialog runs.
        if (!(getActivity().isDestroyed())) {
            if (progressDialog != null && !progressDialog.isShowing()) {
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.setCancelable(false);
                progressDialog.setMessage("loading...");
                progressDialog.show();
            }
        }
    }

    public void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * The layout stays fully opaque for 3000 ms, fades over 4000 ms, and is set GONE when the
     * animation ends, about 7 seconds after the call. The animation runs on img, and showToast
     * passes that same layout.
     */
    private void fadeOutAndHideImage(final View img) {
        moveConfirmAnimLayout.setVisibility(View.VISIBLE);
        if (moveConfirmAnimLayout != null && moveConfirmAnimLayout.getVisibility() == View.VISIBLE) {
            Animation fadeOut = new AlphaAnimation(1, 0);
            fadeOut.setStartOffset(3000);
            fadeOut.setDuration(4000);
            fadeOut.setAnimationListener(new Animation.AnimationListener() {
                public void onAnimationEnd(Animation animation) {
                    moveConfirmAnimLayout.setVisibility(View.GONE);
                }

                public void onAnimationRepeat(Animation animation) {
                }

                public void onAnimationStart(Animation animation) {

                }
            });
            img.startAnimation(fadeOut);
        }
    }
}
