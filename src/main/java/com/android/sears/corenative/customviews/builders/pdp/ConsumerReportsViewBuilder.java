/*
 * Shows a rating panel on a product page, built lazily from a ViewStub: the caller places the stub
 * returned by getConsumerReportsView in its layout, then setProductConsumerReportsData inflates it
 * and shows the rounded overall score with a word label. Tapping the find-out-why view or the logo
 * fetches detailed ratings through ConsumerReportsTask, using the part number from
 * setProductPartNumber. processConsumerReportsData then draws bar charts for this item, the
 * highest and the lowest rating, and fills in the verdict, pros and cons. The fetched model is
 * cached in the builder, and a static request-sent flag on ConsumerReportsModel stops a second
 * fetch while one is pending.
 */
package com.android.sears.corenative.customviews.builders.pdp;

import android.content.Context;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.sears.activity.MenuDrawerActivity;
import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.corenative.modals.pdp.SofthardProductdetail;
import com.android.sears.corenative.modals.pdp.consumerreports.ConsumerReportsModel;
import com.android.sears.corenative.modals.pdp.consumerreports.Data;
import com.android.sears.corenative.modals.pdp.consumerreports.Rating;
import com.android.sears.corenative.tasks.sal.pdp.ConsumerReportsTask;
import com.android.sears.corenative.utils.HTMLTagHandler;
import com.dordavia.android.R;

import java.util.List;

/**
 * Acts as the click listener for the four views wired in setOnClickListeners, telling them apart
 * by view id in onClick.
 */
public class ConsumerReportsViewBuilder implements View.OnClickListener {

    private static final String TAG = "ConsumerReportsBuilder";
    /**
     * Holds the layout until first inflation; after inflating, a ViewStub replaces itself in its
     * parent, so its getParent becomes null.
     */
    private final ViewStub consumerReportsStub;
    private TextView mOverallRatingTxt;
    private TextView mRateThisTxt;
    private View mConsumerReportsView;
    private View mFindOutWhyView;
    private View mConsumerReportsLogo;
    private View mItemsOverallRatingContainer;
    private View mCloseItemsOverallRatingContainer;
    private View mOverviewContainer;
    private View mProsConatiner;
    private View mConsContainer;
    private TextView mOverviewData;
    private TextView mProsData;
    private TextView mConsData;
    private TextView mViewFullConsumerReportsLink;
    private TextView mThisItemRate;
    private TextView mHighestRate;
    private TextView mLowestRate;
    private LinearLayout mThisItemBarChart;
    private LinearLayout mHighestBarChart;
    private LinearLayout mLowestBarChart;
    /**
     * Must be a MenuDrawerActivity for the full-report link to work, since onClick casts it to
     * open the web view.
     */
    private Context mContext;
    /**
     * Set only after a fetch returns 200; while it is null, handleConsumerReportsRatingUI starts a
     * request instead of showing the ratings.
     */
    private ConsumerReportsModel mConsumerReportsModel;
    private SofthardProductdetail mProductDetail;
    private View mProgressConatiner;
    /**
     * Sent with the fetch, so set it through setProductPartNumber before the user can tap
     * find-out-why or the logo.
     */
    private String mProductPartNumber;

    public ConsumerReportsViewBuilder(Context context) {
        this.mContext = context;
        consumerReportsStub = new ViewStub(context, R.layout.pdp_consumer_reports);
    }

    /**
     * Inflates at most once: a non-null view skips the whole block, and a stub with no parent is
     * left alone because a ViewStub can only inflate into a parent.
     */
    private void inflateConsumerReportsView() {
        if (mConsumerReportsView == null) {
            if (consumerReportsStub.getParent() == null) {
                return;
            }
            mConsumerReportsView = consumerReportsStub.inflate();
            init();
        }
    }

    /**
     * Runs only right after inflation, so every view field stays null until the panel has been
     * inflated.
     */
    private void init() {
        mOverallRatingTxt = (TextView) mConsumerReportsView.findViewById(R.id.overallRating);
        mRateThisTxt = (TextView) mConsumerReportsView.findViewById(R.id.rateThis);
        mFindOutWhyView = mConsumerReportsView.findViewById(R.id.findOutWhy);
        mItemsOverallRatingContainer = mConsumerReportsView.findViewById(R.id.itemsOverallRankingContainer);
        mCloseItemsOverallRatingContainer = mConsumerReportsView.findViewById(R.id.closeItemRating);
        mOverviewContainer = mConsumerReportsView.findViewById(R.id.overviewContainer);
        mProsConatiner = mConsumerReportsView.findViewById(R.id.prosContainer);
        mConsContainer = mConsumerReportsView.findViewById(R.id.consContainer);
        mOverviewData = (TextView) mConsumerReportsView.findViewById(R.id.overviewData);
        mProsData = (TextView) mConsumerReportsView.findViewById(R.id.prosData);
        mConsData = (TextView) mConsumerReportsView.findViewById(R.id.consData);
        mViewFullConsumerReportsLink = (TextView) mConsumerReportsView.findViewById(R.id.viewFullConsumerReportsLink);
        mThisItemBarChart = (LinearLayout) mConsumerReportsView.findViewById(R.id.thisItemChart);
        mThisItemRate = (TextView) mConsumerReportsView.findViewById(R.id.thisItemRate);
        mHighestBarChart = (LinearLayout) mConsumerReportsView.findViewById(R.id.highestRatedChart);
        mHighestRate = (TextView) mConsumerReportsView.findViewById(R.id.highestRate);
        mLowestBarChart = (LinearLayout) mConsumerReportsView.findViewById(R.id.lowestRatedChart);
        mLowestRate = (TextView) mConsumerReportsView.findViewById(R.id.lowestRate);
        mConsumerReportsLogo = mConsumerReportsView.findViewById(R.id.consumerReportsLogoContainer);
        mProgressConatiner = mConsumerReportsView.findViewById(R.id.progressDialogContainer);
        setOnClickListeners();
    }

    private void setOnClickListeners() {
        mFindOutWhyView.setOnClickListener(this);
        mCloseItemsOverallRatingContainer.setOnClickListener(this);
        mViewFullConsumerReportsLink.setOnClickListener(this);
        mConsumerReportsLogo.setOnClickListener(this);
    }

    /**
     * Returns the stub before inflation and the inflated view afterwards, so a caller that adds
     * this to a layout early is adding the stub that later gets replaced in place.
     */
    public View getConsumerReportsView() {
        return mConsumerReportsView != null ? mConsumerReportsView : consumerReportsStub;
    }

    /**
     * Does nothing when the product has no rating, which leaves the stub uninflated. The stub must
     * already have a parent here, because the view fields are used right after the inflation
     * attempt.
     */
    public void setProductConsumerReportsData(SofthardProductdetail productDetail) {
        String consumerReportRating = productDetail.getConsumerReportRating();
        if (consumerReportRating != null) {
            inflateConsumerReportsView();
            mProductDetail = productDetail;
            // The rating string is parsed and rounded half up, so "84.5" gives 85; that number is
            // shown, and getRating maps it to the excellent label.
            int round = Math.round(Float.valueOf(consumerReportRating));
            mConsumerReportsView.setVisibility(View.VISIBLE);
            mOverallRatingTxt.setText(round + "");
            // The label is wrapped in bold tags and quotes, and the whole formatted string goes
            // through Html.fromHtml so the tags render as bold text.
            mRateThisTxt.setText(Html.fromHtml(mContext.getString(R.string.rateThis, "<b>" + "\"" + getRating(round) + "\"</b>")));
        }
    }

    /**
     * Runs the request through the task; the overrides below show the progress container before it
     * starts and hide it when the result arrives.
     */
    private void fireConsumerReportsAPI() {
        ConsumerReportsTask consumerReportsTask = new ConsumerReportsTask(mProductPartNumber) {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                mProgressConatiner.setVisibility(View.VISIBLE);
            }


            @Override
            protected void onPostExecute(SALResponseModel salResponseModel) {
                super.onPostExecute(salResponseModel);
                mProgressConatiner.setVisibility(View.GONE);
                // Clears the shared flag on every outcome, so a failed or null result lets the
                // next tap try again; only a 200 stores the model, which ends further fetching.
                ConsumerReportsModel.setRequestSent(false);
                if (salResponseModel != null) {
                    if (salResponseModel.getResponseCode() == 200) {
                        mConsumerReportsModel = (ConsumerReportsModel) salResponseModel;
                        processConsumerReportsData(mConsumerReportsModel);
                    } else {
                        Log.e(TAG, "error code : " + salResponseModel.getErrorCode() + " msg=" + salResponseModel.getErrorMessage());
                    }
                } else {
                    Log.e(TAG, "Result is null");
                }
            }
        };
        consumerReportsTask.execute(new String[0]);
    }

    /**
     * Fills the expanded panel from a fetched model. Any exception, such as a rating string that
     * Float.valueOf cannot parse, is caught and printed, leaving only the views already set before
     * it.
     */
    private void processConsumerReportsData(ConsumerReportsModel consumerReportsModel) {
        try {
            Data data;
            String cons;
            String pros;
            mItemsOverallRatingContainer.setVisibility(View.VISIBLE);
            data = consumerReportsModel.getData();
            List<Rating> ratings = data.getRatings();
            // Each unit of a bar is a view 2dp wide and 30dp high.
            int height = mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_30dp);
            int width = mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_2dp);
            int overallRating = Math.round(Float.valueOf(data.getOverallRating()));
            drawHorizontalBarChart(overallRating, mThisItemBarChart, mThisItemRate, width, height);

            // "highest" is tested first, so a type containing both words draws only the highest
            // chart, and types containing neither word are skipped.
            for (Rating rating : ratings) {
                String ratingType = rating.getRatingType();
                if (ratingType != null) {
                    if (ratingType.contains("highest")) {
                        int highestValue = Math.round(Float.valueOf(rating.getRatingValue()));
                        drawHorizontalBarChart(highestValue, mHighestBarChart, mHighestRate, width, height);
                    } else if (ratingType.contains("lowest")) {
                        int lowestValue = Math.round(Float.valueOf(rating.getRatingValue()));
                        drawHorizontalBarChart(lowestValue, mLowestBarChart, mLowestRate, width, height);
                    }
                }
            }//end for

            cons = data.getCons();
            pros = data.getPros();
            String verdict = data.getVerdict();
            // Verdict, pros and cons each show their container with HTML rendered through
            // HTMLTagHandler, or hide it when the text is null or empty.
            if (verdict != null && verdict.length() > 0) {
                mOverviewContainer.setVisibility(View.VISIBLE);
                mOverviewData.setText(Html.fromHtml(data.getVerdict(), null, new HTMLTagHandler()));
            } else {
                mOverviewContainer.setVisibility(View.GONE);
            }
            if (pros != null && pros.length() > 0) {
                mProsConatiner.setVisibility(View.VISIBLE);
                mProsData.setText(Html.fromHtml(data.getPros(), null, new HTMLTagHandler()));
            } else {
                mProsConatiner.setVisibility(View.GONE);
            }
            if (cons != null && cons.length() > 0) {
                mConsContainer.setVisibility(View.VISIBLE);
                mConsData.setText(Html.fromHtml(data.getCons(), null, new HTMLTagHandler()));
            } else {
                mConsContainer.setVisibility(View.GONE);
            }
            // The expert review URL is stored as the link's tag, and onClick opens it only when
            // the tag is non-null.
            mViewFullConsumerReportsLink.setTag(data.getExpertReviewURL());

        } catch (NumberFormatException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Appends count views to chartView without clearing it, so the bar's length follows the score:
     * a score of 73 adds 73 views of the given width and writes 73 beside the chart. Drawing the
     * same chart twice would double its bars.
     */
    private void drawHorizontalBarChart(int count, LinearLayout chartView, TextView ratingTxt, int width, int height) {
        for (int i = 1; i <= count; i++) {
            View barView = new View(mContext);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
            barView.setLayoutParams(layoutParams);
            chartView.addView(barView);
        }//end for
        ratingTxt.setText("" + count);
    }

    /**
     * Maps a score to a word in steps of 20, with inclusive upper bounds: 20 is poor, 21 is fair,
     * 55 is good, 80 is very good, 81 is excellent. Negative scores count as poor, and scores
     * above 100 fall through to the good label.
     */
    private String getRating(int overallRating) {
        try {
            if (overallRating <= 20) {
                return mContext.getString(R.string.poor_review_str);
            } else if (overallRating <= 40) {
                return mContext.getString(R.string.fair_review_str);
            } else if (overallRating <= 60) {
                return mContext.getString(R.string.good_review_str);
            } else if (overallRating <= 80) {
                return mContext.getString(R.string.very_good_review_str);
            } else if (overallRating <= 100) {
                return mContext.getString(R.string.excellent_review_str);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return mContext.getString(R.string.good_review_str);
    }

    @Override
    public void onClick(View v) {
        // Find-out-why hides itself, then either shows the cached ratings or starts the fetch.
        if (v.getId() == R.id.findOutWhy) {
            v.setVisibility(View.GONE);
            handleConsumerReportsRatingUI();
        } else if (v.getId() == R.id.closeItemRating) {
            mItemsOverallRatingContainer.setVisibility(View.GONE);
            mFindOutWhyView.setVisibility(View.VISIBLE);
        } else if (v.getId() == R.id.viewFullConsumerReportsLink) {
            if (v.getTag() != null) {
                ((MenuDrawerActivity) mContext).loadWebView(v.getTag().toString());
            }
        } else if (v.getId() == R.id.consumerReportsLogoContainer) {
            // The logo toggles the panel. When collapsed it acts as find-out-why. When expanded it
            // collapses, but only while the progress container is gone, so a pending fetch stays
            // visible.
            if (mFindOutWhyView.getVisibility() == View.VISIBLE) {
                mFindOutWhyView.setVisibility(View.GONE);
                handleConsumerReportsRatingUI();
            } else {
                if (mProgressConatiner.getVisibility() == View.GONE) {
                    mFindOutWhyView.setVisibility(View.VISIBLE);
                    mItemsOverallRatingContainer.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * The request flag is static on ConsumerReportsModel, so it is shared by every builder
     * instance; while it is set, a tap with no cached model does nothing.
     */
    private void handleConsumerReportsRatingUI() {
        if (mConsumerReportsModel == null) {
            if (!ConsumerReportsModel.isRequestSent()) {
                ConsumerReportsModel.setRequestSent(true);
                fireConsumerReportsAPI();
            }
        } else {
            mItemsOverallRatingContainer.setVisibility(View.VISIBLE);
            mProgressConatiner.setVisibility(View.GONE);
        }
    }

    public void setProductPartNumber(String productPartNumber) {
        this.mProductPartNumber = productPartNumber;
    }
}
