/*
 * Shows a frameless dialog of star-rating filter buttons and sort buttons, and hands the chosen
 * pair back to the fragment that opened it. The dialog starts from the two int arguments that
 * newInstance stores. initialiseViews binds every button to one of two inner listeners, reads the
 * arguments into currentFilterByValue and currentSortByValue, and checks the matching buttons.
 * Each button click goes through setFilterChecked or setSortChecked, which keeps one button
 * checked per group and rewrites the matching field. On go back or save, onClick sends both values
 * to the target fragment's onActivityResult, while close only dismisses, so the opener must set a
 * target fragment before showing the dialog.
 */
package com.android.sears.corenative.fragment.ratings_review;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.IntDef;
import androidx.fragment.app.DialogFragment;

import com.dordavia.android.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class RatingsAndReviewFilterFragment extends DialogFragment implements View.OnClickListener {

    /**
     * Button references found in initialiseViews; only updateViewForCurrentValues reads them,
     * while the click handlers look each button up again by id through getView.
     */
    private RadioButton fiveStarRadio;
    private RadioButton fourStarRadio;
    private RadioButton threeStarRadio;
    private RadioButton twoStarRadio;
    private RadioButton oneStarRadio;
    private RadioButton allStarRadio;
    private RadioButton lowRatedRadio;
    private RadioButton mostUsefulRadio;
    private RadioButton newestRadio;
    private RadioButton oldestRadio;
    private RadioButton verifiedPurchaseRadio;
    private RadioButton topRatedRadio;
    /**
     * Current selections, holding FilterByValues codes 0 to 5 and SortByValues codes 6 to 11;
     * onClick returns exactly these to the caller.
     */
    private int currentFilterByValue;
    private int currentSortByValue;

    /**
     * Bundle and Intent keys shared with RatingsAndReviewFragment: the same keys carry the
     * starting values in through the arguments and the chosen values out through the result
     * Intent.
     */
    public static final String EXTRTA_FILTER = "exta_current_filter";
    public static final String EXTRA_SORT_BY = "extra_sort_by";

    /**
     * Stores the starting codes as fragment arguments so they survive the framework recreating the
     * dialog; e.g. newInstance(ALL, TOP_RATED) opens with All and Top rated checked.
     */
    public static RatingsAndReviewFilterFragment newInstance(int filteBy, int sortBy) {
        RatingsAndReviewFilterFragment frg = new RatingsAndReviewFilterFragment();
        Bundle argument = new Bundle();
        argument.putInt(EXTRTA_FILTER, filteBy);
        argument.putInt(EXTRA_SORT_BY, sortBy);
        frg.setArguments(argument);
        return frg;
    }

    /**
     * -1 matches no case in updateViewForCurrentValues, so it stands for values not yet read until
     * initialiseViews loads the arguments; with no arguments both stay -1, nothing is checked, and
     * -1 is what onClick would send back.
     */
    public RatingsAndReviewFilterFragment() {
        currentFilterByValue = -1;
        currentSortByValue = -1;
    }

    /**
     * One instance is shared by all six filter buttons; the clicked view's id alone decides the
     * new filter value.
     */
    private class FilterRadioButtonClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            setFilterChecked(v.getId());
        }
    }

    /**
     * One instance is shared by all six sort buttons; the clicked view's id alone decides the new
     * sort value.
     */
    private class SortRadioButtonClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            setSortChecked(v.getId());
        }
    }

    /**
     * SOURCE retention means this annotation exists only for lint checks on int parameters and
     * fields; at run time the values are plain ints.
     */
    @IntDef(
            value = {
                    FilterByValues.ALL,
                    FilterByValues.ONE_STAR,
                    FilterByValues.TWO_STAR,
                    FilterByValues.THREE_STAR,
                    FilterByValues.FOUR_STAR,
                    FilterByValues.FIVE_STAR
            })
    @Retention(RetentionPolicy.SOURCE)
    @interface FilterByValues {
        int ALL = 0;
        int ONE_STAR = 1;
        int TWO_STAR = 2;
        int THREE_STAR = 3;
        int FOUR_STAR = 4;
        int FIVE_STAR = 5;
    }

    @IntDef(
            value = {
                    SortByValues.NEWEST,
                    SortByValues.OLDEST,
                    SortByValues.LOW_RATED,
                    SortByValues.MOST_USEFUL,
                    SortByValues.TOP_RATED,
                    SortByValues.VERIFIED_PURCHASE,
            })
    @Retention(RetentionPolicy.SOURCE)
    @interface SortByValues {
        // Sort codes run from 6 to 11 and so do not overlap the filter codes 0 to 5.
        int NEWEST = 6;
        int OLDEST = 7;
        int LOW_RATED = 8;
        int MOST_USEFUL = 9;
        int TOP_RATED = 10;
        int VERIFIED_PURCHASE = 11;
    }

    /**
     * Ids of each group's buttons; setFilterChecked and setSortChecked walk these arrays to
     * uncheck every button but the clicked one, so a button added to the layout must also be added
     * here to stay exclusive.
     */
    private final int[] filterRadioBtns = {
            R.id.five_star_radio,
            R.id.four_star_radio,
            R.id.three_star_radio,
            R.id.two_star_radio,
            R.id.one_star_radio,
            R.id.all_result_radio
    };

    private final int[] sortByRadioBtns = {
            R.id.sort_by_newest_radio,
            R.id.sort_by_oldest_radio,
            R.id.sort_by_lowrated_radio,
            R.id.sort_by_most_helpful_radio,
            R.id.sort_by_toprated_radio,
            R.id.sort_by_verified_purchase_radio
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NO_FRAME drops the default dialog frame, leaving the theme and the inflated layout
        // to draw the window; setStyle has to run before the dialog is created, which is why it
        // sits in onCreate.
        int style = DialogFragment.STYLE_NO_FRAME;
        int theme = R.style.OffersTheme;
        setStyle(style, theme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Go back, save and close are handled by this fragment's onClick; the radio buttons get
        // their own listeners in initialiseViews.
        View view = inflater.inflate(R.layout.ratings_and_reviews_filter_layout, container, false);
        ((TextView) view.findViewById(R.id.go_back)).setOnClickListener(this);
        ((TextView) view.findViewById(R.id.save_filter)).setOnClickListener(this);
        ((TextView) view.findViewById(R.id.close_filter)).setOnClickListener(this);
        initialiseViews(view);
        return view;
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // Go back returns a result exactly as save does: both deliver the current pair with
        // RESULT_OK and the dialog request code, then dismiss.
        if (viewId == R.id.go_back || viewId == R.id.save_filter) {
            // set the intent
            Intent intent = new Intent();
            intent.putExtra(EXTRTA_FILTER, currentFilterByValue);
            intent.putExtra(EXTRA_SORT_BY, currentSortByValue);
            // Calls straight into the target set by setTargetFragment; getTargetFragment returns
            // null when none was set, so the opener must call setTargetFragment before show.
            getTargetFragment().onActivityResult(RatingsAndReviewFragment.FILTER_FRAGMENT_DIALOG,Activity.RESULT_OK, intent);
            this.dismiss();
        }
        // Close dismisses without any result, so the opener keeps its previous filter and sort.
        if (viewId == R.id.close_filter) {
            this.dismiss();
        }
    }

    private void initialiseViews(View view) {
        FilterRadioButtonClickListener filterRadioButtonClickListener = new FilterRadioButtonClickListener();
        fiveStarRadio = view.findViewById(R.id.five_star_radio);
        fiveStarRadio.setOnClickListener(filterRadioButtonClickListener);
        fourStarRadio = view.findViewById(R.id.four_star_radio);
        fourStarRadio.setOnClickListener(filterRadioButtonClickListener);
        threeStarRadio = view.findViewById(R.id.three_star_radio);
        threeStarRadio.setOnClickListener(filterRadioButtonClickListener);
        twoStarRadio = view.findViewById(R.id.two_star_radio);
        twoStarRadio.setOnClickListener(filterRadioButtonClickListener);
        oneStarRadio = view.findViewById(R.id.one_star_radio);
        oneStarRadio.setOnClickListener(filterRadioButtonClickListener);
        allStarRadio = view.findViewById(R.id.all_result_radio);
        allStarRadio.setOnClickListener(filterRadioButtonClickListener);
        SortRadioButtonClickListener sortRadioButtonClickListener = new SortRadioButtonClickListener();
        lowRatedRadio = view.findViewById(R.id.sort_by_lowrated_radio);
        lowRatedRadio.setOnClickListener(sortRadioButtonClickListener);
        mostUsefulRadio = view.findViewById(R.id.sort_by_most_helpful_radio);
        mostUsefulRadio.setOnClickListener(sortRadioButtonClickListener);
        newestRadio = view.findViewById(R.id.sort_by_newest_radio);
        newestRadio.setOnClickListener(sortRadioButtonClickListener);
        verifiedPurchaseRadio = view.findViewById(R.id.sort_by_verified_purchase_radio);
        verifiedPurchaseRadio.setOnClickListener(sortRadioButtonClickListener);
        topRatedRadio = view.findViewById(R.id.sort_by_toprated_radio);
        topRatedRadio.setOnClickListener(sortRadioButtonClickListener);
        oldestRadio = view.findViewById(R.id.sort_by_oldest_radio);
        oldestRadio.setOnClickListener(sortRadioButtonClickListener);
        // Missing keys fall back to 0 (ALL) and NEWEST. This step runs after every button is found
        // because updateViewForCurrentValues checks those buttons.
        if (getArguments()!= null) {
            Bundle bundle = getArguments();
            currentFilterByValue = bundle.getInt(EXTRTA_FILTER, 0);
            currentSortByValue = bundle.getInt(EXTRA_SORT_BY, SortByValues.NEWEST);
        }
        updateViewForCurrentValues();
    }

    /**
     * Checks the button matching each stored code; a code outside its group's range, such as -1,
     * leaves that group with nothing checked.
     */
    private void updateViewForCurrentValues() {
        switch (currentSortByValue) {
            case SortByValues.NEWEST:
                newestRadio.setChecked(true);
                break;
            case SortByValues.OLDEST:
                oldestRadio.setChecked(true);
                break;
            case SortByValues.LOW_RATED:
                lowRatedRadio.setChecked(true);
                break;
            case SortByValues.MOST_USEFUL:
                mostUsefulRadio.setChecked(true);
                break;
            case SortByValues.TOP_RATED:
                topRatedRadio.setChecked(true);
                break;
            case SortByValues.VERIFIED_PURCHASE:
                verifiedPurchaseRadio.setChecked(true);
                break;
        }

        switch (currentFilterByValue) {
            case FilterByValues.ALL:
                allStarRadio.setChecked(true);
                break;
            case FilterByValues.ONE_STAR:
                oneStarRadio.setChecked(true);
                break;
            case FilterByValues.TWO_STAR:
                twoStarRadio.setChecked(true);
                break;
            case FilterByValues.THREE_STAR:
                threeStarRadio.setChecked(true);
                break;
            case FilterByValues.FOUR_STAR:
                fourStarRadio.setChecked(true);
                break;
            case FilterByValues.FIVE_STAR:
                fiveStarRadio.setChecked(true);
                break;
        }
    }

    /**
     * Makes the clicked button the only checked one among filterRadioBtns, then maps its id to a
     * FilterByValues code, e.g. four_star_radio gives 4. Needs the fragment view to exist, since
     * every lookup goes through getView.
     */
    private void setFilterChecked(int viewId) {
        for (int id : filterRadioBtns) {
            if (id != viewId) {
                ((RadioButton) getView().findViewById(id)).setChecked(false);
            }
        }
        ((RadioButton) getView().findViewById(viewId)).setChecked(true);
        switch (viewId) {
            case R.id.five_star_radio:
                currentFilterByValue = FilterByValues.FIVE_STAR;
                break;
            case R.id.four_star_radio:
                currentFilterByValue = FilterByValues.FOUR_STAR;
                break;
            case R.id.three_star_radio:
                currentFilterByValue = FilterByValues.THREE_STAR;
                break;
            case R.id.two_star_radio:
                currentFilterByValue = FilterByValues.TWO_STAR;
                break;
            case R.id.one_star_radio:
                currentFilterByValue = FilterByValues.ONE_STAR;
                break;
            case R.id.all_result_radio:
                currentFilterByValue = FilterByValues.ALL;
                break;
        }
    }

    /**
     * Works like setFilterChecked for the sort group: a click on sort_by_most_helpful_radio
     * unchecks the other five and sets the value to MOST_USEFUL, 9.
     */
    private void setSortChecked(int viewId) {
        for (int id : sortByRadioBtns) {
            if (id != viewId) {
                ((RadioButton) getView().findViewById(id)).setChecked(false);
            }
        }
        ((RadioButton) getView().findViewById(viewId)).setChecked(true);
        switch (viewId) {
            case R.id.sort_by_newest_radio:
                currentSortByValue = SortByValues.NEWEST;
                break;
            case R.id.sort_by_oldest_radio:
                currentSortByValue = SortByValues.OLDEST;
                break;
            case R.id.sort_by_lowrated_radio:
                currentSortByValue = SortByValues.LOW_RATED;
                break;
            case R.id.sort_by_most_helpful_radio:
                currentSortByValue = SortByValues.MOST_USEFUL;
                break;
            case R.id.sort_by_toprated_radio:
                currentSortByValue = SortByValues.TOP_RATED;
                break;
            case R.id.sort_by_verified_purchase_radio:
                currentSortByValue = SortByValues.VERIFIED_PURCHASE;
                break;
        }
    }
}
