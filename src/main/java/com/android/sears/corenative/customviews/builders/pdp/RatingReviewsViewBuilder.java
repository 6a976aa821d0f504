/*
 * Builds the rating summary row on the product page and leads either to the full review list or to
 * the write-a-review page. The constructor inflates the row, and setProductRatingReviews stores
 * the product and fills it through init. A tap on the row checks whether the no-review layout is
 * showing: if it is, the write-a-review page opens; if not, getAllReviews fetches the reviews and
 * showAllReviews pushes RatingsAndReviewFragment. The context is cast to BaseActivity throughout.
 */
package com.android.sears.corenative.customviews.builders.pdp;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.android.sears.activity.BaseActivity;
import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.corenative.constants.FragmentsTags;
import com.android.sears.corenative.fragment.ratings_review.RatingsAndReviewFragment;
import com.android.sears.corenative.helpers.ReviewRatingHelper;
import com.android.sears.corenative.modals.pdp.GenericProductDetail;
import com.android.sears.corenative.modals.pdp.Identity;
import com.android.sears.corenative.modals.pdp.SofthardProductdetail;
import com.android.sears.corenative.modals.pdp.reviewrating.AllReviewsData;
import com.android.sears.corenative.tasks.sal.pdp.ProductReviewRatingTask;
import com.dordavia.android.R;

public class RatingReviewsViewBuilder{

    private Context context;

    /**
     * Filled only by a fetch that returns response code 200, and read by showAllReviews.
     */
    private AllReviewsData mReviewratingModel;
    private SofthardProductdetail mProductDetail;
    private GenericProductDetail mBundleProductDetail;
    private LinearLayout noReviewLayout;
    private View ratingsAndReviewsView;
    /**
     * Set through setProductPartNumber and passed to both the review list and the write-review
     * page. It is separate from mPartNum, which the fetch uses only when the product has no usable
     * SSIN.
     */
    private String productPartNumber;
    private String mPartNum;

    public RatingReviewsViewBuilder(Context context) {
        this.context = context;
        LayoutInflater inflater =
                (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ratingsAndReviewsView = inflater.inflate(R.layout.pdp_rating_review_accordion, null);
    }

    public void setProductRatingReviews(SofthardProductdetail mProductDetail,String mPartNum, GenericProductDetail mBundleProductDetail) {
        this.mProductDetail = mProductDetail;
        this.mPartNum=mPartNum;
        this.mBundleProductDetail = mBundleProductDetail;
        init();
    }

    /**
     * The rating string is parsed with Float.parseFloat, so "4.5" shows four and a half stars and
     * a non-numeric value throws NumberFormatException. The count appears as, for example, "
     * (12)". Both branches attach the same listener; the visibility of the no-review layout set
     * here is what the listener later checks.
     */
    private void init() {
        SofthardProductdetail productdetail = mProductDetail;
        View ratingContainer = ratingsAndReviewsView.findViewById(R.id.ratingContainer);
        ratingContainer.setVisibility(View.VISIBLE);
            RatingBar ratingBar = (RatingBar) ratingsAndReviewsView.findViewById(R.id.prdRating);
            TextView reviewCount = (TextView) ratingsAndReviewsView.findViewById(R.id.reviewsCount);
            noReviewLayout = (LinearLayout) ratingsAndReviewsView.findViewById(R.id.no_review_view);
            if (productdetail.getRating() != null) {
                ratingBar.setRating(Float.parseFloat(productdetail.getRating()));
                reviewCount.setText((" (" + productdetail.getNumReview() + ")"));
                reviewCount.setVisibility(View.VISIBLE);
                ratingsAndReviewsView.setOnClickListener(clickListener);
                noReviewLayout.setVisibility(View.GONE);
            } else {
                ratingBar.setVisibility(View.GONE);
                reviewCount.setText("(0)");
                reviewCount.setVisibility(View.GONE);
                noReviewLayout.setVisibility(View.VISIBLE);
                ratingsAndReviewsView.setOnClickListener(clickListener);
            }

    }

    public void getAllReviews(final BaseActivity activity) {
        String storeName = activity.getResources().getString(R.string.store);
        ProductReviewRatingTask task = new ProductReviewRatingTask() {
            // Progress is shown and hidden through the constructor's context, not through the
            // activity argument.
            BaseActivity mBaseActivity = (BaseActivity) context;
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                mBaseActivity.showProgressBar();
            }

            @Override
            protected void onPostExecute(SALResponseModel response) {
                super.onPostExecute(response);

                if(activity!= null) {
                    mBaseActivity.hideProgressBar();
                    // The response is cast only when its code is 200; otherwise the progress bar
                    // is hidden and nothing opens.
                    if (response!= null && response.getResponseCode() == 200) {
                        mReviewratingModel = (AllReviewsData) response;
                        showAllReviews((BaseActivity) context);
                    }
                }
            }
        };
        // Only soft/hardline products are fetched. The task takes the identifier, the store name
        // from resources, "product" and "500", and prefers the SSIN when it is present and
        // non-empty, falling back to mPartNum.
        if(mProductDetail.isSoftHardlineProduct()){
            Identity identity = mProductDetail.getIdentity();
            if (identity!= null&&identity.getSSin()!= null && !identity.getSSin().isEmpty())
            task.execute(identity.getSSin(), storeName, "product", "500");
            else{
                task.execute(mPartNum, storeName, "product", "500");
            }
        }
    }

    /**
     * Adds the review list on top of container_fragment without hiding other screens, using
     * REVIEW_LIST_SCREEN as the fragment tag and NEW_REVIEWS_SCREEN as the back stack name.
     */
    private void showAllReviews(BaseActivity activity) {
        if(mProductDetail.isSoftHardlineProduct()) {
            SofthardProductdetail productdetail = mProductDetail;
            FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
            RatingsAndReviewFragment fragment = RatingsAndReviewFragment.newInstance(mReviewratingModel, productdetail, productPartNumber);
            FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
            fragmentTransaction.add(R.id.container_fragment, fragment, FragmentsTags.REVIEW_LIST_SCREEN);
            fragmentTransaction.addToBackStack(FragmentsTags.NEW_REVIEWS_SCREEN);
            fragmentTransaction.commitAllowingStateLoss();
        }
    }


    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The visibility set in init decides the action: with no rating the tap opens the
            // write-review page, and otherwise it fetches all reviews.
            if (noReviewLayout.getVisibility() == View.VISIBLE){
                ReviewRatingHelper.showWriteAReviewPage(productPartNumber, mProductDetail,mBundleProductDetail,null, (BaseActivity) context);
            }
            else {
                getAllReviews((BaseActivity) context);
            }
        }
    };

    public void setProductPartNumber(String productPartNumber) {
        this.productPartNumber = productPartNumber;
    }
    public View getRatingReview(){
        return ratingsAndReviewsView;
    }
}
