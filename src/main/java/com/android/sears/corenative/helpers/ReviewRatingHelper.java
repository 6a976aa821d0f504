package com.android.sears.corenative.helpers;

import android.os.Bundle;
import android.text.Layout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.android.sears.activity.BaseActivity;
import com.android.sears.corenative.constants.FragmentsTags;
import com.android.sears.corenative.fragment.WriteReviewFragment;
import com.android.sears.corenative.modals.pdp.GenericProductDetail;
import com.android.sears.corenative.modals.pdp.SofthardProductdetail;
import com.android.sears.corenative.modals.pdp.reviewrating.AllReviewsData;
import com.dordavia.android.R;

public class ReviewRatingHelper {

    /**
     * Does nothing unless the product is a softline/hardline product. genericProductDetail1 must
     * be non-null, because it is dereferenced before any check.
     */
    public static void showWriteAReviewPage(String Partnumber, GenericProductDetail genericProductDetail1, GenericProductDetail bundleproduct1, AllReviewsData allReviewsData, BaseActivity mActivity ) {
        GenericProductDetail genericProductDetail = genericProductDetail1;
        GenericProductDetail bundleproduct = bundleproduct1;

        if (genericProductDetail.isSoftHardlineProduct()) {
            mActivity.showActionBar();
            SofthardProductdetail softhardproductdetail = (SofthardProductdetail) genericProductDetail;
            WriteReviewFragment writeReviewFragment = new WriteReviewFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("partNumber", Partnumber);
            bundle.putSerializable("product", softhardproductdetail);
            bundle.putSerializable("reviewList", allReviewsData);
            bundle.putSerializable("bundleproduct", bundleproduct);
            writeReviewFragment.setArguments(bundle);
            FragmentManager fragmentManager = mActivity.getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // The product detail screen is hidden rather than replaced. Popping this back stack
            // entry reverses both the add and the hide, which brings the detail screen back.
            transaction.add(R.id.container_fragment, writeReviewFragment, FragmentsTags.REVIEW_LIST_SCREEN);
            Fragment hideFragment = fragmentManager.findFragmentByTag(FragmentsTags.PRODUCT_DETAIL_SCREEN);
            if (hideFragment != null) {
                transaction.hide(hideFragment);
            }
            transaction.addToBackStack(FragmentsTags.WRITE_REVIEW_SCREEN);
            // Unlike commit(), this does not throw if called after the activity saved its state.
            // The transaction can then be lost if that state is later restored.
            transaction.commitAllowingStateLoss();
        }
    }

    /**
     * Puts the summary of the reviews into rootView's reviews description
     * (R.id.reviewsDescriptionContainer), replacing what it held.
     */
    public static void setReviewDataToView(AllReviewsData allReviewsData, View rootView, BaseActivity mActivity) {
        ViewGroup description = rootView.findViewById(R.id.reviewsDescriptionContainer);
        description.removeAllViews();
        TextView summary = new TextView(mActivity);
        summary.setText(allReviewsData.getData().getSummary());
        description.addView(summary);
    }

    /**
     * Returns false when either argument is null or the view has no layout yet. Only the last
     * line's ellipsis is checked. text is only tested for null.
     */
    public static boolean isTextTruncated(String text, TextView tv) {
        if (tv == null || text == null) return false;
        boolean value = false;
        Layout layout = tv.getLayout();
        if (layout != null) {
            int linecount = layout.getLineCount();
            if (linecount > 0) {
                int ellipsisCount = layout.getEllipsisCount(linecount - 1);
                if (ellipsisCount > 0) {
                    value = true;
                }
            }
        }
        return value;
    }
}
